/*
 * Launches each spring in its own coroutine so the caller is not held up; a newer animateTo call
 * cancels the running one.
 */
package com.garvovex.quick.edit.music.ui.activity

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.onPositionChanged(
  animation: Animatable<Float, AnimationVector1D>,
  position: Long
) {
  launch {
    animatePosition(animation, position)
  }
}
