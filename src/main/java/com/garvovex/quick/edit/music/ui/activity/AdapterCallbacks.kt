package com.garvovex.quick.edit.music.ui.activity

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter

/** Click handler types of the composer's note list. */
object AdapterCallbacks {
    /** Told which note row of an adapter was clicked. */
    fun interface ItemClickHandler {
        fun onNoteItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int)
    }
}
