/*
 * Handles drag callbacks by making the same Qb13_2.q_fx_10 call on each move and each selection
 * change, while a swipe runs nothing.
 */
package com.garvovex.quick.edit.music.ui.activity

import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.Qb13_2

class ItemTouchHandler : ItemDragHelper.OnDragListener {
    override fun onMove(
        source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder
    ) {
        Qb13_2.q_fx_10()
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, position: Int) {}

    override fun onSelectedChanged(actionState: Int) {
        Qb13_2.q_fx_10()
    }

}
