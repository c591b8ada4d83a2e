/*
 * Gathers stateless static helpers that shorten repeated call sequences: wrapping numbers in unit
 * types, unsigned comparison, layout params, maps, string building, composer groups, null checks
 * and logging. Many change the builder, map or composer passed in rather than returning a new one,
 * and the composer helpers also act on the global current composer.
 */
package androidx.media3.exoplayer.upstream

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.Log
import android.widget.RelativeLayout

import androidx.compose.Composer
import androidx.compose.ScopeUpdateScope
import androidx.compose.ViewComposer
import androidx.compose.ViewValidator
import androidx.compose.composer
import androidx.compose.currentComposerNonNull
import androidx.compose.invocation
import androidx.media3.common.util.ListenerSet
import androidx.media3.session.PlayerInfo
import androidx.media3.session.Qa24_2
import androidx.recyclerview.widget.RecyclerView
import androidx.ui.core.Measurable
import androidx.ui.unit.Density
import androidx.ui.unit.IntPx
import androidx.ui.unit.Px

import com.bytedance.sdk.component.adexpress.dynamic.e.so
import com.bytedance.sdk.openadsdk.core.g.hr
import com.google.common.collect.Qf17_2
import com.heytap.nearx.okhttp3.Call

import java.io.File

import kotlin.jvm.internal.Intrinsics

/**
 * Serves only as a holder for its companion's helpers.
 */
