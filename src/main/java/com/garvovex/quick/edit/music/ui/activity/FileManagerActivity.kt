/*
 * Lists the device's audio files in Compose and lets the user act on them. loadData fills allData
 * from MediaLibrarySource on the IO dispatcher, while scanMusicFiles runs SearchFilesTask, and
 * setSearchFileIterative walks folders to collect files. updateList then either copies allData
 * into currentData or launches a filter job, and renderFileList draws currentData through
 * FileManagerActionHandler. Most buttons are numbered action objects built around this activity,
 * and they read and write its public state fields. As a Player.Listener it mirrors playback into
 * busyState and the view model, and it keeps one progress ticker running while playing. The three
 * permission and rename managers must be registered before super.onCreate.
 */
package com.garvovex.quick.edit.music.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import event.AddToList
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.base.BaseActivity
import com.garvovex.quick.edit.music.bean.MUSIC_FROM
import com.garvovex.quick.edit.music.bean.MediaItemInfo
import com.garvovex.quick.edit.music.bean.MusicInfo
import com.garvovex.quick.edit.music.bean.MusicTools
import com.garvovex.quick.edit.music.manager.CommonPermissionManager
import com.garvovex.quick.edit.music.manager.DeletePermissionManager
import com.garvovex.quick.edit.music.manager.MediaLibrarySource
import com.garvovex.quick.edit.music.manager.RenameManager
import com.garvovex.quick.edit.music.manager.UIManager
import com.garvovex.quick.edit.music.media3.MPlayer
import com.garvovex.quick.edit.music.model.MainViewModel
import com.garvovex.quick.edit.music.ui.theme.EmptyState
import com.garvovex.quick.edit.music.ui.theme.InfoStrip
import com.garvovex.quick.edit.music.ui.theme.QuickMediaListCard
import com.garvovex.quick.edit.music.ui.theme.QuickPlayBar
import com.garvovex.quick.edit.music.ui.theme.QuickSelectionHeader
import com.garvovex.quick.edit.music.ui.theme.SearchInputBar
import com.garvovex.quick.edit.music.ui.theme.TextActionButton
import com.garvovex.quick.edit.music.ui.theme.quickInk
import com.garvovex.quick.edit.music.utils.LocalMusicUtils
import com.garvovex.quick.edit.music.utils.SpUtils
import com.garvovex.quick.edit.music.widget.AgainPermissionDialog
import com.garvovex.quick.edit.music.widget.MusicMoreDialog
import com.garvovex.quick.edit.music.widget.WidgetSupplier
import com.garvovex.quick.edit.music.widget.getEditControl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.util.ArrayDeque
import kotlin.jvm.internal.Qa11_2

/**
 * Local audio files: the media library's audio, or a full scan of the storage on request; search
 * by name, play, share, rename, delete (one or a selection) and open a file in a tool.
 */
class FileManagerActivity : BaseActivity(), Player.Listener {

    companion object {
        /** Read by SharedComposePort before it restarts a list composable. */
        const val DEFAULT_KEY = 0

        /**
         * Checked against the lower-cased extension, so "Song.MP3" matches through "mp3"; a file
         * with any other extension is never collected by the scan.
         */
        private val AUDIO_EXTENSIONS = setOf("mp3", "wav", "flac", "aac", "m4a", "ogg", "opus", "amr", "wma", "ape")
    }

    /** Every audio file known: the media library's, or the last storage scan's. */
    val allData: SnapshotStateList<MusicInfo> = mutableStateListOf()

    /** The rows shown: allData filtered by the search text. */
    val currentData: SnapshotStateList<MusicInfo> = mutableStateListOf()
    /**
     * The files picked in select mode, in the order they were picked; toggleSelection keeps it in
     * step with each MusicInfo's select flag, and whether it is empty decides selectMode.
     */
    val selectedFiles: SnapshotStateList<MusicInfo> = mutableStateListOf()

