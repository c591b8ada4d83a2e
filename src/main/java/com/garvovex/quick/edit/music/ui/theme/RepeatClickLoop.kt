package com.garvovex.quick.edit.music.ui.theme

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.jvm.internal.Ref

// After a 400 ms hold, marks the press as long and repeats the click every 80 ms until cancelled.
internal suspend fun CoroutineScope.repeatClickLoop(
    longPressed: Ref.BooleanRef,
    onClick: () -> Unit
) {
    delay(400)
    // Set before the first repeat so the release handler skips its own tap click.
    longPressed.element = true
    onClick()

    while (isActive) {
        delay(80)
        onClick()
    }
}
