/*
 * Makes an Animatable follow a position state: a snapshot flow reads the state, drops repeated
 * values and starts a spring toward each new one.
 */
package com.garvovex.quick.edit.music.ui.activity

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal fun CoroutineScope.syncAnimation(
  currentPosition: MutableLongState,
  animation: Animatable<Float, AnimationVector1D>
) {
  // Reading the state inside snapshotFlow is what makes it re-emit on change; collection runs in
  // this scope until that scope is cancelled.
  snapshotFlow { readPosition(currentPosition) }.distinctUntilChanged().onEach { position ->
    onPositionChanged(animation, position)
  }.launchIn(this@syncAnimation)
}

internal fun readPosition(state: MutableLongState): Long {
  return state.longValue
}
