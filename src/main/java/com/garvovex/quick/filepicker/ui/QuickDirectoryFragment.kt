/*
 * Shows one directory's files in a list, narrowed by a search key that bus events can change.
 * allData holds the full listing read through FileUtils.listFiles with fileFilter. applyFilter
 * builds what the adapter shows from allData and searchkey, so every reload reads the listing
 * again and then filters it. directory, fileFilter, fromType, showMore and showFab are read in
 * onViewCreated, so they must be set before the view is created.
 */
package com.garvovex.quick.filepicker.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import ahocorasick.AhoCorasick
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garvovex.quick.filepicker.databinding.FragmentQuickDirectoryBinding
import com.garvovex.quick.filepicker.filter.FileFilter
import files.FileUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

//文件选择文件夹
class QuickDirectoryFragment : Fragment() {
    lateinit var binding: FragmentQuickDirectoryBinding
    var fromType = 0
    @JvmField
    var fileSelectListener: FileSelectListener? = null
    @JvmField
    var fileFilter: FileFilter? = null
    @JvmField
    var showFab = false
    /**
     * The click listener indexes this adapter's data by position, so positions refer to the
     * filtered list that is on screen.
     */
    val mAdapter = QuickDirectoryAdapter()
    var searchkey = ""
    @JvmField
    var directory: File? = null
    var showMore = true
    var allData: List<File> = ArrayList()
    /**
     * applyFilter cancels this job first, so an older search is stopped when it reaches
     * withContext and does not replace a newer result.
     */
    private var filterJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentQuickDirectoryBinding.inflate(inflater, container, false)
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        allData = FileUtils.listFiles(directory, fileFilter)
        applyFilter()
        mAdapter.setOnItemClickListener(DirectoryItemClickListener(this))
        mAdapter.setOnItemChildClickListener(DirectoryItemChildClickListener(this))
        binding.fileList.layoutManager = LinearLayoutManager(activity)
        mAdapter.mode = fromType
        mAdapter.showCheck = showMore
        binding.fileList.setAdapter(mAdapter)
        binding.fileList.setEmptyView(binding.pathBar)
        if (showFab)
            binding.emptyContainer.visibility = View.VISIBLE
        else
            binding.emptyContainer.visibility = View.GONE
        binding.emptyContainer.setOnClickListener { fileSelectListener?.isSelectionMode() }
        // The list is cleared, reloaded and filtered, and the spinner stops at once, before any
        // background filtering has finished.
        binding.refreshLayout.setOnRefreshListener { mAdapter.setNewData(emptyList())
            allData = FileUtils.listFiles(directory, fileFilter)
            applyFilter()
            binding.refreshLayout.isRefreshing = false }
        // Each observer is tied to this fragment's lifecycle and stops receiving events when it is
        // destroyed; the integer selects the branch in DirectoryEventObserver.
        val observable = LiveEventBus.get<Any?>("DELETE_FILE")
        observable.observe(this, DirectoryEventObserver(this, 0))
        val UPDATE_FILE = LiveEventBus.get<Any?>("UPDATE_FILE")
        UPDATE_FILE.observe(this, DirectoryEventObserver(this, 1))
        LiveEventBus.get<Any?>("UPDATE_NAME").observe(this, DirectoryEventObserver(this, 2))
        LiveEventBus.get<Any?>("SEARCH_FILE").observe(this, DirectoryEventObserver(this, 3))
        LiveEventBus.get<Any?>("RESET_SEARCH_KEY").observe(this, DirectoryEventObserver(this, 4))
        LiveEventBus.get<Any?>("BACK_RESET_SEARCH_KEY").observe(this, DirectoryEventObserver(this, 5))
    }
    fun applyFilter() {
        filterJob?.cancel()
        // These copies let the coroutine use the values from call time even if the fields change
        // while it runs.
        val key = searchkey
        val source = allData
        if (key.isEmpty()) {
            // An empty key shows the full list straight away on the calling thread, with no
            // coroutine.
            mAdapter.setNewData(allData)
        } else {
            filterJob = lifecycleScope.launch(Dispatchers.IO) {
                val data: MutableList<File> = ArrayList()
                val matcher = AhoCorasick()
                for (item in source) {
                    // The key is trimmed and split on whitespace, so "  pdf  doc " gives the
                    // patterns ["pdf", "doc"].
                    val words = key.trim().split(Regex("\\s+"))
                    val result = ArrayList<String>()
                    matcher.addPatterns(words)
                    matcher.buildFailLinks()
                    val name = item.name ?: ""
                    matcher.search(name, result)
                    // A file is kept when the search puts at least one match for its name into
                    // result.
                    if (result.isNotEmpty()) {
                        data.add(item)
                    }
                }
                val main = Dispatchers.Main
                // Adapter updates must run on the main thread, so the list built on the IO
                // dispatcher is handed over here.
                withContext(main) {
                    mAdapter.setNewData(data)
                }
            }
        }
    }

    /**
     * 重新加载目录
     *
     * @param directory 要加载的目录
     */
    fun reloadDirectory(directory: File?) {
        // This lists the parameter rather than the directory field; the callers shown pass
        // fragment.directory.
        allData = FileUtils.listFiles(directory, fileFilter)
        applyFilter()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
