/*
 * Waits 200 ms, then runs StartMainInner on the main thread; cancelling the calling coroutine also
 * cancels the wait.
 */
package com.garvovex.quick.edit.music.ui.activity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class StartMainOuter(val activity: QuickLaunchActivity) {

    suspend fun execute() {

        delay(200)

        withContext(Dispatchers.Main) {
            StartMainInner(activity).execute()
        }

    }
}
