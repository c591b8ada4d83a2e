/*
 * Paints a horizontal progress bar when invoked with a DrawScope: a full-size rounded background
 * first, then a rounded fill drawn over it from the left edge.
 */
package com.garvovex.quick.edit.music.ui.theme

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

class RoundedProgressDrawer(
    private val progress: Float,
    private val backgroundColor: Long,
    private val fillColor: Long
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        // Using half the height as the radius gives pill-shaped ends, e.g. a 12px-tall bar gets
        // 6px corners.
        val cornerRadius = CornerRadius(scope.size.height / 2f, scope.size.height / 2f)
        // Colors arrive as packed Compose color values
        scope.drawRoundRect(
            color = Color(backgroundColor.toULong()),
            topLeft = Offset.Zero,
            size = Size(scope.size.width, scope.size.height),
            cornerRadius = cornerRadius
        )
        // Zero or negative progress skips the fill, while 0.25 on a 200px bar fills 50px.
        if (progress > 0f) {
            scope.drawRoundRect(
                color = Color(fillColor.toULong()),
                topLeft = Offset.Zero,
                size = Size(scope.size.width * progress, scope.size.height),
                cornerRadius = cornerRadius
            )
        }
    }
}
