/*
 * Enables dragging of the floating text-input window each time the user presses inside the given
 * scope.
 */
package com.garvovex.quick.edit.music.manager

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import com.lzf.easyfloat.core.FloatingWindowManager as FloatWindows

class AddEditViewTapHandler {
    // 按下时启用输入悬浮窗的拖拽
    suspend fun invoke(scope: PointerInputScope) {
        // detectTapGestures suspends until the scope is cancelled; a missing helper or config
        // makes a press do nothing.
        scope.detectTapGestures(
            onPress = {
                val float =
                    FloatWindows.getHelper("AI_INPUT_TEXT_FLOAT")
                float?.config?.dragEnable = true
            }
        )
    }
}
