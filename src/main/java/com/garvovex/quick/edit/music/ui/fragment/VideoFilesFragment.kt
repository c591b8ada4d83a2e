/*
 * Shows a list of videos, loading a snapshot from VideoLibrarySource on the IO dispatcher and
 * filtering it by the current search query before submitting rows to SelectVideoAdapter.
 * onInitFastData hosts the export dialogs in Compose, attaches VideoListBinder and subscribes
 * three event-bus observers; onInitLazyData then starts the first load. Stale results are dropped:
 * loads by a request counter, searches by comparing the launched query with the current one.
 */
package com.garvovex.quick.edit.music.ui.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garvovex.quick.edit.music.base.LocalBindingFragment
import com.garvovex.quick.edit.music.bean.VideoInfo
import com.garvovex.quick.edit.music.databinding.FragmentVideoFilesBinding
import com.garvovex.quick.edit.music.manager.UIManager
import com.garvovex.quick.edit.music.manager.VideoAudioExportFlow
import com.garvovex.quick.edit.music.manager.VideoLibrarySource
import com.garvovex.quick.edit.music.ui.adapter.SelectVideoAdapter
import com.garvovex.quick.edit.music.ui.adapter.VideoListBinder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 视频文件列表：列表、刷新、搜索与导出流程由这里编排。
 */
class VideoFilesFragment : LocalBindingFragment<FragmentVideoFilesBinding>() {

    companion object {
        private const val DEFAULT_FROM_TYPE = 0
    }

    /**
     * Read when a row is tapped: 1 makes the audio action open the player and selection post to
     * "SELECT_FILE"; any other value exports on the audio action and plays on selection.
     */
    var fromType = DEFAULT_FROM_TYPE
    val mAdapter = SelectVideoAdapter()
    private var searchJob: Job? = null
    private val exportFlow = VideoAudioExportFlow()
    private val videoLibrary = VideoLibrarySource()
    /**
     * Bumped by every loadData call; if loads 1 and 2 overlap and load 1 finishes last, its id no
     * longer matches and its result is discarded.
     */
    private var loadRequestId: Long = 0L
    /**
     * Trimmed before use; blank shows every loaded video without filtering.
     */
    var searchQuery: String = ""
    private var allVideos: List<VideoInfo> = emptyList()

    override fun getBindings(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentVideoFilesBinding {
        return FragmentVideoFilesBinding.inflate(inflater, container, false)
    }

    override fun onInitFastData() {
        (binding as FragmentVideoFilesBinding).composeView.setContent {
            // Export dialogs render inside this ComposeView, so the export flow needs it set
            // before start is called.
            exportFlow.RenderDialogs()
        }
        VideoListBinder(
            context = requireContext(),
            binding = binding as FragmentVideoFilesBinding,
            adapter = mAdapter,
            initialFromType = fromType,
            onAudio = { videoInfo ->
                if (fromType == 1) {
                    UIManager.startVideoPlayer(requireContext(), videoInfo?.path, videoInfo?.name)
                } else {
                    exportFlow.start(activity, videoInfo)
                }
            },
            onSelect = { videoInfo ->
                if (fromType == 1) {
                    LiveEventBus.get("SELECT_FILE", Pair::class.java)
                        .post(Pair("video", videoInfo))
                } else {
                    UIManager.startVideoPlayer(requireContext(), videoInfo?.path, videoInfo?.name)
                }
            },
            onRefresh = { loadData() }
        ).attach()

        val liveEventBus = LiveEventBus.get<Any?>("SEARCH_FILE")
        // Observing with this fragment as lifecycle owner ties each subscription to the fragment's
        // lifecycle.
        liveEventBus.observe(this, VideoFilesObserver(this, 1))

        val resetLiveEventBus = LiveEventBus.get<Any?>("RESET_SEARCH_KEY")
        resetLiveEventBus.observe(this, VideoFilesObserver(this, 2))

        val onBackPressed = LiveEventBus.get<Any?>("ON_BACK_PRESSED")
        onBackPressed.observe(this, VideoFilesObserver(this, 0))

    }

    override fun onInitLazyData() {
        super.onInitLazyData()
        loadData()
    }

    fun loadData() {
        val requestId = ++loadRequestId
        lifecycleScope.launch(Dispatchers.IO) {
            val videos = videoLibrary.snapshot()
            withContext(Dispatchers.Main.immediate) {
                // 只处理最近一次加载请求的结果
                if (requestId != loadRequestId) return@withContext
                allVideos = videos
                renderVideoRows()
                // Any exception from reaching the binding is swallowed, so a late result cannot
                // crash the fragment.
                runCatching { (binding as FragmentVideoFilesBinding).swipeRefresh.isRefreshing = false }
            }
        }
    }

    fun renderVideoRows() {
        // Cancelling first also stops an older filter from overwriting an unfiltered list
        // submitted below.
        searchJob?.cancel()
        val query = searchQuery.trim()
        // The copy lets the background filter work on a fixed list even if allVideos is reassigned
        // meanwhile.
        val source = allVideos.toList()
        if (query.isEmpty()) {
            mAdapter.submitList(source)
            return
        }
        searchJob = lifecycleScope.launch(Dispatchers.Default) {
            val filtered = videoLibrary.search(source, query)
            withContext(Dispatchers.Main.immediate) {
                // 搜索词已变化时丢弃过期结果
                if (query != searchQuery.trim()) return@withContext
                mAdapter.submitList(filtered)
            }
        }
    }

}
