/*
 * Builds the filter dialog as a composable: a title bar, a single-line custom filter field with an
 * Apply button, a per-folder preview of convertible files, and a merge button. Every value shown
 * or changed lives in the activity's observable holders (customFilterInput, ffmpegLogState,
 * selectedAudioFiles, convertibleFilesState, mergingError), so edits here recompose whatever else
 * reads them. The only local state is the remembered interaction source that drives the field's
 * focus border. Apply always clears the log first, then either runs processExpertCommand or shows
 * a toast.
 */
package com.garvovex.quick.edit.music.ui.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.ui.theme.c_333333
import com.garvovex.quick.edit.music.ui.theme.c_818181
import com.garvovex.quick.edit.music.ui.theme.c_9E9E9E
import com.garvovex.quick.edit.music.ui.theme.c_C4C4C4
import com.garvovex.quick.edit.music.ui.theme.c_EFEFEF
import com.garvovex.quick.edit.music.ui.theme.dp_1
import com.garvovex.quick.edit.music.ui.theme.dp_10
import com.garvovex.quick.edit.music.ui.theme.dp_12
import com.garvovex.quick.edit.music.ui.theme.dp_140
import com.garvovex.quick.edit.music.ui.theme.dp_20
import com.garvovex.quick.edit.music.ui.theme.dp_22
import com.garvovex.quick.edit.music.ui.theme.dp_4
import com.garvovex.quick.edit.music.ui.theme.dp_44
import com.garvovex.quick.edit.music.ui.theme.dp_48
import com.garvovex.quick.edit.music.ui.theme.dp_6
import com.garvovex.quick.edit.music.ui.theme.dp_8
import com.garvovex.quick.edit.music.ui.theme.dp_80
import com.garvovex.quick.edit.music.ui.theme.quickMint
import com.garvovex.quick.edit.music.ui.theme.sp_12
import com.garvovex.quick.edit.music.ui.theme.sp_13
import com.garvovex.quick.edit.music.ui.theme.sp_14
import com.garvovex.quick.edit.music.ui.theme.sp_16

