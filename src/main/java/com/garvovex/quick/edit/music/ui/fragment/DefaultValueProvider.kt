/*
 * Supplies initial or default values keyed by kind. These include list and animation state for
 * Compose, a time formatter, music and cache folder paths, plain flags and counters, and a named
 * serialization descriptor for any kind not listed. Each invoke builds a new object, so a caller
 * that uses this as a lazy or remember initializer gets its own instance. Many kinds only return
 * Unit, and kind 16 also clears the event center.
 */
package com.garvovex.quick.edit.music.ui.fragment

import android.os.Environment
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.VectorConverter
import androidx.compose.foundation.lazy.LazyListState
import com.blankj.utilcode.util.QaFlow_2
import com.blankj.utilcode.util.Utils
import com.garvovex.quick.edit.music.utils.TimeFormatUtils
import com.garvovex.quick.exoplayer.widget.VLCPlayerControlView
import descriptors.DescriptorBuilders
import events.EventCenter
import serializers.FragmentSerializer
import java.io.File
import java.util.Formatter
import java.util.Locale
import kotlin.jvm.functions.Function0
import kotlin.text.CharDirectionality

class DefaultValueProvider(
    val kind: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                return LazyListState(0, 0)
            }
            5 -> {
                // Every formatter built here writes into the shared TimeFormatUtils.formatBuilder,
                // so they all share its contents.
                return Formatter(TimeFormatUtils.formatBuilder, Locale.getDefault())
            }
            7 -> {
                return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC)
                    .path
            }
            8 -> {
                var formatPath = Utils.getApp().cacheDir.path + File.separator + "QuickMusic"
                // Fall back to the cache directory when the sub folder cannot be created
                if (!QaFlow_2.q_fx_12(QaFlow_2.q_fx_15(formatPath))) {
                    formatPath = Utils.getApp().cacheDir.path
                }
                return formatPath
            }
            // These kinds produce no value, and callers get Unit.
            1, 2, 3, 4, 6, 9, 10, 11, 12, 13, 14, 15, 23, 24, 25 -> return Unit
            16 -> {
                // Unlike the other Unit kinds, this one has a side effect, so it should be invoked
                // only when clearing the event center is wanted.
                EventCenter.INSTANCE.clear()
                return Unit
            }
            17 -> {
                return Animatable(0f, Float.VectorConverter)
            }
            18 -> return emptyList<Any?>()
            19 -> return true
            // The zero is a Long, not an Int, so callers that cast the result to Long do not fail.
            20 -> return 0L
            21 -> return false
            22 -> return false
            26 -> return VLCPlayerControlView.createInitialState()
            27 -> return CharDirectionality.q_fx_10()
            28 -> return "Type name info should match"
            else -> return DescriptorBuilders.namedDescriptor(
                "ICompactFragment",
                FragmentSerializer.INSTANCE.descriptor
            )
        }
    }
}
