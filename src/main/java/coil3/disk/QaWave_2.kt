/*
 * Routes a single one-argument call to one of many unrelated operations, chosen by caseId, so that
 * one function type can stand in for many callbacks. Each branch casts target and param to the
 * types that case expects and returns its last expression, which is Unit where the branch ends in
 * an assignment. Any caseId outside 1 through 22 reaches the namespace prefix check in the else
 * branch. The caseId must agree with the runtime types of target and param, or the first cast in
 * the branch throws ClassCastException.
 */
package coil3.disk

import android.view.LayoutInflater
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.media3.exoplayer.upstream.QaNode
import builders.DescriptorFactory
import builtins.AnnotatedSerializer
import builtins.IndexedDescriptor
import builtins.TextSerializer
import builtins.TripleSerializer
import com.garvovex.quick.edit.music.manager.CommonPermissionManager
import com.garvovex.quick.edit.music.manager.VideoAudioExportFlow
import com.garvovex.quick.edit.music.media3.extensions.FadeTransitionAudioSink
import com.garvovex.quick.edit.music.ui.dialog.SpeedDialog
import com.garvovex.quick.edit.music.ui.fragment.DraftFragment
import com.garvovex.quick.edit.music.ui.fragment.EmptyDraftContent
import com.garvovex.quick.edit.music.widget.ScopeLambdaDispatcher
import com.garvovex.quick.exoplayer.base.inflateBindingFromClass
import com.garvovex.quick.exoplayer.dialog.ExoDashDialog
import com.garvovex.quick.exoplayer.dialog.ExoSpeedDialog
import com.garvovex.quick.exoplayer.info.ExoDashInfo
import com.garvovex.quick.exoplayer.info.ExoSpeedInfo
import descriptors.DescriptorBuilder
import descriptors.ElementKind
import descriptors.NamedElementsDescriptor
import encoding.ElementTable
import function.UnaryFunction
import kotlin.collections.QaCore_2
import kotlin.collections.QaEcho_2
import kotlin.jvm.internal.Qa17_2
import kotlin.text.Qa15_2
import kotlin.text.Qa27_2
import nl.adaptivity.xmlutil.Qa10_2
import org.json.JSONObject
import polymorphism.BaseClassSerializer
import xml.PrefixResolver

/**
 * target is fixed at construction and reused on every call, while caseId alone decides which
 * branch runs.
 */
