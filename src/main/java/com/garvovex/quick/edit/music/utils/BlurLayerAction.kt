/*
 * Function object whose behaviour depends on variant: 0 calls the provider and returns Unit, 1
 * applies a blur to a Compose graphics layer, and any other value returns the provider's result.
 */
package com.garvovex.quick.edit.music.utils

import androidx.compose.ui.graphics.BlurEffect
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.RenderEffect
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.unit.Dp

class BlurLayerAction(
    private val radiusProvider: () -> Any?,
    private val variant: Int
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? = when (variant) {
        0 -> {
            radiusProvider()
            Unit
        }
        1 -> {
            val scope = arg as GraphicsLayerScope
            val radius = radiusProvider() as Dp
            val radiusPx = with(scope) { radius.roundToPx() }
            // The radius is rounded to whole pixels, so 0.4dp at density 1 gives 0 and removes any
            // existing blur.
            val renderEffect: RenderEffect? = if (radiusPx > 0) {
                BlurEffect(radiusPx.toFloat(), radiusPx.toFloat(), TileMode.Decal)
            } else {
                null
            }
            scope.renderEffect = renderEffect
            scope.clip = false
            Unit
        }
        else -> radiusProvider()
    }
}
