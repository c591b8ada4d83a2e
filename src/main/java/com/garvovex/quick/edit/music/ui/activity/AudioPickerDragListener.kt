package com.garvovex.quick.edit.music.ui.activity

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import drag.ItemDragListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AudioPickerDragListener(val activity: AudioPickerActivity) : ItemDragListener {
    override fun onItemDragStart(i: Int) {
        // Drag-start work runs on the IO dispatcher within lifecycleScope, so it is cancelled when
        // the activity is destroyed.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            AudioPickerActivity.dragListenerStart()
        }
    }

    override fun onItemDragMove(
        source: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ) {
        com.blankj.utilcode.util.Qb13_2.q_fx_10()
    }

    override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, i: Int) {

    }
}
