/*
 * Turns one action value into calls on the session's MediaBrowser, run as a suspending block over
 * a CoroutineScope. The browser is awaited from MPlayer.browserFuture() before the action is
 * matched, so each branch acts on a connected controller. AddToList puts the chosen item at index
 * 0, seeks to its start, prepares, plays and records it with MPlayer.recordHistory, except when it
 * pauses the item already playing.
 */
package com.garvovex.quick.edit.music.media3

import action.NoOp
import event.AddToList
import event.PlayOrPause
import event.RemoveItem
import kotlin.reflect.Qa19_2
import playback.Pause
import playback.Play
import playback.SeekTo
import playback.SkipToNext
import playback.SkipToPrevious
import android.os.Bundle
import androidx.media3.common.Timeline
import com.garvovex.quick.edit.music.bean.MediaItemInfo
import com.garvovex.quick.edit.music.media3.extensions.CustomPlayer
import com.garvovex.quick.edit.music.media3.extensions.currentPlayer
import com.garvovex.quick.edit.music.media3.service.CustomCommand
import com.garvovex.quick.edit.music.media3.service.PlaybackHistory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.guava.await

/**
 * Runs one player command as a coroutine block. Every action first suspends until the browser future
 * completes.
 */
class DoActionBlock(private val action: Qa19_2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(receiver: CoroutineScope) {
        // If the future fails, await rethrows and no action runs.
        val browser = MPlayer.browserFuture().await()
        when (action) {
            Play.instance -> {
                browser.play()
            }
            Pause.instance -> {
                browser.pause()
            }
            SkipToNext.instance -> {
                // This player kind seeks through a custom session command
                if (browser.currentPlayer is CustomPlayer) {
                    browser.sendCustomCommand(CustomCommand.SeekToNext.toSessionCommand(), Bundle.EMPTY)
                } else {
                    browser.seekToNext()
                }
            }
            SkipToPrevious.instance -> {
                if (browser.currentPlayer is CustomPlayer) {
                    browser.sendCustomCommand(CustomCommand.SeekToPrevious.toSessionCommand(), Bundle.EMPTY)
                } else {
                    browser.seekToPrevious()
                }
            }
            // Toggles on isPlaying at call time: if it is playing it pauses, otherwise play is
            // called.
            PlayOrPause -> {
                if (browser.isPlaying) {
                    browser.pause()
                } else {
                    browser.play()
                }
            }
            is SeekTo -> {
                // Seeks within the current item; positionMs is passed on unchanged.
                browser.seekTo(browser.currentMediaItemIndex, action.positionMs)
            }
            is NoOp -> {

            }
            is AddToList -> {
                // The elvis fallback runs only when the library result's value is null, since also
                // returns its non-null receiver.
                action.mediaId.let { mediaId ->
                    browser.getItem(mediaId).await().value?.also { musicInfo ->
                        val timeline = browser.currentTimeline
                        // First matching window index, or -1; with ids [A,B,C] and mediaId C it is
                        // 2.
                        when (val index = (0 until timeline.windowCount).firstOrNull {
                            timeline.getWindow(it, Timeline.Window()).mediaItem.mediaId == mediaId
                        } ?: -1) {
                            -1 -> {
                                browser.addMediaItem(0, musicInfo)
                                browser.seekTo(0, 0)
                            }
                            else -> {
                                // Tapping the item that is already playing pauses it
                                if (browser.currentMediaItem?.mediaId == mediaId && browser.isPlaying) {
                                    browser.pause()
                                    // Exits invoke, skipping prepare, play and the history record
                                    // below.
                                    return
                                }
                                // Moving instead of adding avoids a duplicate entry: index 2
                                // becomes 0 and the two items before it shift down one.
                                browser.moveMediaItem(index, 0)
                                browser.seekTo(0, 0L)
                            }
                        }
                        // Reached from both timeline branches, so a newly inserted item and a
                        // moved one are started the same way.
                        browser.prepare()
                        browser.play()

                        MediaItemInfo().apply {
                            convertToItem(mediaId)
                            MPlayer.recordHistory(this)
                        }

                    }?: MediaItemInfo().apply {
                        convertToItem(mediaId)
                        MPlayer.recordHistory(this)

                        // Without a library entry, the queued item is built from the recorded
                        // history entry through PlaybackHistory.toMediaItem.
                        browser.addMediaItem(0, PlaybackHistory.toMediaItem(this))
                        browser.seekTo(0, 0L)
                        browser.prepare()
                        browser.play()
                    }
                }
            }
            is RemoveItem -> {
                // Only the first entry with this id is removed; when none matches, return@invoke
                // ends the block before removeMediaItem.
                action.mediaId.let { mediaId ->
                    (0 until browser.mediaItemCount).indexOfFirst { browser.getMediaItemAt(it).mediaId == mediaId }.also {
                        if (it == -1) return@invoke
                    }.let {
                        browser.removeMediaItem(it)
                    }
                }
            }
        }
    }
}
