/*
 * Holds shared fade defaults: an ease-in-out curve and eleven black color stops at fractions 0,
 * 0.1 … 1, with alpha falling from 1 to 0.
 */
package com.garvovex.quick.edit.music.widget.lyric

import android.view.animation.AccelerateDecelerateInterpolator
import androidx.compose.ui.graphics.Color

abstract class EdgeTransparentDefaults {

    companion object {
        /**
         * Maps 0 to 0, 0.5 to 0.5 and 1 to 1, easing slowly near both ends.
         */
        @JvmField
        val interpolator: (Float) -> Number = AccelerateDecelerateInterpolator()::getInterpolation

        // Black fading out along the interpolated curve, sampled every 10%
        @JvmField
        val alphaStops: Array<Pair<Float, Color>> = (0..100 step 10).map { index ->
            (index / 100f).let { fraction ->
                fraction to Color.Black.copy(alpha = 1 - interpolator(fraction).toFloat())
            }
        }.toTypedArray()
    }
}
