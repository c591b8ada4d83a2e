/*
 * Draws one stroked arc for a progress fraction on a square canvas, sizing it from the width only.
 */
package com.garvovex.quick.edit.music.widget

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

class CircularProgressArcDrawer(
    val progress: Float,
    val startAngle: Float,
    val color: Color,
    val stroke: Stroke
) : (DrawScope) -> Unit {

    override fun invoke(scope: DrawScope) {
        val sweepAngle = 360.0f * progress
        // keep the whole stroke inside the canvas bounds
        val inset = stroke.width / 2
        // With width 40 px and a 4 px stroke the inset is 2, giving a 36 by 36 arc at (2, 2);
        // progress 0.5 sweeps 180 degrees.
        val arcSize = scope.size.width - inset * 2
        scope.drawArc(
            color = color,
            startAngle = startAngle,
            sweepAngle = sweepAngle,
            useCenter = false,
            topLeft = Offset(inset, inset),
            size = Size(arcSize, arcSize),
            style = stroke
        )
    }
}
