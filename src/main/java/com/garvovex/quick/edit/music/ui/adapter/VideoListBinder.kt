/*
 * Nothing is wired until attach runs. attach sets the adapter's fromType, gives the RecyclerView a
 * LinearLayoutManager and the adapter, and routes row taps, action-button taps and pull-to-refresh
 * to the constructor's callbacks.
 */
package com.garvovex.quick.edit.music.ui.adapter

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.bean.VideoInfo
import com.garvovex.quick.edit.music.databinding.FragmentVideoFilesBinding

/**
 * Wires VideoFilesFragment's list: a tap on a row goes to onSelect, the row's button to onAudio,
 * a pull to onRefresh.
 */
class VideoListBinder(
    private val context: Context,
    private val binding: FragmentVideoFilesBinding,
    private val adapter: SelectVideoAdapter,
    private val initialFromType: Int,
    private val onAudio: (VideoInfo?) -> Unit,
    private val onSelect: (VideoInfo?) -> Unit,
    private val onRefresh: () -> Unit,
) {
    fun attach() {
        // fromType is set before the adapter is attached, so the first bind already shows the
        // matching action label.
        adapter.fromType = initialFromType
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        // The callbacks take VideoInfo? because getItem returns the item at that position, or null
        // when there is none.
        adapter.setOnItemClickListener { list, _, position -> onSelect(list.getItem(position)) }
        adapter.addOnItemChildClickListener(R.id.videoAction) { list, _, position -> onAudio(list.getItem(position)) }
        // Ending the refresh spinner is left to whoever handles onRefresh.
        binding.swipeRefresh.setOnRefreshListener { onRefresh() }
    }
}
