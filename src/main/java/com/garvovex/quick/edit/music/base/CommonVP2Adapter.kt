/*
 * Shows a list of already built Fragment instances in a ViewPager2. A parallel list holds an id
 * per fragment, taken from its hashCode, so FragmentStateAdapter can tell which items survive a
 * change. data and dataHash must stay equal in length and order, and each mutator here updates
 * both.
 */
package com.garvovex.quick.edit.music.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class CommonVP2Adapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fragmentManager, lifecycle) {
    val data = mutableListOf<Fragment>()
    val dataHash = mutableListOf<Long>()


    override fun getItemCount() = data.size
    override fun createFragment(position: Int): Fragment {
        return data[position]
    }


    /**
     * FragmentStateAdapter pairs these ids with containsItem to decide which fragments to keep
     * after a data change.
     */
    override fun getItemId(position: Int): Long {
        return dataHash[position]
    }


    override fun containsItem(itemId: Long): Boolean {
        return dataHash.contains(itemId)
    }

    fun addList(data: Collection<Fragment>){
        data.forEach {
            dataHash.add(it.hashCode().toLong())
        }
        this.data.addAll(data)

        // The range starts after the old items: 3 present plus 2 added gives itemCount 5, so
        // positions 3 to 4 are notified.
        notifyItemRangeInserted(itemCount - data.size, data.size)
    }

    fun setList(data: Collection<Fragment>){
        this.data.clear()
        dataHash.clear()
        this.data.addAll(data)
        this.data.forEach {
            dataHash.add(it.hashCode().toLong())
        }
        notifyDataSetChanged()
    }

    fun setNewList(data: Collection<Fragment>){
        // Reports one removal at position 0 per old item before the lists are replaced.
        this.data.forEachIndexed { _, _ ->
            notifyItemRemoved(0)
        }
        this.data.clear()
        dataHash.clear()
        this.data.addAll(data)
        this.data.forEach {
            dataHash.add(it.hashCode().toLong())
        }
        notifyDataSetChanged()
    }



}
