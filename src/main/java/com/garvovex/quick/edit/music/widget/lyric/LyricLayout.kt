/*
 * Shows lyric lines in a LazyColumn that follows the current line and steps aside while the user
 * looks around. The current index is derived from lyricsProvider's value and the lyric list.
 * observeCurrentNode scrolls the shared LazyListAnimateScroller to each new current line, and
 * observeScrollReset scrolls back after five quiet seconds. lastSourceState is shared: it is
 * refreshed from titleProvider on every composition and cleared by Back or by the reset. It
 * decides whether the back handler and the bottom overlay are active, and what the scroller's
 * constraint lambda returns. The scroller loop and both observers run in LaunchedEffect(Unit)
 * blocks, so they end when the layout leaves composition.
 */
package com.garvovex.quick.edit.music.widget.lyric

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideIn
import androidx.compose.animation.slideOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.garvovex.quick.edit.music.media3.lyric.LyricLine
import com.garvovex.quick.edit.music.media3.lyric.LyricNode
import com.garvovex.quick.edit.music.widget.lyric.serializable.LyricEngine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.isActive

/**
 * 读取“是否正在滚动”与“是否允许用户滚动”的快照函数
 */
private class LyricVisibility(
    private val listState: LazyListState,
    private val isUserScrollEnable: () -> Boolean,
) : () -> Pair<Boolean, Boolean> {
    /**
     * Pair is a data class, so snapshotFlow emits only when either flag really changes, and only
     * such a change restarts the debounce.
     */
    override fun invoke(): Pair<Boolean, Boolean> {
        return collectScrollState(listState, isUserScrollEnable)
    }
}

/**
 * 观察用户交互结束后的自动复位逻辑（滚动状态稳定 5 秒后复位）
 */
suspend fun CoroutineScope.observeScrollReset(
    listState: LazyListState,
    isUserScrollEnable: () -> Boolean,
    isUserScrolling: MutableState<Boolean>,
    currentItem: State<LyricNode?>,
    scroller: LazyListAnimateScroller,
    onPositionReset: () -> Unit,
) {
    // Suppose a scroll stops at t = 2 s. The pair becomes (false, true) then and passes the
    // debounce at t = 7 s, unless another change arrives before that.
    snapshotFlow(LyricVisibility(listState, isUserScrollEnable))
        .debounce(5000L)
        .collectLatest {
            val (isScrollInProgress, canScroll) = it
            // The reset runs only while the scope is still active, the list is at rest and the
            // enable flag is true.
            if (isActive && !isScrollInProgress && canScroll) {
                // The user-scrolling flag is cleared first, then the list scrolls back to the
                // current line if there is one, and the caller is told last.
                isUserScrolling.value = false
                currentItem.value?.key?.let { scroller.scrollToKey(it) }
                onPositionReset()
            }
        }
}

/**
 * 采集滚动状态
 */
private fun collectScrollState(
    listState: LazyListState,
    isUserScrollEnable: () -> Boolean,
): Pair<Boolean, Boolean> {
    // Both values are read inside the snapshot function, so snapshotFlow tracks the list's scroll
    // state and any state the enable lambda reads.
    val scrolling = listState.isScrollInProgress
    val enable = isUserScrollEnable()
    return scrolling to enable
}

/**
 * 读取当前歌词节点的快照函数
 */
private class LyricTextProvider(
    private val currentItem: State<LyricNode?>,
) : () -> LyricNode? {
    override fun invoke(): LyricNode? {
        return readCurrentNode(currentItem)
    }
}

/**
 * 观察当前节点并自动滚动
 */
suspend fun CoroutineScope.observeCurrentNode(
    currentItem: State<LyricNode?>,
    scroller: LazyListAnimateScroller,
) {
    // A new value is emitted only when the current node changes by equality. collectLatest cancels
    // the block for an earlier node if it is still running.
    snapshotFlow(LyricTextProvider(currentItem)).collectLatest { current ->
        val node = current ?: return@collectLatest
        // A null current node, meaning no line at the index, leaves the list where it is.
        scroller.scrollToKey(node.key)
    }
}

/**
 * 读取当前节点
 */
private fun readCurrentNode(currentItem: State<LyricNode?>): LyricNode? {
    return currentItem.value
}

/**
 * Most state objects and the scroller below are remembered without keys, so they keep the
 * parameter lambdas and values from the first composition.
 */
