package com.garvovex.quick.edit.music.ui.activity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class ProgressTick(private val activity: FileManagerActivity) {
    // Refreshes the progress on the main thread every 200 ms until cancelled.
    suspend operator fun invoke() {
        // The first refresh comes 200 ms after start, not immediately.
        delay(200)
        // Only cancellation ends this loop, which delay and withContext check.
        while (true) {
            withContext(Dispatchers.Main) { ProgressRefresh(activity)() }
            delay(200)
        }
    }
}
