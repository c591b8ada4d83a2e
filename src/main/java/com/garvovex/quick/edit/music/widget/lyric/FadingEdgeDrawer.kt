/*
 * Draws content with faded edges: it records the canvas, opens an offscreen layer, draws the
 * content into it, paints a gradient strip with the given blend mode along each edge whose fade is
 * positive, then restores the canvas to close the layer. Gradient brushes are built once and kept
 * in the shared refs, so later draws reuse them.
 */
package com.garvovex.quick.edit.music.widget.lyric

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.NativeCanvas
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.nativeCanvas
import kotlin.jvm.internal.Ref

/**
 * Implements a function type, so an instance can be passed wherever a content-drawing lambda is
 * expected; the refs are holders that each call both reads and writes.
 */
class FadingEdgeDrawer(
    val canvasRef: Ref.ObjectRef<NativeCanvas>,
    val savedLayerIdRef: Ref.IntRef,
    val topFade: Float,
    val topBrushRef: Ref.ObjectRef<Brush?>,
    val blendMode: BlendMode,
    val bottomFade: Float,
    val leftFade: Float,
    val leftBrushRef: Ref.ObjectRef<Brush?>,
    val rightFade: Float,
    val bottomBrushRef: Ref.ObjectRef<Brush?>,
    val rightBrushRef: Ref.ObjectRef<Brush?>,
) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        val drawContent = scope.drawContext.canvas.nativeCanvas
        canvasRef.element = drawContent
        // The layer spans the whole drawing size, so the blend mode mixes each strip only with
        // content drawn into this layer, not with what lies beneath.
        savedLayerIdRef.element = drawContent.saveLayer(0.0f, 0.0f, scope.size.width, scope.size.height, null)
        scope.drawContent()
        if (topFade > 0.0f) {
            // Built on first use and then cached: topFade 40 gives a gradient from y 0 to 40 that
            // clamps beyond, matching the 40-pixel strip drawn below.
            if (topBrushRef.element == null) {
                topBrushRef.element = Brush.linearGradient(
                    *EdgeTransparentDefaults.alphaStops,
                    start = Offset.Zero,
                    end = Offset.Zero.copy(y = topFade),
                    tileMode = TileMode.Clamp
                )
            }
            scope.drawRect(
                brush = topBrushRef.element!!,
                size = scope.size.copy(height = topFade),
                blendMode = blendMode
            )
        }
        // The bottom edge reuses the top gradient, rotated around the center.
        if (bottomFade > 0.0f) {
            // A 180-degree turn about the center maps a top strip onto the bottom: with height 300
            // and bottomFade 40, y 0..40 lands on 260..300, and the gradient now runs upward from
            // that edge.
            scope.rotate(180.0f) {
                if (bottomBrushRef.element == null) {
                    bottomBrushRef.element = Brush.linearGradient(
                        *EdgeTransparentDefaults.alphaStops,
                        start = Offset.Zero,
                        end = Offset.Zero.copy(y = bottomFade),
                        tileMode = TileMode.Clamp
                    )
                }
                scope.drawRect(
                    brush = bottomBrushRef.element!!,
                    size = scope.size.copy(height = bottomFade),
                    blendMode = blendMode
                )
            }
        }
        if (leftFade > 0.0f) {
            if (leftBrushRef.element == null) {
                leftBrushRef.element = Brush.linearGradient(
                    *EdgeTransparentDefaults.alphaStops,
                    start = Offset.Zero,
                    end = Offset.Zero.copy(x = leftFade),
                    tileMode = TileMode.Clamp
                )
            }
            scope.drawRect(
                brush = leftBrushRef.element!!,
                size = scope.size.copy(width = leftFade),
                blendMode = blendMode
            )
        }
        // The right edge reuses the left gradient, rotated around the center.
        if (rightFade > 0.0f) {
            // The turn likewise moves the left-aligned strip to the right edge, with the gradient
            // reversed so it starts there.
            scope.rotate(180.0f) {
                if (rightBrushRef.element == null) {
                    rightBrushRef.element = Brush.linearGradient(
                        *EdgeTransparentDefaults.alphaStops,
                        start = Offset.Zero,
                        end = Offset.Zero.copy(x = rightFade),
                        tileMode = TileMode.Clamp
                    )
                }
                scope.drawRect(
                    brush = rightBrushRef.element!!,
                    size = scope.size.copy(width = rightFade),
                    blendMode = blendMode
                )
            }
        }
        // Restoring to the id saved at the start pops the layer and composites the faded result
        // onto the canvas.
        canvasRef.element.restoreToCount(savedLayerIdRef.element)
    }
}
