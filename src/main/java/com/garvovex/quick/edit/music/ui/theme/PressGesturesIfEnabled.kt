/*
 * Installs press handling only when enabled; coroutineScope supplies the scope that runs each
 * hold's repeat loop.
 */
package com.garvovex.quick.edit.music.ui.theme

import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.coroutineScope

suspend fun PointerInputScope.pressGesturesIfEnabled(
    enabled: Boolean,
    onClick: () -> Unit
) {
    if (!enabled) return
    coroutineScope {
        pressGestures(gestureScope = this, onClick = onClick)
    }
}
