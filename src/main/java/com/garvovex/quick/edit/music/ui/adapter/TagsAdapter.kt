/*
 * Backs a TagsLayout with a list of strings. setData replaces the list and setSelect replaces the
 * selected text. Each then notifies dataSetObservable, so the layout rebuilds its views through
 * getCount and getView. getView inflates a new view on every call.
 */
package com.garvovex.quick.edit.music.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.widget.TagAdapter

/**
 * Text tags for a TagsLayout; the tag equal to the selected text is shown selected, and a click
 * hands (position, items, text) to the listener.
 */
class TagsAdapter : TagAdapter() {

    private val items = arrayListOf<String>()
    private var selected: String? = null
    private var listener: ((Any?, Any?, Any?) -> Any?)? = null

    override fun getCount(): Int = items.size

    override fun getView(pos: Int, parent: ViewGroup?): View {
        val itemView = LayoutInflater.from(parent?.context).inflate(R.layout.kit_content_layout, parent, false)
        val text = items[pos]
        itemView.findViewById<TextView>(R.id.tag_name)?.text = text
        // Selection is compared by text, so every tag equal to selected is lit; a null selected
        // lights none.
        itemView.isSelected = text == selected
        // The listener gets the live items list, not a copy, so a later setData changes what it
        // holds.
        itemView.setOnClickListener { listener?.invoke(pos, items, text) }
        return itemView
    }

    fun setSelect(text: String?) {
        selected = text
        dataSetObservable.notifyChanged()
    }

    fun setData(data: List<String>) {
        items.clear()
        items.addAll(data)
        dataSetObservable.notifyChanged()
    }

    /**
     * Replaces any earlier listener; clicks before this call do nothing.
     */
    fun setItemClickListener(listener: (Any?, Any?, Any?) -> Any?) {
        this.listener = listener
    }
}