@Composable
fun LyricLayout(
    modifier: Modifier = Modifier,
    listState: LazyListState = rememberLazyListState(),
    lyricsProvider: () -> Long = { 0L },
    lyricsState: State<List<LyricLine>> = remember { mutableStateOf(emptyList()) },
    screenConstraints: Constraints = Constraints(),
    pageProvider: () -> Unit = {},
    titleProvider: () -> Boolean = { false },
    visibilityProvider: () -> Unit = {},
    enterAction: (Int) -> Unit = {},
    exitAction: (Int) -> Unit = {}
) {
    val animationHolder = remember {
        mutableStateOf(LyricHolder())
    }
    val measurer = rememberTextMeasurer()
    // The flag starts as titleProvider() and is overwritten on every composition, so a false
    // written by Back or by the reset lasts only until a recomposition where titleProvider()
    // returns true.
    val lastSourceState = remember { mutableStateOf(titleProvider.invoke()) }
    val currentSource = titleProvider.invoke()
    lastSourceState.value = currentSource
    val engine = remember { LyricEngine() }
    // The scroller reads engine.keys each time it invokes this lambda.
    val timeCalculator = remember(engine) {
        { engine.keys }
    }
    // This lambda returns true exactly when lastSourceState is false. Its remember key never
    // changes, because the state object is the same one each time.
    val rtConstraint =
        remember(lastSourceState) { { !lastSourceState.value } }
    // A stiffness of 50f equals Spring.StiffnessVeryLow, which gives a slow settle. The animation
    // ends once it is within 0.001 of its target.
    val springAnimationSpec = spring<Float>(
        stiffness = 50f,
        visibilityThreshold = 0.001f
    )
    // The value computed at this composition is held, and the scroller reads it through a lambda.
    // If lastSourceState is true when composed, the scroller sees false.
    val stableScreenConstraints = rememberUpdatedState(rtConstraint.invoke())
    val coroutineScope = rememberCoroutineScope()
    val scroller = remember {
        LazyListAnimateScroller(
            coroutineScope, listState,
            timeCalculator, { stableScreenConstraints.value }, springAnimationSpec
        )
    }
    // The loop gets the effect's scope, so it is cancelled with the composition.
    LaunchedEffect(Unit) {
        scroller.startLoop(this)
    }
    // currentLyricIndex re-runs only when state read inside it changes, meaning lyricsState or
    // anything lyricsProvider reads. Readers are notified only when the index itself changes.
    val currentIndex = remember {
        derivedStateOf {
            currentLyricIndex(lyricsProvider(), lyricsState.value)
        }
    }
    // The value is null when the index is negative or past the end, for example index 5 in a
    // 3-line list.
    val shouldShow = remember {
        derivedStateOf {
            lyricsState.value.getOrNull(currentIndex.value)
        }
    }
    val currentSrc by lastSourceState
    // Back is intercepted only while the flag is true. It runs the same reset as
    // observeScrollReset, but without waiting.
    BackHandler(currentSrc) {
        lastSourceState.value = false
        shouldShow.value?.key?.let { scroller.scrollToKey(it) }
        visibilityProvider()
    }
    // Each observer collects forever, so each needs its own effect; in a shared one the first
    // would block the second.
    LaunchedEffect(Unit) {
        observeCurrentNode(shouldShow, scroller)
    }
    LaunchedEffect(Unit) {
        // titleProvider serves as the enable flag and lastSourceState as the user-scrolling flag,
        // so the reset fires only while titleProvider() is true.
        observeScrollReset(listState, titleProvider, lastSourceState, shouldShow, scroller, visibilityProvider)
    }
    // screenConstraints and measurer are captured at first composition; the other inputs are read
    // lazily through lambdas.
    val lineState = remember {
        LyricContext(
            lyricsProvider,
            { currentIndex.value },
            { lastSourceState.value },
            screenConstraints,
            measurer
        )
    }
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // The 300 dp top and 500 dp bottom padding let the first and last lines scroll away from
        // the edges.
        LazyColumn(
            // Lines fade out towards the top and bottom edges
            modifier = modifier.fillMaxSize().edgeTransparent(300.dp, 250.dp),
            state = listState,
            contentPadding = remember { PaddingValues(top = 300.dp, bottom = 500.dp) }
        ) {
            // Items are added to this LazyListScope, and the enclosing BoxScope is passed along as
            // well.
            LyricListContent(
                engine,
                lyricsState,
                this@Box,
                animationHolder,
                lineState,
                pageProvider,
                enterAction,
                exitAction
            )
        }
        // The background comes first: white at 15% alpha, behind white content.
        val colors = ButtonDefaults.textButtonColors(Color.White.copy(alpha = 0.15f), Color.White)
        // The overlay enters from one full height of its own below its place while fading in, and
        // it leaves the same way.
        AnimatedVisibility(
            visible = lastSourceState.value,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 72.dp)
                .fillMaxWidth(),
            enter = fadeIn() + slideIn { IntOffset(0, it.height) },
            exit = fadeOut() + slideOut { IntOffset(0, it.height) }
        ) {
            // The overlay gets the same flag, scroller, callback and current line as the back
            // handler and the reset.
            LyricAnimatedContent(
                lastSourceState,
                scroller,
                visibilityProvider,
                colors,
                shouldShow
            )
        }
    }
}
