/*
 * Detects taps inside a pointer input scope, sending long presses to longClick and single taps to
 * itemClick. It stays suspended for as long as detection runs.
 */
package com.garvovex.quick.edit.music.widget

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

internal suspend fun PointerInputScope.detectMusicListItemTaps(
    longClick: () -> Unit,
    itemClick: () -> Unit
) {
    detectTapGestures(
        onLongPress = { longClick() },
        onTap = {
            itemClick.invoke()
        }
    )
}
