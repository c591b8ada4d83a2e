/*
 * Renders a circular progress indicator on a Canvas, drawing a single arc whose sweep follows the
 * progress fraction.
 */
package com.garvovex.quick.edit.music.widget

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp

/** A ring drawn clockwise from the top over progress (0 to 1) of the full circle. */
@Composable
fun CircleProgressView(
    progress: Float,
    modifier: Modifier = Modifier,
    color: Color,
    strokeWidth: Dp,
) {
    Canvas(modifier) {
        val stroke = strokeWidth.toPx()
        // The sweep is 360 times the clamped progress, so 0.25 gives 90 degrees and 1.5 a full
        // ring. The arc's box is inset by half the stroke on every side so the stroke stays inside
        // the canvas: a 100px canvas with a 10px stroke draws in a 90px box from (5, 5).
        drawArc(
            color = color,
            startAngle = -90f,
            sweepAngle = 360f * progress.coerceIn(0f, 1f),
            useCenter = false,
            topLeft = androidx.compose.ui.geometry.Offset(stroke / 2, stroke / 2),
            size = androidx.compose.ui.geometry.Size(size.width - stroke, size.height - stroke),
            style = Stroke(width = stroke, cap = StrokeCap.Round),
        )
    }
}
