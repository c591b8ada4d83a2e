package com.garvovex.quick.filepicker.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import bus.LiveDataBus
import com.garvovex.quick.filepicker.databinding.FragmentQuickDirectoryBinding
import com.garvovex.quick.filepicker.filter.FileFilter
import helper.FileLister
import helper.PatternMatcher
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import text.MathUtils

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
    val mAdapter = QuickDirectoryAdapter()
    var searchkey = ""
    @JvmField
    var directory: File? = null
    var showMore = true
    var allData: List<File> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentQuickDirectoryBinding.inflate(inflater, container, false)
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // directory, fileFilter, fromType, showMore and showFab are read during view creation, so
        // they must be set before it.
        allData = FileLister.listFiles(directory, fileFilter)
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
        binding.emptyContainer.setOnClickListener { fileSelectListener?.onAddFile() }
        // Empties the list before the directory is read again.
        binding.rootLayout.setOnRefreshListener { mAdapter.setNewData(null)
            allData = FileLister.listFiles(directory, fileFilter)
            applyFilter() }
        // Each observer follows this fragment's lifecycle; the number passed selects the branch in
        // DirectoryEventObserver.
        val observable = LiveDataBus.with("DELETE_FILE", Pair::class.java)
        observable.observe(this, DirectoryEventObserver(this, 0))
        val UPDATE_FILE = LiveDataBus.with("UPDATE_FILE", Int::class.java)
        UPDATE_FILE.observe(this, DirectoryEventObserver(this, 1))
        LiveDataBus.with("UPDATE_NAME", Any::class.java).observe(this, DirectoryEventObserver(this, 2))
        LiveDataBus.with("SEARCH_FILE", Pair::class.java).observe(this, DirectoryEventObserver(this, 3))
        LiveDataBus.with("RESET_SEARCH_KEY", Pair::class.java).observe(this, DirectoryEventObserver(this, 4))
        LiveDataBus.with("BACK_RESET_SEARCH_KEY", String::class.java).observe(this, DirectoryEventObserver(this, 5))
    }
    fun applyFilter() {
        // An empty key shows every listed file at once; otherwise matching runs on the IO
        // dispatcher and the result reaches the adapter on Main.
        if (searchkey.isEmpty()) {
            mAdapter.setNewData(allData)
        } else {
            lifecycleScope.launch(Dispatchers.IO) {
                val data: MutableList<File> = ArrayList()
                val matcher = PatternMatcher<Any?>()
                for (item in allData) {
                    val words = MathUtils.toPatterns(searchkey)
                    val result: MutableList<Any?> = mutableListOf()
                    matcher.addPatterns(words)
                    matcher.buildFailLinks()
                    val name = item.name ?: ""
                    matcher.search(name, result)
                    // A file is kept only when the search records at least one hit in its name.
                    if (result.isNotEmpty()) {
                        data.add(item)
                    }
                }
                val main = Dispatchers.Main
                // The adapter is updated on the main thread only.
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
        // Lists the given directory without changing the directory field; observers pass that
        // field back in.
        allData = FileLister.listFiles(directory, fileFilter)
        applyFilter()
    }

    companion object {
        /**
         * Compared against searchkey length in DirectoryEventObserver, so length above 0 means a
         * key is set.
         */
        const val DEFAULT_INDEX = 0
    }
}
