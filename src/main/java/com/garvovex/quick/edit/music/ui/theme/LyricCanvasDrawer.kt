package com.garvovex.quick.edit.music.ui.theme

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.drawText

/**
 * Draws one lyric line: its text in the animated colour, scaled around the anchor (an Offset), and
 * under it (at translationOffset, an Offset) the translation, faded in by translationProgress.
 */
class LyricCanvasDrawer(
    private val scale: State<Float>,
    private val anchor: Any,
    private val color: State<Color>,
    private val mainLayout: TextLayoutResult,
    private val translationLayout: TextLayoutResult?,
    private val translationOffset: Any,
    private val translationProgress: State<Float>,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) = with(scope) {
        scale(scale.value, pivot = anchor as Offset) {
            drawText(mainLayout, color = color.value)
            if (translationLayout != null && translationProgress.value > 0f) {
                drawText(translationLayout, color = color.value, topLeft = translationOffset as Offset, alpha = translationProgress.value)
            }
        }
    }
}