class QaWave_2(
    val target: Any?,
    val caseId: Int
) : UnaryFunction {

    override fun invoke(param: Any?): Any? {

        // The when is used as an expression, so the chosen branch's value is the result, and
        // branch order does not matter because every case is a distinct constant.
        return when (caseId) {

            21 -> {
                val holder = target as Qa10_2
                val value = param as Int
                holder.q_fx_14(value)
            }

            19 -> {
                // Builds "name: serialName" for one element, e.g. name id whose descriptor's
                // serialName is kotlin.Int gives "id: kotlin.Int"; an index outside names throws.
                val serializer = target as IndexedDescriptor
                val index = param as Int
                "${serializer.names[index]}: ${serializer.elementDescriptorAt(index).serialName}"
            }

            22 -> {
                val encoder = target as ElementTable
                val index = param as Int
                encoder.entryAt(index)
            }

            15 -> {
                val array = target as Qa15_2
                val index = param as Int
                array.q_fx_13(index)
            }

            17 -> {
                // Same format as case 19, but it reads elementNames and elementDescriptors, which
                // must share indexes.
                val serializer = target as NamedElementsDescriptor
                val index = param as Int
                "${serializer.elementNames[index]}: ${serializer.elementDescriptors[index].serialName}"
            }

            8 -> {
                val json = target as JSONObject
                val key = param as String
                // optString returns the given default when the key is absent, so a missing key
                // does not throw here.
                Qa27_2.q_snd_31(json.optString(key, "")).toString()
            }

            18 -> {
                val serializer = target as AnnotatedSerializer
                val encoder = param as DescriptorBuilder
                // The builder's annotations are replaced, not appended to, and the branch yields
                // Unit.
                encoder.annotations = serializer.descriptorAnnotations
            }

            9 -> {
                val inflater = target as LayoutInflater
                // Only the Class type is checked by this cast; its type argument is not.
                val binding = param as Class<Any>
                inflateBindingFromClass(inflater, binding)
            }

            10 -> {
                val dialog = target as ExoDashDialog
                // Forwards the chosen info to the dialog's static handler and returns whatever
                // that handler returns.
                ExoDashDialog.onInfoSelected(dialog, param as ExoDashInfo)
            }

            11 -> {
                val dialog = target as ExoSpeedDialog
                ExoSpeedDialog.onSpeedSelected(dialog, param as ExoSpeedInfo)
            }

            12 -> {
                val self = target as QaCore_2<*>
                // Uses identity rather than equals, so an element that is the collection itself
                // prints as a marker instead of rendering the collection again; a null element
                // prints as null through Any?.toString().
                if (param === self) "(this Collection)" else param.toString()
            }

            13 -> {
                val self = target as QaEcho_2<*, *>
                // Destructuring reads the entry's key and value through Map.Entry's component
                // functions.
                val (k, v) = param as Map.Entry<*, *>
                val keyStr = if (k === self) "(this Map)" else k.toString()
                // Key and value are checked separately, e.g. key a mapped to the map itself gives
                // "a=(this Map)".
                val valueStr = if (v === self) "(this Map)" else v.toString()
                "$keyStr=$valueStr"
            }

            14 -> {
                // This branch always ends in a NullPointerException
                target as Qa17_2
                QaNode.q_fx_32(param)
                throw NullPointerException()
            }

            16 -> {
                // Builds a two-element descriptor: type is added before value, and the base
                // annotations are set last.
                val serializer = target as BaseClassSerializer
                val encoder = param as DescriptorBuilder

                // ========== 1. type ==========
                encoder.addElement(
                    "type",
                    TextSerializer.INSTANCE.descriptor
                )

                // ========== 2. value（Polymorphic）==========
                val polyCombined =
                    DescriptorFactory.buildDescriptor(
                        "kotlinx.serialization.Polymorphic<" +
                                serializer.baseClass.simpleName + ">",
                        ElementKind.INSTANCE,
                        emptyArray(),
                        ScopeLambdaDispatcher(26)
                    )

                // With a base class whose simpleName is Shape, the value element is named
                // kotlinx.serialization.Polymorphic<Shape>.
                encoder.addElement(
                    "value",
                    polyCombined
                )

                // ========== 3. 注解 ==========
                encoder.annotations = serializer.baseAnnotations
            }

            20 -> {
                val serializer = target as TripleSerializer
                val encoder = param as DescriptorBuilder

                // Adds first, second and third in that order, each taking its descriptor from the
                // matching component serializer, and the branch yields Unit.
                encoder.addElement(
                    "first",
                    serializer.firstSerializer.descriptor
                )

                encoder.addElement(
                    "second",
                    serializer.secondSerializer.descriptor
                )

                encoder.addElement(
                    "third",
                    serializer.thirdSerializer.descriptor
                )
            }

            2 -> {
                val activity = target as FragmentActivity
                val permission = param as String
                // Returns the permission manager's rationale result for an activity; case 1 does
                // the same for a Fragment.
                CommonPermissionManager.isRationaleNeeded(activity, permission)
            }

            6 -> {
                val fragment = target as DraftFragment
                val scope = param as LazyListScope

                // Without this check an empty history would emit no items at all, leaving the list
                // blank.
                if (fragment.history.isEmpty()) {

                    // A single placeholder item when there is no history
                    scope.items(
                        1,
                        itemContent = composableLambdaInstance(
                            260698065,
                            true,
                            EmptyDraftContent(fragment)
                        ) as @Composable LazyItemScope.(Int) -> Unit
                    )

                } else {

                    // Emits one item per record in history order, and each item receives the
                    // fragment along with its record.
                    scope.items(
                        items = fragment.history
                    ) { record ->
                        DraftFragment.HistoryItem(
                            record = record,
                            fragment = fragment
                        )
                    }
                }
            }

            4 -> {
                FadeTransitionAudioSink.updateVolume(target as FadeTransitionAudioSink, param as Float)
                // Unit is returned explicitly, so this case's result does not depend on what
                // updateVolume returns.
                Unit
            }

            7 -> {
                val state = target as MutableIntState
                // Writing intValue updates Compose snapshot state, so composables that read it are
                // invalidated; the branch yields Unit.
                state.intValue = param as Int
            }

            5 -> {
                val dialog = target as SpeedDialog
                val info = param as ExoSpeedInfo

                // A null speed falls back to 1.0f, and the callback is optional; dismiss runs
                // after it whether or not a callback is set.
                dialog.onSpeedChanged?.invoke(info.speed ?: 1.0f)
                dialog.dismiss()
            }

            3 -> {
                val vm = target as VideoAudioExportFlow
                // The value is passed on unchanged, and a boxed Double instead of a Float fails
                // the cast.
                VideoAudioExportFlow.updateProgress(vm, param as Float)
            }

            1 -> {
                val fragment = target as Fragment
                val permission = param as String
                CommonPermissionManager.isFragmentRationaleNeeded(fragment, permission)
            }

            else -> {
                // True when the prefix is not bound, or is bound to nothing
                val resolver = target as PrefixResolver
                val prefix = param as String
                val namespaces = resolver.namespaces
                var match: Int? = null
                // The loop does not break, so the last index whose entry equals the prefix is
                // kept; with matches at 0 and 3, match ends as 3.
                for (index in namespaces.indices) {
                    if (prefix == namespaces.q_fx_14(index)) {
                        match = index
                    }
                }
                (if (match != null) namespaces.q_fx_13(match) else null) == null
            }
        }
    }
}
