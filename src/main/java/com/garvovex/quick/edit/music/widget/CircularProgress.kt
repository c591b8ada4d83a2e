/*
 * Draws a determinate circular progress indicator at a fixed 40 dp size. The composable turns the
 * stroke width into pixels with a round cap and adds progress semantics and the size to the
 * caller's modifier. It passes drawing to a CircularProgressArcDrawer that is remembered until
 * progress, start angle, color or stroke change.
 */
package com.garvovex.quick.edit.music.widget

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.progressSemantics
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

object CircularProgress {
    private val ArcRadius: Dp = Dp(240.0f)
    val CircularIndicatorDiameter: Dp = Dp(40.0f)
    private val StrokeWidth: Dp = ProgressIndicatorDefaults.StrokeWidth
    private val LinearEasing: CubicBezierEasing = CubicBezierEasing(0.2f, 0.0f, 0.8f, 1.0f)
    private val FirstLineHeadEasing: CubicBezierEasing = CubicBezierEasing(0.4f, 0.0f, 1.0f, 1.0f)
    private val FirstLineTailEasing: CubicBezierEasing = CubicBezierEasing(0.0f, 0.0f, 0.65f, 1.0f)
    private val SecondLineHeadEasing: CubicBezierEasing = CubicBezierEasing(0.1f, 0.0f, 0.45f, 1.0f)
    private val SecondLineTailEasing: CubicBezierEasing = CubicBezierEasing(0.4f, 0.0f, 0.2f, 1.0f)

    /**
     * Angles follow drawArc: 0 is three o'clock and the sweep runs clockwise, so the default 270
     * starts at the top, and progress 0.25 sweeps 90 degrees to three o'clock.
     */
    @Composable
    fun CircularProgressIndicator(
        startAngle: Float = 270.0f,
        progress: Float,
        modifier: Modifier = Modifier,
        color: Color = MaterialTheme.colors.primary,
        strokeWidth: Dp = ProgressIndicatorDefaults.StrokeWidth
    ) {
        val density = LocalDensity.current
        val stroke: Stroke = with(density) {
            Stroke(width = strokeWidth.toPx(), cap = StrokeCap.Round)
        }
        // Semantics expose the progress value to accessibility services; the size keeps the canvas
        // square, which the drawer relies on.
        val indicatorModifier: Modifier = modifier
            .progressSemantics(progress)
            .size(CircularIndicatorDiameter)
        val drawArc = remember(progress, startAngle, color, stroke) {
            CircularProgressArcDrawer(
                progress,
                startAngle,
                color,
                stroke
            )
        }
        Canvas(indicatorModifier, drawArc)
    }
}
