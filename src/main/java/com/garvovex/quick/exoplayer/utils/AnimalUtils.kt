/*
 * Builds a spinner rotation: one turn around the view's centre every 650 ms, repeated forever at
 * constant speed, started at once unless isStart is false.
 */
package com.garvovex.quick.exoplayer.utils

import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation

object AnimalUtils {

  fun rotate(isStart: Boolean = true): Animation {
    val rotate = RotateAnimation(
      0f, 359f, Animation.RELATIVE_TO_SELF, 0.5f,
      Animation.RELATIVE_TO_SELF, 0.5f
    )
    rotate.duration = 650
    rotate.repeatCount = Animation.INFINITE
    rotate.interpolator = LinearInterpolator()
    if (isStart) rotate.start()
    return rotate
  }

}
