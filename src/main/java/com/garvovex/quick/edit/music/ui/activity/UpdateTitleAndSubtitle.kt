/*
 * Copies the current item's title and subtitle into state, using an empty string when the item or
 * field is missing.
 */
package com.garvovex.quick.edit.music.ui.activity

import androidx.compose.runtime.MutableState
import com.garvovex.quick.edit.music.media3.MPlayer

internal fun updateTitleAndSubtitle(
  title: MutableState<CharSequence>, subtitle: MutableState<CharSequence>
) {
  title.value = MPlayer.currentMediaItem?.mediaMetadata?.title ?: ""
  subtitle.value = MPlayer.currentMediaItem?.mediaMetadata?.subtitle ?: ""
}
