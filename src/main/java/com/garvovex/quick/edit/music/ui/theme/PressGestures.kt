/*
 * Restarts handlePressGesture for every new gesture, sharing the given scope so each hold's repeat
 * loop can run beside the pointer wait.
 */
package com.garvovex.quick.edit.music.ui.theme

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope

suspend fun PointerInputScope.pressGestures(
    gestureScope: CoroutineScope,
    onClick: () -> Unit
) {
    awaitEachGesture {
        handlePressGesture(gestureScope, onClick)
    }
}
