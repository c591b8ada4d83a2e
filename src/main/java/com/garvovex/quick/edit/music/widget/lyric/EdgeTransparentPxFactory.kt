/*
 * Turns four fade widths, in pixels, into a drawWithContent modifier for fading edges. If all four
 * widths are zero, the modifier comes back unchanged and nothing is remembered. Otherwise, one
 * brush slot per edge, a DstOut blend mode and holders for a canvas and a checkpoint are handed to
 * FadingEdgeDrawer, which runs as the draw block.
 */
package com.garvovex.quick.edit.music.widget.lyric

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.NativeCanvas
import kotlin.jvm.internal.Ref

class EdgeTransparentPxFactory(
    private val fadeStart: Float,
    private val fadeEnd: Float,
    private val fadeTop: Float,
    private val fadeBottom: Float,
) : @Composable (Modifier) -> Modifier {
    @Composable
    override fun invoke(modifier: Modifier): Modifier {
        if (fadeStart == 0f && fadeEnd == 0f && fadeTop == 0f && fadeBottom == 0f) {
            return modifier
        }
        // Brushes start out empty on every composition and are built lazily while drawing
        val fadeEndBrush = Ref.ObjectRef<Brush?>()
        // remember returns the null it stored first, so each slot begins empty again.
        fadeEndBrush.element = remember<Brush?> { null }
        val fadeTopBrush = Ref.ObjectRef<Brush?>()
        fadeTopBrush.element = remember<Brush?> { null }
        val fadeStartBrush = Ref.ObjectRef<Brush?>()
        fadeStartBrush.element = remember<Brush?> { null }
        val fadeBottomBrush = Ref.ObjectRef<Brush?>()
        fadeBottomBrush.element = remember<Brush?> { null }
        // Under DstOut, the content is kept only where the drawn source is transparent, so opaque
        // parts of a brush erase it.
        val blendMode = remember { BlendMode.DstOut }
        // These two holders are not remembered, so each composition gives the drawer new ones; the
        // IntRef starts at 0.
        val canvas = Ref.ObjectRef<NativeCanvas>()
        val checkPoint = Ref.IntRef()
        return modifier.drawWithContent(
            FadingEdgeDrawer(
                canvas,
                checkPoint,
                fadeTop,
                fadeTopBrush,
                blendMode,
                fadeBottom,
                fadeStart,
                fadeStartBrush,
                fadeEnd,
                fadeBottomBrush,
                fadeEndBrush
            )
        )
    }
}
