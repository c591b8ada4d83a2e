/*
 * Draws a full-screen tip dialog as a composable lambda: the whole area is filled with the given
 * colour and made clickable, and the title, message and buttons are laid out by a constraint
 * layout. invoke either skips entirely or first remembers an interaction source and a click
 * wrapper, then a measurer, a layout scope and a remeasure flag, and hands those and all the texts
 * and callbacks to the layout's content lambda. Every start group call is paired with an end call
 * in the same order on each pass, so remembered slots line up between recompositions.
 */
package com.garvovex.quick.edit.music.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.semantics.semantics
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.rememberConstraintLayoutMeasurePolicy

class DialogTipContent(
    val backgroundColor: Long,
    val onBackgroundClick: () -> Unit,
    val titleText: String?,
    val messageText: String,
    val isCancelable: Boolean,
    val onConfirmClick: () -> Unit,
    val confirmText: String?,
    val cancelText: String?
) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // A low two-bit value of 2 means the caller reports no changed inputs; if the composer
        // also allows skipping, the previous UI is kept and nothing below runs.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(730446886, changed, -1, "com.garvovex.quick.edit.music.widget.DialogPPTip.<anonymous> (DialogView.kt:637)")
            }
            // backgroundColor holds the packed Color value
            val backgroundModifier = Modifier.fillMaxSize().background(Color(backgroundColor.toULong()))
            composer.startReplaceGroup(-197372005)
            // On first composition the slot holds Composer.Empty, so one interaction source is
            // created and then reused on every later pass.
            var interactionSource = composer.rememberedValue()
            if (interactionSource == Composer.Empty) {
                interactionSource = MutableInteractionSource()
                composer.updateRememberedValue(interactionSource)
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(-197375961)
            val onBackgroundClick = this.onBackgroundClick
            // The click wrapper is rebuilt only when the background callback instance differs from
            // the last pass or on first composition, so clickable sees a stable lambda otherwise.
            val clickChanged = composer.changed(onBackgroundClick)
            var clickAction = composer.rememberedValue()
            if (clickChanged || clickAction == Composer.Empty) {
                clickAction = ActionWrapper(onBackgroundClick, 4)
                composer.updateRememberedValue(clickAction)
            }
            composer.endReplaceGroup()
            // With indication null, a tap on the background shows no press feedback and just runs
            // the wrapped callback.
            val clickableModifier = backgroundModifier.clickable(
                interactionSource = interactionSource as MutableInteractionSource,
                indication = null,
                onClick = clickAction as () -> Unit
            )
            // Properties are copied into locals so the content lambda captures these values rather
            // than this object.
            val titleText = titleText
            val messageText = messageText
            val isCancelable = isCancelable
            val onConfirmClick = onConfirmClick
            val confirmText = confirmText
            val cancelText = cancelText
            // ConstraintLayout: measurer, scope and remeasure flag are kept across recompositions
            composer.startReplaceableGroup(-270267587)
            composer.startReplaceableGroup(-3687241)
            // Measurer, scope and remeasure flag each use the same remember-or-create pattern, so
            // they are created once and survive recompositions.
            var measurer = composer.rememberedValue()
            if (measurer == Composer.Empty) {
                measurer = Measurer()
                composer.updateRememberedValue(measurer)
            }
            composer.endReplaceableGroup()
            measurer as Measurer
            composer.startReplaceableGroup(-3687241)
            var scope = composer.rememberedValue()
            if (scope == Composer.Empty) {
                scope = ConstraintLayoutScope()
                composer.updateRememberedValue(scope)
            }
            composer.endReplaceableGroup()
            scope as ConstraintLayoutScope
            composer.startReplaceableGroup(-3687241)
            var remeasureRequesterState = composer.rememberedValue()
            if (remeasureRequesterState == Composer.Empty) {
                remeasureRequesterState = mutableStateOf(false)
                composer.updateRememberedValue(remeasureRequesterState)
            }
            composer.endReplaceableGroup()
            // Returns the measure policy for the layout and a callback passed to the content so it
            // can report helper changes through the remeasure flag.
            val (measurePolicy, onHelpersChanged) = rememberConstraintLayoutMeasurePolicy(
                257, scope, remeasureRequesterState as MutableState<Boolean>, measurer, composer, 4544
            )
            // The semantics block uses the same measurer, and the content lambda receives the
            // scope, the helper callback, all texts, the cancelable flag and both click callbacks.
            MultiMeasureLayout(
                clickableModifier.semantics(false, `DialogViewKt$DialogPPTip$3$invoke$$inlined$ConstraintLayout$1`(measurer)),
                composableLambda(
                    composer, -819894182, true,
                    `DialogViewKt$DialogPPTip$3$invoke$$inlined$ConstraintLayout$2`(
                        scope, 0, onHelpersChanged, titleText, messageText, isCancelable,
                        onConfirmClick, confirmText, onBackgroundClick, cancelText
                    )
                ),
                measurePolicy, composer, 48, 0
            )
            // Closes the outer group opened before the measurer was remembered.
            composer.endReplaceableGroup()
            // Ends the trace section only when one was started above.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