abstract class QaNode {
    companion object {
        @JvmStatic
        fun q_fx_10(f: Float): Float = Px(f).value

        @JvmStatic
        fun q_fx_11(i: Int): Int = IntPx(i).value

        /** Compares two longs as unsigned values. */
        @JvmStatic
        fun q_fx_12(v1: Long, v2: Long): Int {
            // Flipping the sign bit turns unsigned order into signed order: 0 maps to
            // Long.MIN_VALUE and -1, the unsigned maximum, to Long.MAX_VALUE, so comparing -1 with
            // 1 gives a positive result.
            return (v1 xor Long.MIN_VALUE).compareTo(v2 xor Long.MIN_VALUE)
        }

        @JvmStatic
        fun q_fx_13(color: String, drawable: GradientDrawable, context: Context?, px: Float): Int {
            // Color.parseColor throws IllegalArgumentException for an unrecognised string, in
            // which case the second step is never reached.
            drawable.setColor(Color.parseColor(color))
            return hr.cq(context, px)
        }

        @JvmStatic
        fun q_fx_14(width: Int, height: Int, rule1: Int, rule2: Int): RelativeLayout.LayoutParams {
            return RelativeLayout.LayoutParams(width, height).apply {
                // Adds one rule with rule2 as its anchor, unlike q_fx_38, which adds both numbers
                // as rules without anchors.
                addRule(rule1, rule2)
            }
        }

        @JvmStatic
        fun q_fx_15(tag: Int, viewComposer: ViewComposer): Composer<*> {
            viewComposer.startExpr(tag)
            // Returns the global current composer, not necessarily the one just used.
            return currentComposerNonNull
        }

        @JvmStatic
        fun q_fx_16(viewComposer: ViewComposer): ScopeUpdateScope? {
            // Ends a group here and a restart group on the global composer, so both must already
            // be open; the returned scope may be null.
            viewComposer.endGroup()
            return composer.endRestartGroup()
        }

        @JvmStatic
        fun q_fx_17(tag: Int, viewComposer: ViewComposer): ViewComposer {
            viewComposer.startExpr(tag)
            return composer
        }

        @JvmStatic
        fun q_fx_18(tag: Int, viewComposer: ViewComposer, validatorComposer: ViewComposer): ViewValidator {
            viewComposer.startGroup(tag)
            // Returns a new validator over the second composer while the group stays open on the
            // first.
            return ViewValidator(validatorComposer)
        }

        /**
         * From here to q_fx_23 each helper appends to the caller's builder and returns its whole
         * text, not only the appended part; a null message appends "null".
         */
        @JvmStatic
        fun q_fx_19(view: RecyclerView, builder: StringBuilder): String {
            return builder.append(view.exceptionLabel()).toString()
        }

        @JvmStatic
        fun q_fx_20(view: com.bytedance.sdk.component.widget.recycler.RecyclerView, builder: StringBuilder): String {
            return builder.append(view.w()).toString()
        }

        @JvmStatic
        fun q_fx_21(call: Call, builder: StringBuilder): String {
            return builder.append(call.request().url()).toString()
        }

        @JvmStatic
        fun q_fx_22(e: Exception, builder: StringBuilder): String {
            return builder.append(e.message).toString()
        }

        @JvmStatic
        fun q_fx_23(e: Throwable, builder: StringBuilder): String {
            return builder.append(e.message).toString()
        }

        @JvmStatic
        fun q_fx_24(prefix: String, flag: Boolean, suffix: String?): StringBuilder {
            // A null suffix is appended as "null".
            return StringBuilder(prefix).append(flag).append(suffix)
        }

        @JvmStatic
        fun q_fx_25(key: String?, value: String?): HashMap<String?, String?> {
            return hashMapOf<String?, String?>().apply {
                put(key, value)
            }
        }

        @JvmStatic
        fun q_fx_26(tag: Int, viewComposer: ViewComposer, validatorComposer: ViewComposer) {
            viewComposer.startGroup(tag)
            // The validator is built and dropped, then a second group keyed by invocation opens,
            // leaving two groups open on the first composer.
            ViewValidator(validatorComposer)
            viewComposer.startGroup(invocation)
        }

        @JvmStatic
        fun q_fx_27(
            value1: Int, map: HashMap<String?, Int>,
            key1: String?, value2: Int,
            key2: String?, value3: Int,
            key3: String?, value4: Int,
            key4: String?
        ) {
            // Each value comes before its key in the parameters; a repeated key keeps the later
            // value, so if key1 equals key4 the map holds value4.
            map.put(key1, value1)
            map.put(key2, value2)
            map.put(key3, value3)
            map.put(key4, value4)
        }

        @JvmStatic
        fun q_fx_28(playerInfo: PlayerInfo?, eventType: Int, set: ListenerSet<Any>, eventFlag: Int) {
            // Only queues the event under the flag; listeners hear of it once the set is flushed.
            set.queueEvent(eventFlag, Qa24_2(playerInfo, eventType))
        }

        /** Checks the measure arguments against null, using the given names in the error messages. */
        @JvmStatic
        fun q_fx_29(
            density: Density?, densityName: String?,
            measurable: Measurable?, measurableName: String?,
            constraint: IntPx?, constraintName: String?
        ) {
            Intrinsics.checkParameterIsNotNull(density, densityName)
            Intrinsics.checkParameterIsNotNull(measurable, measurableName)
            Intrinsics.checkParameterIsNotNull(constraint, constraintName)
        }

        /** Checks the measure arguments against null, using the given names in the error messages. */
        @JvmStatic
        fun q_fx_30(
            density: Density?, densityName: String?,
            measurables: List<*>?, measurablesName: String?,
            constraint: IntPx?, constraintName: String?
        ) {
            Intrinsics.checkParameterIsNotNull(density, densityName)
            Intrinsics.checkParameterIsNotNull(measurables, measurablesName)
            Intrinsics.checkParameterIsNotNull(constraint, constraintName)
        }

        @JvmStatic
        fun q_fx_31(value: Qf17_2?) {
            // Throws for every input, null included.
            throw ClassCastException()
        }

        @JvmStatic
        fun q_fx_32(value: Any?) {
            // Only null passes.
            if (value != null) {
                throw ClassCastException()
            }
        }

        @JvmStatic
        fun q_fx_33(message: String, throwable: Throwable?, tag: String?) {
            // A null throwable is appended as "null".
            Log.e(tag, StringBuilder(message).append(throwable).toString())
        }

        @JvmStatic
        fun q_fx_34(builder: StringBuilder, tt1: String?, tt2: String?, tt3: String?, tt4: String?) {
            builder.append(tt1)
            builder.append(tt2)
            builder.append(tt3)
            builder.append(tt4)
        }

        @JvmStatic
        fun q_fx_35(viewType: Int, viewComposer: ViewComposer): Boolean {
            viewComposer.startNode(viewType)
            // Read after startNode, so it reflects the composer's state once the node has begun.
            return viewComposer.inserting
        }

        @JvmStatic
        fun q_fx_36(element: so, type: String?): Boolean {
            // TextUtils.equals counts two nulls as equal, so a null type matches an element whose
            // type is null.
            return TextUtils.equals(element.mu().getType(), type)
        }

        @JvmStatic
        fun q_fx_37(path: String): Boolean {
            return File(path).exists()
        }

        @JvmStatic
        fun q_fx_38(width: Int, height: Int, rule1: Int, rule2: Int): RelativeLayout.LayoutParams {
            return RelativeLayout.LayoutParams(width, height).apply {
                addRule(rule1)
                addRule(rule2)
            }
        }

        @JvmStatic
        fun q_fx_39(tag: Int, viewComposer: ViewComposer): ViewComposer {
            viewComposer.startRestartGroup(tag)
            // Returns the global composer rather than the one whose restart group was opened.
            return composer
        }
    }
}
