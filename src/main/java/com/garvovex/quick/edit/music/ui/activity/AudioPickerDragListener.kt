/*
 * Lets the audio picker react to drags in its list: starting a drag calls
 * AudioPickerActivity.dragListenerStart off the main thread, while moving and ending a drag do
 * nothing.
 */
package com.garvovex.quick.edit.music.ui.activity

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.dragswipe.listener.OnItemDragListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AudioPickerDragListener(val activity: AudioPickerActivity) : OnItemDragListener {
    override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, i: Int) {
        // The coroutine is tied to the activity's lifecycle, so it is cancelled when the activity
        // is destroyed.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            AudioPickerActivity.dragListenerStart()
        }
    }

    override fun onItemDragMoving(
        source: RecyclerView.ViewHolder,
        from: Int,
        target: RecyclerView.ViewHolder,
        to: Int
    ) {
    }

    override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, i: Int) {

    }
}
