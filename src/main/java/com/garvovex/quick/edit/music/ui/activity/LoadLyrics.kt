/*
 * Runs the lyric fetch and parse on the IO dispatcher and returns when it ends; withContext also
 * supplies the CoroutineScope that updateLyrics extends.
 */
package com.garvovex.quick.edit.music.ui.activity

import androidx.compose.runtime.MutableState
import com.garvovex.quick.edit.music.media3.lyric.LyricLine
import com.garvovex.quick.edit.music.media3.lyric.LyricSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadLyrics(
  lyricSource: LyricSource,
  lyrics: MutableState<List<LyricLine>>
) {
  return withContext(Dispatchers.IO) {
    updateLyrics(lyricSource, lyrics)
  }
}
