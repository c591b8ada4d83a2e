/*
 * Handles list item clicks, choosing by actionId and casting the stored activity to the type that
 * branch needs: 0 removes the row from an AudioPickerActivity list, anything else acts on a
 * UserProfileActivity list.
 */
package com.garvovex.quick.edit.music.ui.activity

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garvovex.quick.edit.music.base.BaseAppCompatActivity

class AdapterItemClickListener(
    val activity: BaseAppCompatActivity<*>,
    val actionId: Int
) : AdapterListeners.OnItemClickListener {
    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        when (actionId) {
        0 -> with(activity as AudioPickerActivity) {
            adapter.removeAt(position)
            // Once the last row is removed, the list container is hidden.
            if (adapter.items.isEmpty()) {
                binding.listContainer.visibility = View.GONE
            }
        }
        else -> {
            with(activity as UserProfileActivity) {
                // Sets expand to true on every other item, then flips the clicked one.
                mAdapter.items.forEachIndexed { index, item ->
                    if (index != position) {
                        item.expand = true
                    }
                }
                mAdapter.getItem(position)?.let {
                    it.expand = !it.expand
                }
                mAdapter.notifyDataSetChanged()
            }
        }
    }
    }
}
