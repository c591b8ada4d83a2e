/*
 * Sets up the shared browser once it connects: registers a PlayerListener, then reloads the saved
 * history items as the queue.
 */
package com.garvovex.quick.edit.music.media3

import com.blankj.utilcode.util.LogUtils
import com.garvovex.quick.edit.music.media3.service.PlaybackHistory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.guava.await

internal class InitBlock : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(receiver: CoroutineScope) {
        val browser = MPlayer.browserFuture().await()

        browser.addListener(PlayerListener(browser))

        // Restore the saved queue without starting playback
        PlaybackHistory.getHistoryItems().also {
            when (it.isEmpty()) {
                true -> { LogUtils.i("No songs found") }
                else -> {
                    // playWhenReady is cleared before setMediaItems and prepare, so the restored
                    // queue becomes ready without starting to play.
                    browser.playWhenReady = false
                    browser.setMediaItems(it)
                    browser.prepare()
                }
            }
        }
    }
}
