/*
 * Bundles eleven unrelated one-argument callbacks into one function type. The constructor captures
 * two values and a branch number, and invoke casts first, second and the call-time value to
 * whatever types that branch needs. The branch never changes after construction, so each instance
 * always runs the same case. A caller passing the wrong kinds of values gets a ClassCastException
 * at the first cast. Branches 8 and 9 return a Boolean, the else case returns what its callback
 * returns, and every other branch returns Unit.
 */
package com.garvovex.quick.edit.music.ui.fragment

import android.util.Log
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.layout.Placeable
import com.huawei.hms.audioeditor.sdk.bean.SeparationBean
import com.garvovex.quick.edit.music.bean.DraftDbInfo
import com.garvovex.quick.edit.music.bean.MusicInfo
import com.garvovex.quick.edit.music.bean.MusicTools
import com.garvovex.quick.edit.music.manager.UIManager
import com.garvovex.quick.edit.music.widget.ParallaxState
import java.io.File
import kotlin.math.roundToInt
import kotlinx.coroutines.sync.MutexImpl
import kotlinx.coroutines.sync.QaTrack
import nl.adaptivity.xmlutil.serialization.Qa20_2
import nl.adaptivity.xmlutil.serialization.Qa21_2

class CombinedCallbacks(
    val first: Any,
    val second: Any,
    val branch: Int
) : (Any?) -> Any? {
    @Override
    override fun invoke(value: Any?): Any? {
        // Any branch number other than 0 through 9, negative ones included, lands in the else
        // case.
        return when (branch) {
            0 -> {
                (first as DraftFragment).renameDraft(
                    second as DraftDbInfo,
                    value as String
                )
                Unit
            }
            1 -> {
                UIManager.startMoreToEdit(
                    (first as MediaFragment).requireActivity(),
                    value as MusicInfo,
                    second as MusicTools
                )
                Unit
            }
            2 -> {
                // The list feeds both the content-type lambda and the item lambda, and its size
                // sets the item count; the null key argument leaves item keys to the default of
                // items.
                val list = first as List<Any?>
                val _this = second as MineFragment
                val scope = value as LazyListScope
                val contentTypeSource = `MineFragment$InitList$lambda$14$lambda$13$$inlined$items$default$1`.INSTANCE
                @Suppress("UNCHECKED_CAST")
                scope.items(
                    list.size,
                    null,
                    `MineFragment$InitList$lambda$14$lambda$13$$inlined$items$default$3`(contentTypeSource, list),
                    composableLambdaInstance(
                        -632812321,
                        true,
                        `MineFragment$InitList$lambda$14$lambda$13$$inlined$items$default$4`(list, _this)
                    ) as @Composable LazyItemScope.(Int) -> Unit
                )
                Unit
            }
            3 -> {
                val result = first as SeparationBean
                val callSuccess = second as (Any?) -> Any?
                result.outAudioPath = value as String
                callSuccess.invoke(result)
                Unit
            }
            4 -> {
                var path = first as String
                val onComplete = second as () -> Any?
                var failureMessage = value as String
                Log.e("FFmpegError", "onError: $failureMessage")
                // Deleting the file at path discards the output; File.delete returns false instead
                // of throwing when nothing is there, so onComplete still runs.
                File(path).delete()
                onComplete.invoke()
                Unit
            }
            5 -> {
                val placeable = first as Placeable
                val state = second as ParallaxState
                val scope = value as Placeable.PlacementScope
                // Moves the layer against the offset: an offset of 101 with a factor of 0.5 gives
                // -50.5, which roundToInt turns into -50, while y stays 0.
                val parallaxOffset = -(state.offsetState.value as Number).toFloat() * state.parallaxFactor
                with(scope) {
                    placeable.placeWithLayer(parallaxOffset.roundToInt(), 0)
                }
                Unit
            }
            6 -> {
                val holder = first as HandlerHolder
                val runnable = second as Runnable
                // Drops only pending posts of this runnable from the handler queue and does
                // nothing if none are queued.
                holder.handler.removeCallbacks(runnable)
                Unit
            }
            7 -> {
                val mutax = first as MutexImpl
                val track = second as QaTrack
                mutax.q_fx_18(track.q_fx_28)
                Unit
            }
            8 -> {
                val text = first as nl.adaptivity.xmlutil.Qa10_2
                val initXmlName = second as String
                // Works as a predicate: true when the name at index value equals initXmlName, and
                // branch 9 below follows the same pattern with prefix.
                text.q_fx_13(value as Int) == initXmlName
            }
            9 -> {
                val text = first as NameLookup
                val prefix = second as String
                text.nameAt(value as Int) == prefix
            }
            else -> {
                val callback = first as (Any?) -> Any?
                val serializationContext = second as Qa21_2
                val cache = value as nl.adaptivity.xmlutil.serialization.Qa10_2
                callback.invoke(Qa20_2(serializationContext, cache))
            }
        }
    }
}
