/*
 * Builds a Compose column of dropdowns for choosing an output format and, unless the format is
 * flac, a bitrate and a sample rate. The caller owns the three MutableState values and hands them
 * in. Because formatState.value is read during composition, picking flac or another format
 * recomposes the column and adds or removes the two lower dropdowns. The same resetFlag reference
 * is cleared when a format is selected and is also handed to the scroll effect.
 */
package com.garvovex.quick.edit.music.ui.activity

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.garvovex.quick.edit.music.ui.theme.Dp_12

class MetadataEditorContent2(
    private val context: Context,
    private val formatState: MutableState<String>,
    private val bitrateState: MutableState<String>,
    private val sampleRateState: MutableState<String>,
    private val resetFlag: kotlin.jvm.internal.Ref.BooleanRef,
    private val scrollState: ScrollState
) {

    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.spacedBy(Dp_12),
            horizontalAlignment = Alignment.Start
        ) {
            // Choosing a format runs MusicEditCallback case 0, which sets resetFlag.element to
            // false.
            EnhancedDropdown(
                context.getString(2132083458),
                listOf(
                        "mp3",
                        "flac",
                        "wav",
                        "m4a",
                        "ogg")
                ,
                formatState,
                onItemChanged = MusicEditCallback(resetFlag,0)
                )


            // Bitrate and sample rate only apply to non-flac formats
            if (formatState.value != "flac") {

                // Keyed on Unit, this effect starts each time the non-flac branch enters
                // composition, for example on a switch from flac to mp3. It is cancelled when flac
                // is chosen again and does not rerun while the branch stays shown.
                LaunchedEffect(Unit) {
                    EnhancedMetadataEditorScrollToEnd(resetFlag, scrollState)(this)
                }

                // Bitrate and sample-rate options are kept as strings, and "kbps" or "Hz" goes in
                // as the extra argument.
                EnhancedDropdown(
                    context.getString(2132083460),
                    listOf("128",
                        "192",
                        "256",
                        "320")
                    ,
                    bitrateState,
                    "kbps"
                )

                EnhancedDropdown(
                    context.getString(2132083483),
                    listOf("44100",
                        "48000",
                        "96000")
                    ,
                    sampleRateState,
                    "Hz"
                )
            }
        }
    }
}
