/*
 * Runs one press: a short tap clicks once on release, while a hold lets repeatClickLoop click
 * repeatedly and set the flag that skips the release click.
 */
package com.garvovex.quick.edit.music.ui.theme

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

suspend fun AwaitPointerEventScope.handlePressGesture(
    gestureScope: CoroutineScope,
    onClick: () -> Unit
) {
    awaitFirstDown(requireUnconsumed = false).consume()
    val longPressed = Ref.BooleanRef()
    val repeatJob = gestureScope.launch { repeatClickLoop(longPressed, onClick) }
    val up = waitForUpOrCancellation()
    repeatJob.cancel()
    // Null means the gesture was cancelled, so no click.
    if (up != null && !longPressed.element) {
        onClick()
    }
}
