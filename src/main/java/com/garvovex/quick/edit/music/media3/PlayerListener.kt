/*
 * Forwards player events from the MediaBrowser to MPlayer and mirrors the queue there. Item
 * transitions and timeline changes both rebuild the list through syncPlaylist, while metadata and
 * playing-state changes are passed on unchanged.
 */
package com.garvovex.quick.edit.music.media3

import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.session.MediaBrowser

internal class PlayerListener(private val browser: MediaBrowser) : Player.Listener {

    /**
     * Defaults are read from the browser at call time; onTimelineChanged passes the new timeline
     * but still uses the browser's current index.
     */
    private fun syncPlaylist(timeline: Timeline = browser.currentTimeline, index:Int = browser.currentMediaItemIndex) {
        val list = (0 until timeline.windowCount)
            .mapNotNull{ timeline.getWindow(it, Timeline.Window()).mediaItem }

        // Rotate the playlist so that the current item comes first
        MPlayer.setCurrentItems(list.drop(index) + list.take(index))

        MPlayer.currentTimelineItems.map{ it.mediaId }
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        MPlayer.onMediaItemChanged(mediaItem)
        syncPlaylist()
    }

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
        MPlayer.onMetadataChanged(mediaMetadata)
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        syncPlaylist(timeline)
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        MPlayer.onPlayingChanged(isPlaying)
    }

    override fun onPlaybackStateChanged(playbackState: Int) {

    }


    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {
        MPlayer.onPlaylistMetadataChanged(mediaMetadata)
    }

}
