package com.garvovex.quick.edit.music.ui.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.dragswipe.listener.DragAndSwipeDataCallback
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.bean.MusicInfo

/**
 * The files picked in AudioPickerActivity, in the order they will be merged or mixed; a drag
 * reorders them and a swipe-free remove mark drops one.
 */
class SelectedAudioAdapter : BaseQuickAdapter<MusicInfo, QuickViewHolder>(), DragAndSwipeDataCallback {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder =
        QuickViewHolder(R.layout.item_picked_audio, parent)

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: MusicInfo?) {
        holder.setText(R.id.pickedName, item?.filename ?: item?.path.orEmpty())
    }

    override fun dataSwap(fromPosition: Int, toPosition: Int) {
        swap(fromPosition, toPosition)
    }

    override fun dataRemoveAt(position: Int) {
        removeAt(position)
    }
}
