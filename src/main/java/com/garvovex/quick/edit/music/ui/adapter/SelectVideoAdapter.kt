package com.garvovex.quick.edit.music.ui.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.bean.VideoInfo
import com.garvovex.quick.edit.music.utils.LocalMusicUtils
import com.garvovex.quick.edit.music.utils.TimeFormatUtils

/**
 * The videos of VideoFilesFragment: name, duration and date, and an action button that extracts
 * the audio (fromType 0) or previews the video inside the picker (fromType 1).
 */
class SelectVideoAdapter : BaseQuickAdapter<VideoInfo, QuickViewHolder>() {

    var fromType = 0

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder =
        QuickViewHolder(R.layout.item_select_video, parent)

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: VideoInfo?) {
        holder.setText(R.id.videoName, item?.name.orEmpty())
        // date_added is in seconds.
        holder.setText(
            R.id.videoDetail,
            "${LocalMusicUtils.formatShortDuration(item?.duration)}   ${TimeFormatUtils.formatDate((item?.addTime ?: 0L) * 1000)}"
        )
        holder.setText(R.id.videoAction, if (fromType == 1) R.string.video_preview else R.string.video_extract_audio)
    }
}