    /**
     * While true, a row tap toggles selection instead of opening the file.
     */
    @JvmField val selectMode: MutableState<Boolean> = mutableStateOf(false)
    /** The selection bar at the bottom; Back closes it before it leaves the screen. */
    @JvmField val mDrawerOpen: MutableState<Boolean> = mutableStateOf(false)
    /** True while the media controller plays. */
    @JvmField val busyState: MutableState<Boolean> = mutableStateOf(false)
    /** The file whose "more" sheet is open. */
    @JvmField val selectedMusic: MutableState<MusicInfo?> = mutableStateOf(null)
    /** The file whose tool list is open. */
    @JvmField val currentMenuItem: MutableState<MusicInfo?> = mutableStateOf(null)
    @JvmField val isDialogVisible: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Shows AgainPermissionDialog; it is cleared when the user heads to settings and again when
     * the settings result comes back.
     */
    @JvmField val showPermissionDialog: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Starts from the SHOW_STORAGE_PERMISSION_BANNER preference (default true) and turns false
     * once Qa11_2.hasAllFilesAccess() holds.
     */
    @JvmField val showStoragePermissionBanner: MutableState<Boolean> = mutableStateOf(false)
    @JvmField val scanStarted: MutableState<Boolean> = mutableStateOf(false)
    /** The folder the scan is in. */
    @JvmField val searchName: MutableState<String> = mutableStateOf("")
    /**
     * scanMusicFiles hides it, so no search is typed during a scan.
     */
    @JvmField val showSearchEdit: MutableState<Boolean> = mutableStateOf(true)
    /**
     * While true the list area shows the scanning strip with searchName, and the header subtitle
     * reads scanning instead of the count.
     */
    @JvmField val progressVisible: MutableState<Boolean> = mutableStateOf(false)
    /**
     * True only while loadData reads the media library.
     */
    @JvmField val showLoading: MutableState<Boolean> = mutableStateOf(false)
    /**
     * The committed search text: the handler sets it, updateList filters by it, and the list's
     * scroll effect is keyed on it.
     */
    private val searchText: MutableState<String> = mutableStateOf("")
    /**
     * The position from MPlayer.getCurrentPosition, shown only in the playing row; refreshProgress
     * updates it.
     */
    private val playPosition = mutableLongStateOf(0L)
    /**
     * onIsPlayingChanged cancels this before it starts another, so at most one ticker runs.
     */
    private var progressJob: Job? = null
    /**
     * updateList cancels it before each new filter or reset.
     */
    private var searchJob: Job? = null

    /**
     * Lazy: FileManagerAction kind 2 builds it on first use, and the cast fails if that result is
     * not a MainViewModel.
     */
    val viewModel: MainViewModel by lazy { FileManagerAction(this, 2).invoke() as MainViewModel }
    val renameManager = RenameManager()
    val deletePermissionManager = DeletePermissionManager()
    val permissionManager = CommonPermissionManager()
    /**
     * Read off the main thread by loadData through snapshot().
     */
    private val mediaLibrary = MediaLibrarySource()

    /** Search text typed in the box arrives here 800 ms after the last change (message 1000). */
    val handler: Handler = Handler(Looper.getMainLooper()) { msg ->
        if (msg.what == 1000) {
            // msg.obj must be the String search text; anything else throws ClassCastException
            // here.
            searchText.value = msg.obj as String
            // updateList reads searchText, so the value is stored before the call.
            updateList()
        }
        // Returning true marks every message as handled, including codes other than 1000.
        true
    }

