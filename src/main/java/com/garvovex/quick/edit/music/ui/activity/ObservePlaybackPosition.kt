/*
 * Polls position and duration into state while the activity is resumed; repeatOnLifecycle cancels
 * the loop on leaving that state and restarts it on return.
 */
package com.garvovex.quick.edit.music.ui.activity

import androidx.compose.runtime.MutableLongState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun MediaPlayerActivity.observePlaybackPosition(
  currentPosition: MutableLongState,
  duration: MutableLongState
) {
  return lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
    trackPlaybackPosition(currentPosition,duration)
  }
}
