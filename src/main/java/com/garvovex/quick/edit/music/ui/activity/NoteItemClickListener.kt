package com.garvovex.quick.edit.music.ui.activity

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garvovex.quick.edit.music.bean.ComposeMusicInfo
import com.garvovex.quick.edit.music.utils.NotePlayer

class NoteItemClickListener : AdapterCallbacks.ItemClickHandler {
    override fun onNoteItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // With a null item or note, `?.` passes null to NotePlayer.play instead of throwing here.
        NotePlayer.play((adapter.getItem(position) as ComposeMusicInfo?)?.note)
    }
}
