/*
 * Wraps two untyped operands and an action code as a zero-argument callback, so one class can
 * handle several UI events. perform casts first and second to whatever the action code expects, so
 * a mismatched pairing throws ClassCastException when invoked.
 */
package com.garvovex.quick.edit.music.ui.activity

import androidx.compose.runtime.MutableState
import com.garvovex.quick.edit.music.bean.BaseLanguageInfo
import com.garvovex.quick.edit.music.bean.MediaItemInfo
import com.garvovex.quick.edit.music.bean.MusicFilterInfo
import com.garvovex.quick.edit.music.manager.AIVoiceManager

class BoundAction(
    val first: Any?,
    val second: Any?,
    val action: Int,
) : Callbacks.ZeroArgCallback {
    override fun invoke(): Any {
        // Every action runs perform and returns Unit.
        when (action) {
            0 -> perform()
            1 -> perform()
            2 -> perform()
            3 -> perform()
            else -> perform()
        }
        return Unit
    }

    fun perform() {
        when (action) {
            0 -> (first as FileConverterActivity).filterData.remove(second as MusicFilterInfo)

            1 -> {
                val value = (first as MutableState<*>).value
                val info = second as BaseLanguageInfo
                // Switches only when the chosen language differs from the state's current value,
                // so picking the active language again does nothing.
                if (value != info) {
                    AIVoiceManager.switchLanguage(info)
                }
            }

            2 -> (first as Callbacks.OneArgCallback).invoke(second as MediaItemInfo)

            else -> {
                @Suppress("UNCHECKED_CAST")
                val state = first as MutableState<Any?>
                // Cycle through the playback speeds, falling back to 1.0
                val next = when ((state.value as Number).toFloat()) {
                    1.0f -> 1.2f
                    1.2f -> 1.5f
                    1.5f -> 2.0f
                    2.0f -> 3.0f
                    // Float keys match exactly: 3.0 wraps to 0.7, which then falls to else and
                    // returns to 1.0, as does any unlisted value such as 1.25.
                    3.0f -> 0.7f
                    else -> 1.0f
                }
                state.value = next
                // A null callback leaves only the state updated.
                val callback = second as Callbacks.OneArgCallback?
                callback?.invoke(state.value)
            }
        }
    }
}
