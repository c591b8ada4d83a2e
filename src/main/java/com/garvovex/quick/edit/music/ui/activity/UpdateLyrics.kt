package com.garvovex.quick.edit.music.ui.activity

import androidx.compose.runtime.MutableState
import com.garvovex.quick.edit.music.media3.MPlayer
import com.garvovex.quick.edit.music.media3.lyric.LyricLine
import com.garvovex.quick.edit.music.media3.lyric.LyricSource
import com.garvovex.quick.edit.music.media3.lyric.LyricParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.updateLyrics(
  lyricSource: LyricSource, lyrics: MutableState<List<LyricLine>>
) {
  // The controller answers only on the thread it lives on (main); the lyrics are fetched on IO.
  val mediaItem = withContext(Dispatchers.Main) { MPlayer.currentMediaItem }
  val parsedLyrics = mediaItem?.let {
    val (uri, duration) = lyricSource.fetchLyrics(it) ?: return@let null
    // Turns the fetched pair of strings into lyric lines
    LyricParser.parse(uri, duration)
  }

  // If the coroutine was cancelled during the fetch, the lyrics state is left untouched.
  if (!isActive) return

  // No current item, or a null fetch result, clears the lyrics to an empty list.
  lyrics.value = parsedLyrics ?: emptyList()
}
