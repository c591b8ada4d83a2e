package com.garvovex.quick.edit.music.ui.activity

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter

/** Click listener types of the screens' list adapters. */
object AdapterListeners {
    /** Told which row of an adapter was clicked. */
    fun interface OnItemClickListener {
        fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int)
    }
}
