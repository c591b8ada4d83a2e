/*
 * Binds beat dots in two ways. A full bind sets the dot's size from accentBeats and clears its lit
 * state. A bind carrying "NOTIFY_ITEM" only lights the dot and fades it, leaving its size as it
 * was.
 */
package com.garvovex.quick.edit.music.ui.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.bean.MetronomeUIInfo

/**
 * One dot per beat of the bar; accented beats are drawn larger. The "NOTIFY_ITEM" payload, sent
 * on every tick, flashes the dot of the beat that just sounded.
 */
class MetronomeBeatAdapter(private val accentBeats: () -> List<Int>) : BaseQuickAdapter<MetronomeUIInfo, QuickViewHolder>() {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) =
        QuickViewHolder(R.layout.item_metronome_beat, parent)

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: MetronomeUIInfo?) {
        val dot = holder.getView<android.view.View>(R.id.vBeat)
        // accentBeats is read on every full bind, so a changed accent list shows after the next
        // rebind. A null item is drawn at the smaller 0.7 scale.
        val scale = if (item != null && item.best in accentBeats()) 1f else 0.7f
        dot.scaleX = scale
        dot.scaleY = scale
        dot.isSelected = false
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: MetronomeUIInfo?, payloads: List<Any>) {
        // Payload lists without "NOTIFY_ITEM", empty ones included, go to the superclass bind
        // instead.
        if (!payloads.contains("NOTIFY_ITEM")) return super.onBindViewHolder(holder, position, item, payloads)
        val dot = holder.getView<android.view.View>(R.id.vBeat)
        dot.isSelected = true
        // The dot fades to 0.4 alpha over 120 ms, then its end action restores full alpha and
        // unlights it.
        dot.animate().alpha(0.4f).setDuration(120).withEndAction {
            dot.alpha = 1f
            dot.isSelected = false
        }.start()
    }
}
