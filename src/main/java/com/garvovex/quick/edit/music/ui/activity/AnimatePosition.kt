/*
 * Springs a float animation toward a Long playback position, converted to Float, with spring
 * stiffness 200.
 */
package com.garvovex.quick.edit.music.ui.activity

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring

internal suspend fun animatePosition(animation: Animatable<Float, AnimationVector1D>, value: Long) {
  animation.animateTo(value.toFloat(), spring(stiffness = 200f))
}
