/*
 * Builds the voice-modulation screen body as a composable: an embedded Android view made by a
 * VoiceModulationCallbacks factory, then a row of five action buttons. Each button's icon and
 * third argument come from values read from WhineManager when the content composes. Clicks go to
 * remembered MediaActions or EchoActionCallback instances, so recomposition does not create new
 * handlers.
 */
package com.garvovex.quick.edit.music.ui.activity

import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.manager.WhineManager
import com.garvovex.quick.edit.music.media3.MediaActions
import com.garvovex.quick.edit.music.ui.theme.dp_12
import com.garvovex.quick.edit.music.ui.theme.dp_130
import com.garvovex.quick.edit.music.ui.theme.dp_5
import com.garvovex.quick.edit.music.ui.theme.dp_8

/**
 * Being an operator invoke, an instance is called like a function, MusicViewContent(activity)(),
 * from composable code.
 */
class MusicViewContent(val activity: VoiceModulationActivity) {
    @Composable
    operator fun invoke() {
        with(activity) {
            // Keyed on activity, so the factory is created once per activity instance and reused
            // across recompositions.
            val viewFactory = remember(activity) { VoiceModulationCallbacks(activity, 1) }
            // AndroidView runs the factory when it creates the view; the result is cast to View,
            // so a factory returning anything else throws here.
            AndroidView(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dp_130)
                    .padding(horizontal = dp_12, vertical = dp_5),
                factory = { viewFactory(it) as View })

            // These three values are read once per composition and drive the icons and flags of
            // the buttons below.
            val isLoading = com.garvovex.quick.edit.music.manager.WhineManager.synchronizationState.value
            val isPlaying = com.garvovex.quick.edit.music.manager.WhineManager.resetSate.value
            val recordText = com.garvovex.quick.edit.music.manager.WhineManager.recordTextState.value

            Row (modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dp_8, vertical = dp_12),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceEvenly) {
                // Shows the stop icon while isLoading is true and the play icon otherwise; the
                // same flag is also passed as the third argument.
                ActionButton(
                    if (isLoading) R.mipmap.ic_stop else R.mipmap.ic_play,
                    getString(R.string.original_music),
                    isLoading,
                    click = remember { MediaActions(24) })
                ActionButton(if (isPlaying) R.mipmap.ic_home_pause_white else R.mipmap.ic_start_play,
                    getString(R.string.voice_modulation),
                    isPlaying,
                    click = remember { MediaActions(25) })
                // The first record icon is used only when the current text equals the begin string
                // exactly; any other text, including an empty one, gets the second icon.
                ActionButton(if (recordText == getString(R.string.voice_modulation_begin)) R.mipmap.ic_record1 else R.mipmap.ic_record,
                    recordText, true, true, click = remember { MediaActions(26) })
                // overState is read twice here, once for the icon and once for the third argument.
                ActionButton(if (WhineManager.overState.value) R.mipmap.ic_done1 else R.mipmap.ic_done,
                    getString(R.string.modulation_over),
                    WhineManager.overState.value,
                    click = remember(activity) { EchoActionCallback(activity, 2) }
                )
                ActionButton(R.mipmap.ic_share, getString(R.string.share), true,
                    click = remember(activity) { EchoActionCallback(activity, 3) })
            }
        }
    }
}