/** Body of the filter dialog shown by [FileConverterActivity]. */
class FilterDialogContent(@JvmField val activity: FileConverterActivity) {
    /**
     * Member extension operator on ColumnScope, so it can only be invoked with both a
     * FilterDialogContent and a ColumnScope receiver in scope, such as from inside a Column's
     * content lambda.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        Column(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            // The title Text uses align(Center), which overrides the box's TopStart alignment and
            // centres it within the 48dp bar.
            Box(
                modifier = Modifier.fillMaxWidth().height(dp_48).padding(horizontal = dp_20),
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    text = activity.getString(R.string.add_the_file_to_be_merged),
                    modifier = Modifier.align(Alignment.Center),
                    color = c_333333,
                    fontSize = sp_16,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            }
            // A 1dp full-width strip drawn as the divider under the title.
            Box(modifier = Modifier.fillMaxWidth().height(dp_1).background(c_EFEFEF))
            Column(
                modifier = Modifier.fillMaxWidth().padding(horizontal = dp_20, vertical = dp_12), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = activity.getString(R.string.add_audio_using_a_custom_filter), modifier = Modifier.padding(bottom = dp_8), color = c_818181, fontSize = sp_13
                )

                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                    // remember keeps one interaction source across recompositions; the field
                    // reports focus to the same instance that collectIsFocusedAsState observes,
                    // and a fresh instance on each pass would lose the focused state.
                    val interactionSource = remember { MutableInteractionSource() }
                    val isFocused by interactionSource.collectIsFocusedAsState()
                    // The border is quickMint while the field has focus and c_C4C4C4 otherwise, so
                    // focus changes recolour it.
                    val borderModifier = Modifier.border(dp_1, if (isFocused) quickMint else c_C4C4C4, RoundedCornerShape(dp_8))

                    // weight(1f) gives the field all the row width left after the Apply button has
                    // taken its own width.
                    Box(
                        modifier = Modifier.weight(1f, fill = true).height(dp_44).then(borderModifier).background(Color.White, shape = RoundedCornerShape(dp_8)).padding(horizontal = dp_12), contentAlignment = Alignment.CenterStart
                    ) {
                        // The hint sits in the same CenterStart box as the field, so both are
                        // drawn in the same place. Any character, even a space, hides the hint,
                        // although Apply treats a whitespace-only value as blank.
                        if (activity.customFilterInput.value.isEmpty()) {
                            Text(text = activity.getString(R.string.eg_aformat_mp3), color = c_9E9E9E, fontSize = sp_13)
                        }
                        // onValueChange writes each edit straight back into the activity state,
                        // which is the only source of the field's displayed value.
                        BasicTextField(
                            value = activity.customFilterInput.value, onValueChange = { activity.customFilterInput.value = it }, modifier = Modifier.fillMaxWidth(), textStyle = TextStyle(color = c_333333, fontSize = sp_14), singleLine = true, interactionSource = interactionSource, cursorBrush = SolidColor(quickMint)
                        )
                    }

                    // clickable comes before the inner horizontal padding, so that padding is part
                    // of the tappable area.
                    Box(
                        modifier = Modifier.padding(start = dp_12).background(quickMint, shape = RoundedCornerShape(dp_8)).height(dp_44).clickable {
                            // The log is reset on every tap, whether or not the command runs.
                            activity.ffmpegLogState.value = ""
                            // Both conditions must hold: for example, input "   " with three
                            // selected files, or a real filter with no files, both end in the
                            // toast.
                            if (activity.customFilterInput.value.isNotBlank() && activity.selectedAudioFiles.value.isNotEmpty()) {
                                // The raw input is passed untrimmed, including any leading or
                                // trailing spaces.
                                activity.processExpertCommand(activity.customFilterInput.value)
                            } else {
                                activity.showToast(activity.getString(R.string.set_audio_and_filter))
                            }
                        }.padding(horizontal = dp_20), contentAlignment = Alignment.Center
                    ) {
                        Text(text = activity.getString(R.string.apply), color = Color.White, fontSize = sp_14, fontWeight = FontWeight.Medium)
                    }
                }
            }
            Text(
                text = activity.getString(R.string.list_of_converted_files), modifier = Modifier.padding(start = dp_20, top = dp_4, bottom = dp_6), color = c_818181, fontSize = sp_13
            )
            // Height is held between 80dp and 140dp, so longer lists scroll inside this region and
            // the dialog does not grow.
            LazyColumn(
                modifier = Modifier.fillMaxWidth().heightIn(min = dp_80, max = dp_140).padding(horizontal = dp_20), verticalArrangement = Arrangement.spacedBy(dp_8)
            ) {
                // groupBy keeps keys in the order their folder first appears in the list, so
                // folders show in list order. The grouping runs again each time this list content
                // is rebuilt.
                val sections = activity.convertibleFilesState.value.groupBy { it.folderPath }
                sections.forEach { (_, files) ->
                    item {
                        // The section header shows the folder's total file count, not the number
                        // of rows listed below it.
                        Text(
                            text = activity.getString(R.string.filesized, files.size.toString()), modifier = Modifier.fillMaxWidth().padding(top = dp_6, bottom = dp_6), color = c_9E9E9E, fontSize = sp_12, fontWeight = FontWeight.Bold
                        )
                    }

                    // Only the first two files of each folder are listed
                    items(items = files.take(2)) { audioFile ->
                        Box(modifier = Modifier.fillMaxWidth().background(Color.White, shape = RoundedCornerShape(dp_8)).padding(dp_10)) {
                            // Long names are cut to two lines and end with an ellipsis.
                            Text(text = audioFile.name, color = c_333333, fontSize = sp_13, maxLines = 2, overflow = TextOverflow.Ellipsis)
                        }
                    }
                    // Tail row for folders with more than two files: with 5 files the header shows
                    // 5, two names are listed, and this row shows 3, using the same string
                    // resource.
                    if (files.size > 2) {
                        item {
                            Text(
                                text = activity.getString(R.string.filesized, (files.size - 2).toString()), modifier = Modifier.fillMaxWidth().padding(vertical = dp_4), color = c_9E9E9E, fontSize = sp_12, textAlign = TextAlign.Center
                            )
                        }
                    }
                }
            }
            // padding comes before height, background and clickable, so the 12dp margin is neither
            // filled nor tappable. The click handler only resets mergingError to an empty string.
            Box(
                modifier = Modifier.fillMaxWidth().padding(horizontal = dp_20, vertical = dp_12).height(dp_44).background(quickMint, shape = RoundedCornerShape(dp_22)).clickable { activity.mergingError.value = "" }, contentAlignment = Alignment.Center
            ) {
                Text(
                    text = activity.getString(R.string.execute_merge), color = Color.White, fontSize = sp_16, fontWeight = FontWeight.Medium
                )
            }
        }
    }
}
