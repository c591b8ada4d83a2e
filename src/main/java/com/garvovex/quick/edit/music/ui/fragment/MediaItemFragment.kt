/*
 * Shows the media library as a Compose list and keeps it in step with the catalog and with
 * app-wide bus events. loadData reads a snapshot on the IO dispatcher, and acceptCatalog replaces
 * allData and calls filterVisibleMusic. That call either copies allData straight into currentData
 * or runs a background search that fills it. The bus observers act only while the fragment is
 * resumed, and three of them also require their event's type to match fromType. Stale load and
 * search results are dropped by request id and by query comparison.
 */
package com.garvovex.quick.edit.music.ui.fragment

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.lifecycleScope

import com.jeremyliao.liveeventbus.LiveEventBus
import com.garvovex.quick.edit.music.base.LocalComponentFragment
import com.garvovex.quick.edit.music.bean.MusicInfo
import com.garvovex.quick.edit.music.manager.MediaLibrarySource
import com.garvovex.quick.edit.music.ui.theme.MediaLibraryListView
import com.garvovex.quick.filepicker.ui.FileSelectListener

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Being a function of List<MusicInfo> lets a caller push a ready catalog through invoke instead of
 * waiting for loadData.
 */
class MediaItemFragment : LocalComponentFragment(), (List<MusicInfo>) -> Unit {

    var fileClickListener: FileSelectListener? = null
    /**
     * Matched against the bus payloads: the second value of DELETE_FILE, the first of SEARCH_FILE,
     * and the whole ON_BACK_PRESSED value.
     */
    var fromType: Int = 0
    private var filterJob: Job? = null
    // Bus observers are bound to the fragment's lifecycle, so they are added only once
    private var busObserversAdded = false
    // Only the newest load request may publish its result
    private var loadRequestId: Long = 0
    var refreshLoading: MutableState<Boolean> = mutableStateOf(false)
    var initialLoading: MutableState<Boolean> = mutableStateOf(true)
    val searchData = mutableStateOf("")
    val listState by lazy { LazyListState() }
    /**
     * What the list displays: either a full copy of allData or the latest search result for
     * searchData.
     */
    var currentData: SnapshotStateList<MusicInfo> = mutableStateListOf<MusicInfo>()
    /**
     * The full catalog from the last accepted snapshot; deletions are removed here first and then
     * filtered into currentData.
     */
    var allData: SnapshotStateList<MusicInfo> = mutableStateListOf<MusicInfo>()

    private val mediaLibrary = MediaLibrarySource()

    @Composable
    override fun InitViews() {
        MediaLibraryListView(
            listState,
            currentData,
            refreshLoading.value,
            initialLoading.value,
            fromType,
            {
                // The spinner turns on here and is cleared by acceptCatalog 600 ms after the data
                // arrives.
                refreshLoading.value = true
                loadData()
            }, { position ->
                MediaItemPathHandler(this, 0).invoke((position as MusicInfo).path.orEmpty())
            }, {
                MediaItemPathHandler(this, 1).invoke((it as MusicInfo).path.orEmpty())
            }
        )

        // InitViews can run on every recomposition, and this flag keeps each observer from being
        // registered again on later passes.
        if (!busObserversAdded) {
        busObserversAdded = true
        LiveEventBus.get("DELETE_FILE", Pair::class.java)
            .observe(this) {
                if (isResumed && fromType == it.second) {
                    it.first?.let {
                        val wrapMusic = it as MusicInfo
                        allData.let {
                            // The sheet's MusicInfo is built anew from the file, so the row is
                            // found by its path.
                            it.removeAll { music -> music.path == wrapMusic.path }
                            filterVisibleMusic()
                        }
                    }
                }
            }

        LiveEventBus.get("UPDATE_NAME", Any::class.java).observe(this) { name ->
            lifecycleScope.launch {
                delay(300)
                // The catalog is read again rather than patched, so the renamed entry comes from
                // the fresh snapshot.
                val list = withContext(Dispatchers.IO) { mediaLibrary.snapshot() }
                acceptCatalog(list)
                // Keep the renamed item in view unless a search is active
                if (isResumed && searchData.value.isEmpty()) {
                    // With no search active, currentData mirrors allData, so an index in the
                    // snapshot is also the row's position on screen.
                    val index = list.indexOfFirst { it.filename == name }
                    if (index >= 0) listState.requestScrollToItem(index)
                }
            }
        }

        LiveEventBus.get("ON_BACK_PRESSED", Int::class.java).observe(this) {
            if (isResumed && it == fromType) {
                activity?.finish()
            }
        }

        LiveEventBus.get("SEARCH_FILE", Pair::class.java)
            .observe(this) { event ->
                if (isResumed && event.first == fromType) {
                    val keyword = event.second as CharSequence
                    searchData.value = keyword.toString()
                    filterVisibleMusic()
                }
            }

        LiveEventBus.get("RESET_SEARCH_KEY", Pair::class.java)
            .observe(this) {
                if (isResumed) {
                    searchData.value = ""
                    filterVisibleMusic()
                }
            }
        }
    }

    override fun onInitLazyData() {
        super.onInitLazyData()
        loadData()
    }

    private fun acceptCatalog(list: List<MusicInfo>) {
        allData.clear()
        allData.addAll(list)
        filterVisibleMusic()
        initialLoading.value = false
        // Main.immediate runs at once when already on the main thread; the 600 ms delay keeps the
        // refresh indicator visible briefly.
        lifecycleScope.launch(Dispatchers.Main.immediate) {
            delay(600)
            refreshLoading.value = false
        }
    }

    fun filterVisibleMusic() {
        // Cancelling first means an older search cannot overwrite the result of this call,
        // including the synchronous empty-query path below.
        filterJob?.cancel()
        val query = searchData.value.trim()
        if (query.isEmpty()) {
            currentData.clear()
            currentData.addAll(allData)
            return
        }

        // The background search works on a plain copy, so main-thread edits to allData cannot
        // change the list it reads.
        val source = allData.toList()
        filterJob = lifecycleScope.launch(Dispatchers.Default) {
            val result = mediaLibrary.search(source, query)
            withContext(Dispatchers.Main.immediate) {
                // Discard results for a query that is no longer current
                if (query == searchData.value.trim()) {
                    currentData.clear()
                    currentData.addAll(result)
                }
            }
        }
    }

    fun loadData() {
        // If refreshes 1 and 2 overlap and 1 finishes last, its id 1 no longer equals
        // loadRequestId 2, so it is discarded.
        val requestId = ++loadRequestId
        lifecycleScope.launch(Dispatchers.IO) {
            val result = mediaLibrary.snapshot()
            withContext(Dispatchers.Main.immediate) {
                if (requestId == loadRequestId) {
                    acceptCatalog(result)
                }
            }
        }
    }

    override fun invoke(p1: List<MusicInfo>) {
        // acceptCatalog edits Compose state, so the list is applied on the main thread whatever
        // thread calls invoke.
        lifecycleScope.launch(Dispatchers.Main.immediate) {
            acceptCatalog(p1)
        }
    }
}
