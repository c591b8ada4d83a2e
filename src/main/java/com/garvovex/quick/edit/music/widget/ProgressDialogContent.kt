/*
 * Draws a progress dialog card: a fixed-width dark column with rounded corners holds a square box
 * with four rotating arcs and a percentage label, followed by a message line. Four state objects
 * are read inside invoke, so any change to message, percent, angle or inset re-runs this
 * composition. Layout nodes are emitted by hand: start a reusable node, create it on first
 * insertion or reuse the existing one, apply measure policy, local map and modifier, emit
 * children, then call endNode. The box's endNode comes before the message text, so the message
 * becomes the column's second child below the box.
 */
package com.garvovex.quick.edit.music.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garvovex.quick.edit.music.ui.theme.c_272727
import com.garvovex.quick.edit.music.ui.theme.c_A3F43D
import com.garvovex.quick.edit.music.ui.theme.dp_10
import com.garvovex.quick.edit.music.ui.theme.dp_15
import com.garvovex.quick.edit.music.ui.theme.dp_2
import com.garvovex.quick.edit.music.ui.theme.dp_218
import com.garvovex.quick.edit.music.ui.theme.dp_46
import com.garvovex.quick.edit.music.ui.theme.dp_60
import com.garvovex.quick.edit.music.ui.theme.sp_12

class ProgressDialogContent(
    val messageState: MutableState<String>,
    val progressPercentState: MutableState<Int>,
    val progressAngleState: State<Float>,
    val progressInsetState: State<Float>
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // A low two-bit value of 2 with a skipping composer means nothing changed, so the previous
        // card is kept.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-60692176, changed, -1, "com.garvovex.quick.edit.music.widget.DialogProgressView.<anonymous> (DialogView.kt:159)")
            }
            // Column node
            val columnModifier = Modifier.width(dp_218).background(c_272727, RoundedCornerShape(dp_15))
            // Children stack from the top and are centred horizontally inside the column.
            val columnPolicy = columnMeasurePolicy(Arrangement.Top, Alignment.CenterHorizontally, composer, 48)
            // The key hash is compared with the remembered value below so it is written to the
            // node only when inserting or when it differs.
            val columnKeyHash = composer.compoundKeyHash
            val columnLocalMap = composer.currentCompositionLocalMap
            val materializedColumnModifier = composer.materializeModifier(columnModifier)
            val columnConstructor = ComposeUiNode.Constructor
            // Node emission needs an applier; otherwise invalidApplier is called before any node
            // is started.
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            // On first composition a new node is created; on recomposition the existing node at
            // this position is reused.
            if (composer.inserting) {
                composer.createNode(columnConstructor)
            } else {
                composer.useNode()
            }
            val columnUpdater = Updater<ComposeUiNode>(composer)
            val setColumnKeyHash = androidx.collection.QaCore_2.q_fx_17(ComposeUiNode.Companion, composer, columnPolicy, composer, columnLocalMap)
            if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                androidx.collection.QaCore_2.q_fx_32(columnKeyHash, composer, columnKeyHash, setColumnKeyHash)
            }
            // The modifier goes through the updater on every pass, so changes to it reach the
            // existing node.
            columnUpdater.set(materializedColumnModifier, ComposeUiNode.SetModifier)

            // Box node holding the progress arcs and the percentage
            val boxModifier = Modifier.padding(top = dp_10, bottom = dp_15).size(dp_60)
            val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
            val boxKeyHash = composer.compoundKeyHash
            val boxLocalMap = composer.currentCompositionLocalMap
            val materializedBoxModifier = composer.materializeModifier(boxModifier)
            val boxConstructor = ComposeUiNode.Constructor
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(boxConstructor)
            } else {
                composer.useNode()
            }
            val boxUpdater = Updater<ComposeUiNode>(composer)
            val setBoxKeyHash = androidx.collection.QaCore_2.q_fx_17(ComposeUiNode.Companion, composer, boxPolicy, composer, boxLocalMap)
            if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                androidx.collection.QaCore_2.q_fx_32(boxKeyHash, composer, boxKeyHash, setBoxKeyHash)
            }
            boxUpdater.set(materializedBoxModifier, ComposeUiNode.SetModifier)
            // The two outer arcs start 180° apart (angle 0 → 150° and 330°, angle 90 → 240° and
            // 60°), so they turn together as the angle grows; their size is dp_60 minus the inset.
            CircularProgressIndicator(progressAngleState.value + 150.0f, 0.4f, Modifier.size(dp_60 - progressInsetState.value.dp), c_A3F43D, dp_2, composer, 3120, 0)
            CircularProgressIndicator(progressAngleState.value + 330.0f, 0.4f, Modifier.size(dp_60 - progressInsetState.value.dp), c_A3F43D, dp_2, composer, 3120, 0)
            // The inner pair also sits 180° apart but subtracts the angle, so it turns the
            // opposite way (angle 90 → 150° and −30°), in white and based on dp_46.
            CircularProgressIndicator(240.0f - progressAngleState.value, 0.33f, Modifier.size(dp_46 - progressInsetState.value.dp), Color.White, dp_2, composer, 3120, 0)
            CircularProgressIndicator(60.0f - progressAngleState.value, 0.33f, Modifier.size(dp_46 - progressInsetState.value.dp), Color.White, dp_2, composer, 3120, 0)
            // Drawn last inside the box, so it is centred over the arcs.
            Text(
                "${progressPercentState.value}%", null, c_A3F43D, sp_12, null, null, null, 0L, null,
                TextAlign.Center, 0L, 0, false, 0, 0, null, null, composer, 384, 0, 130546
            )
            // Closes the box node; the next text is added to the column, not the box.
            composer.endNode()
            Text(
                messageState.value, Modifier.padding(bottom = dp_15), Color.White, sp_12, null, null, null, 0L, null,
                TextAlign.Center, 0L, 0, false, 0, 0, null, null, composer, 384, 0, 130544
            )
            // Closes the column node opened first, finishing the card.
            composer.endNode()
            // Ends the trace section only when one was started above.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
