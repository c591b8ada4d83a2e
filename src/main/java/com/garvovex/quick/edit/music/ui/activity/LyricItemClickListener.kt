/*
 * Opens a dialog for the clicked lyric row: actionId 0 edits its text, and any other id asks
 * before deleting it. Both branches read the row from lyricAdapter, convert it with toLyricLine
 * and do nothing if the item is missing.
 */
package com.garvovex.quick.edit.music.ui.activity

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.base.PPTipDialog
import com.garvovex.quick.edit.music.media3.lyric.LyricNode
import com.garvovex.quick.edit.music.ui.dialog.EditLyricDialog

class LyricItemClickListener(
    val activity: LyricMakeActivity,
    val actionId: Int
) : AdapterListeners.OnItemClickListener {
    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        with(activity) {
        when(actionId) {
        0 -> {
            val content = (lyricAdapter.getItem(position) as LyricNode?)?.toLyricLine()
            if (content != null) {
                // The dialog reports back through WaveLyricBinder, which is built with the row's
                // position and line, and the dialog starts with the line's current text.
                val edit = WaveLyricBinder(activity, position, content)
                val dialog = EditLyricDialog()
                dialog.setListener(edit)
                dialog.setText(content.content)
                dialog.show(supportFragmentManager, "EditLyricDialog")
            }
        }
        else -> {
            val content = (lyricAdapter.getItem(position) as LyricNode?)?.toLyricLine()
            if (content != null) {
                // On confirm, LyricDeleteConfirm in mode 0 removes the row at this position; the
                // message names the lyric text.
                val dialog = PPTipDialog.DialogStepBuilder.newBuilder()
                    .setContent(getString(R.string.delete_lyric_because, content!!.content))
                    .setTitle(getString(R.string.delete))
                    .setConfirmListener(LyricDeleteConfirm(activity, position))
                    .build()
                dialog.show(supportFragmentManager, "PPTipDialog")
            }
        }
        }
        }
    }
}
