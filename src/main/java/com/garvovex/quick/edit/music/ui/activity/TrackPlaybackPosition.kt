/*
 * Copies the player's position and duration into state once per frame until the coroutine is
 * cancelled, writing each only when its value differs.
 */
package com.garvovex.quick.edit.music.ui.activity

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.withFrameMillis
import com.garvovex.quick.edit.music.media3.MPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

internal suspend fun CoroutineScope.trackPlaybackPosition(
  currentPosition: MutableLongState, duration: MutableLongState
) {
  while (isActive) {
    withFrameMillis {
      onFrame(currentPosition, duration, it)
    }
  }
}

internal fun onFrame(
  currentPosition: MutableLongState,
  duration: MutableLongState,
  it: Long,
) {
  MPlayer.getCurrentPosition().let {
    if (currentPosition.longValue != it) {
      currentPosition.longValue = it
    }
  }
  MPlayer.getCurrentDuration().let {
    // A negative duration is skipped, so the last known duration stays in place.
    if (it >= 0 && duration.longValue != it) {
      duration.longValue = it
    }
  }
}
