package com.garvovex.quick.edit.music.ui.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.bean.ComposeMusicInfo

/**
 * The composer's grid: one cell per note and beat, laid out column by column (a column is one
 * 500 ms beat). A selected cell is lit.
 */
class ComposeNoteAdapter(items: List<ComposeMusicInfo>) : BaseQuickAdapter<ComposeMusicInfo, QuickViewHolder>(items) {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) =
        QuickViewHolder(R.layout.item_compose_note, parent)

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: ComposeMusicInfo?) {
        holder.setText(R.id.tvNote, item?.note ?: "")
            .setBackgroundResource(R.id.tvNote, if (item?.isSelect == true) R.drawable.compose_cell_on else R.drawable.compose_cell_off)
    }
}
