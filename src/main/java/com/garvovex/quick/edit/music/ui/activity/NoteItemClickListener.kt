/*
 * Plays the note of the tapped ComposeMusicInfo item through SoundEffects.play, and an item whose
 * note is null also plays nothing.
 */
package com.garvovex.quick.edit.music.ui.activity

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garvovex.quick.edit.music.bean.ComposeMusicInfo
import com.garvovex.quick.edit.music.utils.SoundEffects

class NoteItemClickListener : AdapterCallbacks.ItemClickHandler {
    override fun onNoteItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // With a null item nothing plays.
        (adapter.getItem(position) as ComposeMusicInfo?)?.note?.let(SoundEffects::play)
    }
}
