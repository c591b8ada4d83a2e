/*
 * Sets a graphics layer's rotationZ to a fixed angle in degrees, turning content about its
 * transform origin.
 */
package com.garvovex.quick.edit.music.widget

import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * Compose 上添加：Modifier.graphicsLayer { rotationZ = rotation }
 *
 */
class RotationLayer(private val rotation: Float): CallbackTypes.ScopeCallback<GraphicsLayerScope> {
    override fun invoke(graphics: GraphicsLayerScope) = with(graphics) {
        rotationZ = rotation
    }
}
