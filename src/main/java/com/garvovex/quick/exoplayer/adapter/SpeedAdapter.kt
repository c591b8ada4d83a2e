/*
 * Lists playback speeds for ExoSpeedDialog, each row itemHeight pixels tall. setNewData replaces
 * the list and rebinds every row. Each row shows speedTex and speed and is tinted when select is
 * set. Clicks are wired through AdapterItemClickListener, and onItemClicked hands the item to the
 * listener set by setListener.
 */
package com.garvovex.quick.exoplayer.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garvovex.quick.exoplayer.databinding.ItemExoSpeedBinding
import com.garvovex.quick.exoplayer.info.ExoSpeedInfo

/** The playback speeds of ExoSpeedDialog, each row itemHeight tall; the chosen one is tinted. */
class SpeedAdapter(private val itemHeight: Int) : RecyclerView.Adapter<SpeedAdapter.SpeedViewHolder>() {

    private val data = ArrayList<ExoSpeedInfo>()
    private var listener: ((ExoSpeedInfo) -> Unit)? = null

    fun setNewData(list: List<ExoSpeedInfo>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    fun setListener(listener: (ExoSpeedInfo) -> Unit) {
        this.listener = listener
    }

    override fun getItemCount() = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SpeedViewHolder(ItemExoSpeedBinding.inflate(LayoutInflater.from(parent.context), parent, false).root)

    override fun onBindViewHolder(holder: SpeedViewHolder, position: Int) {
        val info = data[position]
        holder.itemView.layoutParams.height = itemHeight
        // The text is the label, then a space, then the speed; for example, "x" and 1.5 give "x
        // 1.5".
        holder.mTVSpeed.text = "${info.speedTex} ${info.speed}"
        holder.mTVSpeed.setTextColor(if (info.select) SELECTED_COLOR else Color.WHITE)
        // A new listener per bind keeps a recycled row from reporting its earlier item.
        holder.itemView.setOnClickListener(AdapterItemClickListener(this, info, 1))
    }

    class SpeedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mTVSpeed: TextView = findSpeedTextView(itemView)

        companion object {
            @JvmStatic
            fun findSpeedTextView(itemView: View): TextView = ItemExoSpeedBinding.bind(itemView).mTVSpeed
        }
    }

    companion object {
        /**
         * Internal, so DashAdapter tints its chosen row in the same colour.
         */
        internal val SELECTED_COLOR = Color.rgb(0x5E, 0xE6, 0xB5)

        @JvmStatic
        fun onItemClicked(adapter: SpeedAdapter, info: ExoSpeedInfo, view: View) {
            // With no listener set, the click does nothing.
            adapter.listener?.invoke(info)
        }
    }
}
