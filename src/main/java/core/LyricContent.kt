/*
 * Renders one lyric line and its optional translation as a clickable Canvas whose height, colour,
 * scale and blur are animated. Measurement constraints come from the screen width minus horizontal
 * padding. They feed the text measurer, whose layouts give the row height and the offsets for the
 * translation and the anchor. Whether this row is the current line, compared through
 * context.currentIndex(), picks the colour and scale targets. Its distance from the current line
 * sets the blur. The measured layouts and animation states are then handed to LyricCanvasDrawer to
 * build the draw lambda.
 */
package core

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.garvovex.quick.edit.music.media3.lyric.LyricLine
import com.garvovex.quick.edit.music.ui.theme.LyricCanvasDrawer
import com.garvovex.quick.edit.music.utils.BlurLayerAction
import com.garvovex.quick.edit.music.widget.lyric.LyricContext
import com.garvovex.quick.edit.music.widget.lyric.LyricHolder

/**
 * 绘制歌词内容。
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun drawLyricContent(
    index: Int,
    lyric: LyricLine,
    modifier: Modifier = Modifier,
    settings: LyricHolder,
    context: LyricContext,
    onClick: (() -> Unit)?,
    onLongClick: (() -> Unit)?
) {
    val density = LocalDensity.current
    val direction = LocalLayoutDirection.current
    val isCurrent = context.currentIndex() == index

    // 1. 计算测量约束
    val constraints = remember(context, settings) {
        // Left and right padding are resolved with the layout direction, so start and end paddings
        // land on the correct sides in right-to-left layouts.
        val padding = with(settings.containerPadding) {
            calculateLeftPadding(direction) + calculateRightPadding(direction)
        }
        // For example, a 1080 px screen with 32 dp of horizontal padding at density 2.5 gives 80
        // px, so the text is fixed at 1000 px wide.
        val width = context.screenConstraints.maxWidth - with(density) { padding.roundToPx() }
        Constraints(minWidth = width, maxWidth = width, maxHeight = Int.MAX_VALUE)
    }

    // 2. 测量文本（主要内容和翻译）
    val (mainLayout, translationLayout) = remember(lyric, settings, context) {
        // A fixed width with unbounded height makes long lines wrap instead of being clipped.
        val main = context.textMeasurer.measure(lyric.content, settings.mainTextStyle, constraints = constraints)
        var text: String? = lyric.translation
        val translated = if (text != null) {
            // A blank translation counts as absent, so no layout is measured and its height later
            // becomes 0.
            if (text.isBlank()) text = null
            if (text != null) {
                context.textMeasurer.measure(text, settings.translationTextStyle, constraints = constraints)
            } else null
        } else null
        Pair(main, translated)
    }

    // 3. 计算布局空间
    val layoutInfo = remember(mainLayout, translationLayout, settings) {
        val gap = with(density) { settings.gapSize.toPx() }
        // The bottom of the last line is the full height of the measured text block.
        val mainHeight = mainLayout.getLineBottom(mainLayout.lineCount - 1)
        val transHeight = translationLayout?.getLineBottom(translationLayout.lineCount - 1) ?: 0f
        // The translation and gap add height only when the translation is visible and non-empty;
        // main 60 px, translation 40 px and gap 10 px give 110 px.
        val totalHeight = if (settings.translationVisible && transHeight > 0f) {
            transHeight + mainHeight + gap
        } else mainHeight

        // The vertical container padding is added after the pixel total is converted to Dp.
        listOf(
            with(density) { totalHeight.toDp() } + (settings.containerPadding.calculateBottomPadding() + settings.containerPadding.calculateTopPadding()),
            Offset.Zero.copy(y = mainHeight + gap),
            Offset.Zero.copy(
                x = when (settings.textAlign) {
                    // The horizontal anchor uses the full screen width, not the padded text width.
                    TextAlign.End -> context.screenConstraints.maxWidth.toFloat()
                    TextAlign.Center -> context.screenConstraints.maxWidth.div(2f)
                    else -> 0f
                },
                y = totalHeight / 2f
            )
        )
    }
    // These indexes must match the element order of the list built above.
    val translationOffset = layoutInfo[1]
    val anchorOffset = layoutInfo[2]

    // 4. 动画效果
    val animatedHeight = animateDpAsState(layoutInfo[0] as? Dp ?: 0.dp, spring(0.75f, 200f), label = "")
    val translationProgress = animateFloatAsState(if (settings.translationVisible) 1f else 0f, spring(1f, 400f), label = "")
    // The current line is opaque white and every other line is half-transparent white.
    val animatedColor = animateColorAsState(if (isCurrent) Color.White else Color(0x80FFFFFF), spring(1f, 200f), label = "")
    // The scale animates between the two ends of scaleRange and settles within 0.001.
    val animatedScale = animateFloatAsState(if (isCurrent) settings.scaleRange.endInclusive else settings.scaleRange.start, spring(1f, 200f), 0.001f, label = "")

    // Blur grows 1 dp per line of distance from the current line, capped at 5 dp; with index 9 and
    // current 2 the distance is 7, giving 5 dp. Blur is 0 while the user scrolls or when blur is
    // disabled.
    val blurRadius = remember(context.isUserScrolling(), context.currentIndex(), settings.blurEffectEnable) {
        if (context.isUserScrolling() || !settings.blurEffectEnable) 0.dp
        else (Math.abs(index - context.currentIndex()).let { if (it > 5) 5 else it }).dp
    }
    val animatedBlur = animateDpAsState(blurRadius, label = "")

    // 5. 渲染 Canvas
    Canvas(
        modifier = modifier
            .fillMaxWidth()
            .height(animatedHeight.value)
            .graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen }
            .graphicsLayer { BlurLayerAction({ animatedBlur.value }, 1).invoke(this) }
            .combinedClickable(onLongClick = onLongClick, onClick = onClick ?: {})
            .padding(settings.containerPadding),
        onDraw = remember(animatedScale, anchorOffset, animatedColor, mainLayout, translationLayout, translationOffset, translationProgress) {
            // The remember keys are the State holders rather than their current values, so this
            // lambda is rebuilt only when a holder or a layout changes.
            LyricCanvasDrawer(animatedScale, anchorOffset, animatedColor, mainLayout, translationLayout, translationOffset, translationProgress)
        }
    )
}
