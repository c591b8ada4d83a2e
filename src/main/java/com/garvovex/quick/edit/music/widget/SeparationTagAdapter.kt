/*
 * Turns a MusicSeparationInfo list into TextView tags. getView inflates one tag per position,
 * showing its title and selected state, while setData swaps the list and then notifies
 * dataSetObservable.
 */
package com.garvovex.quick.edit.music.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.bean.MusicSeparationInfo

class SeparationTagAdapter : TagAdapter() {

    private val items: ArrayList<MusicSeparationInfo> = arrayListOf()
    var itemClickListener: CallbackTypes.ItemClickListener? = null

    override fun getCount(): Int {
        return items.size
    }

    override fun getView(position: Int, parent: ViewGroup?): View {
        // With a null root, the layout_ attributes on the inflated layout's root are ignored.
        val itemView = LayoutInflater.from(parent?.context).inflate(R.layout.kit_content_layout, null)
        val tabView = itemView.findViewById<TextView>(R.id.tag_name)!!
        val entity = items[position]
        tabView.text = entity.title
        itemView.isSelected = entity.isSelect
        // itemClickListener is read when the click happens, so a listener assigned after getView
        // still receives it, along with the live list.
        itemView.setOnClickListener { itemClickListener?.onItemClick(position, items, entity) }
        return itemView
    }

    fun setData(newData: List<MusicSeparationInfo>) {
        val snapshot = ArrayList(newData)
        items.clear()
        items.addAll(snapshot)
        dataSetObservable.notifyChanged()
    }

    fun getData(): List<MusicSeparationInfo> {
        return items
    }
}
