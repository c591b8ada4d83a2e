/*
 * Lists track choices for ExoDashDialog. setNewData replaces the whole list. Each bound row takes
 * the current height, shows the auto label for auto or format-less entries and otherwise a track
 * name, and is tinted with SpeedAdapter.SELECTED_COLOR when select is set. Row clicks go through
 * AdapterItemClickListener, and onItemClicked passes the item to listener.
 */
package com.garvovex.quick.exoplayer.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.TrackNameProvider
import androidx.recyclerview.widget.RecyclerView
import com.garvovex.quick.exoplayer.R
import com.garvovex.quick.exoplayer.databinding.ItemExoDashBinding
import com.garvovex.quick.exoplayer.info.ExoDashInfo

/** The tracks of ExoDashDialog ("Auto" first), each row height tall; the chosen one is tinted. */
@UnstableApi
class DashAdapter : RecyclerView.Adapter<DashAdapter.DashViewHolder>() {

    /**
     * Should be set before rows bind; left at 0, every row is made zero pixels tall.
     */
    var height = 0
    var listener: ((ExoDashInfo) -> Unit)? = null
    var trackNameProvider: TrackNameProvider? = null
    private val data = ArrayList<ExoDashInfo>()

    fun setNewData(list: List<ExoDashInfo>) {
        data.clear()
        data.addAll(list)
        // Rebinds every row, so a changed selection tint shows everywhere.
        notifyDataSetChanged()
    }

    override fun getItemCount() = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        DashViewHolder(ItemExoDashBinding.inflate(LayoutInflater.from(parent.context), parent, false).root)

    override fun onBindViewHolder(holder: DashViewHolder, position: Int) {
        val info = data[position]
        holder.itemView.layoutParams.height = height
        val format = info.format
        holder.mTVSpeed.text = if (info.isAuto || format == null) {
            holder.itemView.context.getString(R.string.app_auto)
        } else {
            // Without a name provider, the row shows the format id, or empty text when the id is
            // null.
            trackNameProvider?.getTrackName(format) ?: format.id.orEmpty()
        }
        holder.mTVSpeed.setTextColor(if (info.select) SpeedAdapter.SELECTED_COLOR else Color.WHITE)
        // A new listener on each bind captures this row's item, so a recycled holder never reports
        // the item it showed before.
        holder.itemView.setOnClickListener(AdapterItemClickListener(this, info, 0))
    }

    class DashViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mTVSpeed: TextView = findSpeedTextView(itemView)

        companion object {
            @JvmStatic
            fun findSpeedTextView(itemView: View): TextView = ItemExoDashBinding.bind(itemView).mTVSpeed
        }
    }

    companion object {
        @JvmStatic
        fun onItemClicked(adapter: DashAdapter, info: ExoDashInfo, view: View) {
            // While listener is null the click is ignored.
            adapter.listener?.invoke(info)
        }
    }
}
