/*
 * Brings the activity in line with the player on resume: it publishes the current item if that
 * item has a media id, reports the playing state, refreshes data, then registers the activity as a
 * listener.
 */
package com.garvovex.quick.edit.music.ui.activity

import com.garvovex.quick.edit.music.bean.MediaItemInfo
import com.garvovex.quick.edit.music.media3.MPlayer

internal suspend fun onResumeUpdate(activity: FileManagerActivity) {
    MPlayer.run {
        val item = currentMediaItem
        item?.mediaId?.let { mediaId ->
            val mediaItem = MediaItemInfo().apply { convertToItem(mediaId) }
            activity.viewModel.playMusicItem.value = mediaItem
        }
        activity.onIsPlayingChanged(isPlaying())
        activity.refreshData()
        registerListener(activity)
    }
}