    /**
     * Registered in a field initializer, so registration happens during construction, before the
     * activity starts, as the Activity Result API requires.
     */
    private val storageLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        ActivityCallbacks(this, 2).onActivityResult(it)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered first: initContent, which runs inside super.onCreate, already asks for access.
        renameManager.register(this)
        deletePermissionManager.register(this)
        permissionManager.register(this)
        super.onCreate(savedInstanceState)
        // With this activity as owner, the callback is active only while the activity is started
        // and is removed on destroy.
        onBackPressedDispatcher.addCallback(this, InitContentBackCallback(this))
        // Bound to this activity's lifecycle, so "UPDATE_FILE" events reach ActivityEventObserver
        // kind 1 only while it is active.
        LiveEventBus.get<Any?>("UPDATE_FILE").observe(this, ActivityEventObserver(this, 1))
    }

    override fun initContent() {
        // For example, an unset preference (default true) without access gives true; a false
        // preference or granted access gives false. The cast throws if a non-Boolean value is
        // stored.
        showStoragePermissionBanner.value =
            SpUtils.getValue(true, "SHOW_STORAGE_PERMISSION_BANNER") as Boolean && !Qa11_2.hasAllFilesAccess()
        // Loading starts only from onGranted, which launches initViewsLoad on lifecycleScope.
        @Suppress("UNCHECKED_CAST")
        permissionManager.request(
            permissions = Qa11_2.getRequiredPermissions(MUSIC_FROM.LOCAL_AUDIO) as List<String>,
            deniedToastText = getString(R.string.file_manager_permission_deny_message_normal),
            onGranted = { lifecycleScope.launch { initViewsLoad(this@FileManagerActivity) } }
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs in a fresh coroutine on lifecycleScope on every resume, so it is cancelled if the
        // activity is destroyed first.
        lifecycleScope.launch { onResumeUpdate(this@FileManagerActivity) }
    }

    override fun onPause() {
        super.onPause()
        // Like onResume, each pause launches its own coroutine on lifecycleScope.
        lifecycleScope.launch { onPauseStop(this@FileManagerActivity) }
    }

    @Composable
    override fun InitViews() {
        renderScreen()
        // The more sheet exists only while selectedMusic is non-null; its onDismiss clears it, and
        // clip moves the file into currentMenuItem, which opens the tool list.
        selectedMusic.value?.let { info ->
            MusicMoreDialog(
                info = info,
                rename = { item -> FileManagerActionHandler(this, 2).invoke(item) },
                delete = { item -> FileManagerActionHandler(this, 3).invoke(item) },
                clip = { item -> currentMenuItem.value = item },
                play = { item, flag -> UIManager.startMusicPlayActivity(this, item, flag) },
                onDismiss = { selectedMusic.value = null }
            )
        }
        currentMenuItem.value?.let { info -> renderToolMenu(info) }
        if (showPermissionDialog.value) {
            AgainPermissionDialog(
                title = getString(R.string.dialog_storage_permission_request_title),
                content = getString(R.string.dialog_storage_permission_request_content),
                onDismissRequest = { FileManagerAction(this, 8).invoke() },
                onGoSetting = { openAllFilesAccessSettings() }
            )
        }
        permissionManager.PermissionDialogs()
        deletePermissionManager.DeleteDialogs()
        renameManager.RenameDialog()
    }

    @Composable
    fun renderScreen() {
        // From top to bottom: header, access banner, search bar, the list taking the leftover
        // height through weight(1f), play bar, and selection footer.
        Column(Modifier.fillMaxSize().background(quickInk)) {
            renderHeader()
            renderTabs()
            renderToolbar()
            Column(Modifier.weight(1f)) { renderList() }
            QuickPlayBar(viewModel, onOpen = { WidgetSupplier(this@FileManagerActivity, 1).invoke() }, onQueue = FileManagerAction(this@FileManagerActivity, 11))
            renderFooter()
        }
    }

    @Composable
    fun renderHeader() {
        QuickSelectionHeader(
            title = getString(R.string.file_manager_title),
            subtitle = if (progressVisible.value) getString(R.string.file_manager_scanning) else "共 ${currentData.size} 个音频",
            actionText = getString(R.string.file_manager_scan),
            onBack = FileManagerAction(this, 0),
            onAction = FileManagerAction(this, 10),
        )
    }

    /** The all-files access banner, while access is missing and the user has not closed it. */
    @Composable
    fun renderTabs() {
        if (showStoragePermissionBanner.value) {
            Row(Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                TextActionButton(getString(R.string.storage_banner_text), Modifier.weight(1f), FileManagerAction(this@FileManagerActivity, 5))
                TextActionButton("×", onClick = FileManagerAction(this@FileManagerActivity, 9))
            }
        }
    }

    @Composable
    fun renderToolbar() {
        if (showSearchEdit.value) {
            Row(Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 6.dp)) {
                SearchInputBar(searchText.value, getString(R.string.hint_audio_search)) {
                    MultiActionDispatcher(this@FileManagerActivity, searchText, 6).invoke(it)
                }
            }
        }
    }

    @Composable
    fun renderList() {
        // Precedence: a running scan shows the strip, else a media-library load shows the loading
        // text, else the list.
        if (progressVisible.value) {
            InfoStrip(getString(R.string.file_manager_scanning), searchName.value, modifier = Modifier.padding(12.dp))
        } else if (showLoading.value) {
            EmptyState(getString(R.string.dialog_loading_text), Modifier.fillMaxSize())
        } else {
            renderFileList(Modifier.fillMaxSize())
        }
    }

    @Composable
    fun renderFileList(modifier: Modifier) {
        val listState = rememberLazyListState()
        // Keyed on searchText, so the effect reruns whenever the committed search text changes.
        LaunchedEffect(searchText.value) { scrollToTopIfNotEmpty(this@FileManagerActivity, listState) }
        LazyColumn(
            modifier,
            state = listState,
            contentPadding = PaddingValues(horizontal = 12.dp, vertical = 4.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // The rows come from FileManagerActionHandler kind 4, which gets this LazyListScope as
            // its argument.
            FileManagerActionHandler(this@FileManagerActivity, 4).invoke(this)
        }
    }

    /** The selection bar: how many files are picked and the delete button. */
    @Composable
    fun renderFooter() {
        if (mDrawerOpen.value) {
            Row(Modifier.fillMaxWidth().padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                Text("已选 ${selectedFiles.size} 项", color = androidx.compose.ui.graphics.Color.White, modifier = Modifier.weight(1f))
                TextActionButton(getString(R.string.file_manager_delete_selected), onClick = FileManagerAction(this@FileManagerActivity, 1))
            }
        }
    }

    @Composable
    fun renderEmptyState() {
        EmptyState(getString(R.string.no_content), Modifier.fillMaxSize())
    }

    @Composable
    fun renderFileItem(info: MusicInfo) {
        FileItem(info)
    }

    /** One file: tap opens it (or plays it while music plays), long press selects it. */
    @Composable
    fun FileItem(info: MusicInfo) {
        // A row counts as playing only when the controller plays and the view model's current item
        // url equals this file's path; then the subtitle is position / duration, otherwise the
        // duration alone.
        val playing = busyState.value && viewModel.playMusicItem.value?.url == info.path
        val detail = if (playing) LocalMusicUtils.formatShortDuration(playPosition.longValue) + " / " +
            LocalMusicUtils.formatShortDuration(info.duration) else LocalMusicUtils.formatShortDuration(info.duration)
        Row(verticalAlignment = Alignment.CenterVertically) {
            QuickMediaListCard(
                title = info.filename ?: info.path.orEmpty(),
                subtitle = detail,
                onClick = if (selectMode.value) ({ toggleSelection(info) }) else FileManagerItemAction(this@FileManagerActivity, info, 0),
                onMoreClick = FileManagerItemAction(this@FileManagerActivity, info, 1),
                modifier = Modifier.weight(1f),
                onLongClick = { toggleSelection(info) },
                selected = info.select.value,
            )
            // The play button is left out on the row that is already playing.
            if (!playing) {
                TextActionButton("▶", onClick = FileManagerItemAction(this@FileManagerActivity, info, 2))
            }
        }
    }

    /** The tools a file can be opened in; a pick asks for the tool's permissions first. */
    @Composable
    fun renderToolMenu(info: MusicInfo) {
        AlertDialog(
            onDismissRequest = { FileManagerAction(this, 7).invoke() },
            confirmButton = {},
            text = {
                Column {
                    // Each tool clears currentMenuItem before ActivityCallback kind 2 gets the
                    // file and tool, so the dialog closes whatever the callback does.
                    getEditControl().forEach { tool: MusicTools ->
                        TextButton(onClick = {
                            currentMenuItem.value = null
                            ActivityCallback(this@FileManagerActivity, 2).invoke(info, tool)
                        }) { Text(tool.title.orEmpty()) }
                    }
                }
            },
        )
    }

    fun toggleSelection(info: MusicInfo) {
        // Example: with two files picked, untoggling one leaves one, so selectMode and the drawer
        // stay on; untoggling the last empties selectedFiles and turns both off.
        info.select.value = !info.select.value
        // remove finds the item with MusicInfo's equals.
        if (info.select.value) selectedFiles.add(info) else selectedFiles.remove(info)
        selectMode.value = selectedFiles.isNotEmpty()
        mDrawerOpen.value = selectMode.value
    }

    /**
     * Unlike onDrawerClosed, this leaves selectMode unchanged; the next toggleSelection recomputes
     * it.
     */
    fun clearSelection() {
        selectedFiles.forEach { it.select.value = false }
        selectedFiles.clear()
        mDrawerOpen.value = false
    }

    fun onDrawerClosed() {
        selectMode.value = false
        clearSelection()
    }

    /** The media library's audio files, newest first. */
    suspend fun loadData() {
        showLoading.value = true
        // Only the snapshot runs on IO; the lists and flags change on the caller's dispatcher,
        // which is Main when launched through lifecycleScope.
        val list = withContext(Dispatchers.IO) { mediaLibrary.snapshot() }
        // Clearing and then adding replaces the list; updateList then rebuilds currentData from
        // it.
        allData.clear()
        allData.addAll(list)
        showLoading.value = false
        updateList()
    }

    /**
     * The load is launched on lifecycleScope and not awaited; reloadFiles makes the same call.
     */
    fun refreshFiles() {
        lifecycleScope.launch { loadData() }
    }

    fun reloadFiles() = refreshFiles()

    /**
     * Filters again without reloading allData.
     */
    fun refreshData() = updateList()

    /** Shows allData filtered by the search text. */
    fun updateList() {
        searchJob?.cancel()
        val keyword = searchText.value.trim()
        // Whitespace-only text such as "  " trims to empty, so every file is shown at once on the
        // calling thread; otherwise filtering runs on Dispatchers.Default.
        if (keyword.isEmpty()) {
            currentData.clear()
            currentData.addAll(allData)
        } else {
            searchJob = lifecycleScope.launch(Dispatchers.Default) { applySearchFilter(this@FileManagerActivity, keyword) }
        }
    }

    /** Walks the whole storage for audio files; the result replaces the list. */
    fun scanMusicFiles() {
        // This switches the list area to the scanning strip.
        progressVisible.value = true
        showSearchEdit.value = false
        lifecycleScope.launch(Dispatchers.IO) {
            SearchFilesTask(this@FileManagerActivity)()
            // Set once SearchFilesTask returns, on the IO coroutine.
            scanStarted.value = false
        }
    }

    /** Collects the audio files under roots, folder by folder, without recursion. */
    fun setSearchFileIterative(roots: Array<File>, out: MutableList<MusicInfo>) {
        // Breadth-first: removeFirst takes entries in the order they were queued, and the explicit
        // queue keeps deep folder trees off the call stack.
        val pending = ArrayDeque<File>()
        roots.forEach { pending.add(it) }
        while (pending.isNotEmpty()) {
            val file = pending.removeFirst()
            if (file.isDirectory) {
                // App-private data and hidden folders are skipped.
                if (file.name.startsWith(".") || file.absolutePath.contains("/Android/data")) continue
                // Posts each visited folder to the UI thread through SearchFileNameUpdate;
                // runOnUiThread runs it at once when already on that thread.
                runOnUiThread(SearchFileNameUpdate(this, file)::invoke)
                // listFiles returns null for a folder that cannot be read, so such a folder adds
                // nothing.
                file.listFiles()?.forEach { pending.add(it) }
            } else if (file.extension.lowercase() in AUDIO_EXTENSIONS && file.length() > 0) {
                // Example: "Track.FLAC" of 1024 bytes is added with size 1024; "x.txt" and an
                // empty "y.mp3" are not.
                out.add(MusicInfo().apply {
                    path = file.absolutePath
                    filename = file.name
                    size = file.length()
                    lastModified = file.lastModified()
                })
            }
        }
    }

    fun replaceItem(list: MutableList<MusicInfo>, oldPath: String, info: MusicInfo) {
        // Matches by the old path or by identity, so a MusicInfo whose path was renamed still
        // finds its slot; only the first match is replaced, and nothing changes when none matches.
        val index = list.indexOfFirst { it.path == oldPath || it === info }
        if (index >= 0) list[index] = info
    }

    fun playMusic(info: MusicInfo) {
        // Without a path, nothing is queued or marked as playing.
        val path = info.path ?: return
        MPlayer.doAction(AddToList(path))
        // Marks the item as current right away rather than waiting for onMediaItemTransition.
        viewModel.playMusicItem.value = MediaItemInfo().convertToItem(path)
    }

    fun refreshProgress() {
        playPosition.longValue = MPlayer.getCurrentPosition()
        viewModel.refreshPlayProgress()
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        // The mediaId is used as the path for convertToItem; a null item or id leaves the current
        // item unchanged.
        mediaItem?.mediaId?.let { viewModel.playMusicItem.value = MediaItemInfo().convertToItem(it) }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        busyState.value = isPlaying
        viewModel.playStatus.value = isPlaying
        progressJob?.cancel()
        // Stopping leaves progressJob null; starting launches a new ProgressTick after the old one
        // is cancelled.
        progressJob = if (isPlaying) lifecycleScope.launch { ProgressTick(this@FileManagerActivity)() } else null
    }

    /** Back from the all-files access settings. */
    fun onPermissionResult() {
        showPermissionDialog.value = false
        // The banner can only go from shown to hidden here: once closed, it stays hidden even
        // without access.
        showStoragePermissionBanner.value = showStoragePermissionBanner.value && !Qa11_2.hasAllFilesAccess()
    }

    private fun openAllFilesAccessSettings() {
        showPermissionDialog.value = false
        // When isAtLeastR() is false, the dialog just closes and no settings screen opens.
        if (Qa11_2.isAtLeastR()) {
            // The package:<packageName> Uri targets this app's entry; the result comes back
            // through storageLauncher to ActivityCallbacks kind 2.
            storageLauncher.launch(
                Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.fromParts("package", packageName, null))
            )
        }
    }
}
