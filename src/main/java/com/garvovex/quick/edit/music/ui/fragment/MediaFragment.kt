/*
 * Hosts a seven-page ViewPager2 of audio, video and per-folder file lists below a Compose header
 * with two tab rows and a search bar. Tabs pick a page through setCurrentItem, and onPageSelected
 * writes the matching tab indices and search hint back into Compose state, so both stay in step.
 * Audio file clicks open playback, fill fileInfo to show the more-actions dialog, or go out on the
 * LiveEventBus, depending on fromType. Refresh requests that arrive before the view exists are
 * parked in refreshPending and run from onInitLazyData. All-files access is requested through a
 * settings screen, and returning from it triggers a refresh.
 */
package com.garvovex.quick.edit.music.ui.fragment

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp
import androidx.viewpager2.widget.ViewPager2
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.base.CommonVP2Adapter
import com.garvovex.quick.edit.music.base.LocalBindingFragment
import com.garvovex.quick.edit.music.base.LocalFragment
import com.garvovex.quick.edit.music.base.PPTipDialog
import com.garvovex.quick.edit.music.bean.MusicInfo
import com.garvovex.quick.edit.music.databinding.FragmentMediaBinding
import com.garvovex.quick.edit.music.manager.CommonPermissionManager
import com.garvovex.quick.edit.music.manager.DeletePermissionManager
import com.garvovex.quick.edit.music.manager.RenameManager
import com.garvovex.quick.edit.music.manager.UIManager
import com.garvovex.quick.edit.music.ui.theme.Dp_12
import com.garvovex.quick.edit.music.ui.theme.Dp_6
import com.garvovex.quick.edit.music.ui.theme.PrimaryTabs
import com.garvovex.quick.edit.music.ui.theme.SearchInputBar
import com.garvovex.quick.edit.music.ui.theme.SourceTabs
import com.garvovex.quick.edit.music.utils.FilePathUtils
import com.garvovex.quick.edit.music.utils.SpUtils
import com.garvovex.quick.edit.music.widget.DialogViewLoading
import com.garvovex.quick.edit.music.widget.MusicMoreDialog
import com.garvovex.quick.edit.music.ui.activity.MultiArgHandler
import com.garvovex.quick.edit.music.utils.ToastUtils
import com.garvovex.quick.filepicker.ui.FileSelectListener
import com.huawei.hms.audioeditor.ui.api.AudioInfo
import java.io.File

class MediaFragment : LocalBindingFragment<FragmentMediaBinding>(), FileSelectListener {

    /**
     * Copied into every child page when onInitFastData builds them, so it must be set before that
     * call; later changes do not reach the children. The value 1 switches clicks to the play and
     * select paths.
     */
    var fromType = 0

    /**
     * Current search text. While it is non-empty the Compose header drops both tab rows and shows
     * only the search field.
     */
    var message: MutableState<String> = mutableStateOf("")

    /**
     * Placeholder text for the search field, switched between the audio and video hints whenever
     * the page or primary tab changes.
     */
    val selectHind: MutableState<String> by lazy { mutableStateOf("") }
    val mAdapter: CommonVP2Adapter by lazy { CommonVP2Adapter(childFragmentManager, lifecycle) }

    /**
     * Selected primary tab: 0 is audio and 1 is video, the only values written here.
     */
    val primaryTabState = mutableStateOf(0)
    /**
     * Selected source tab, 0 to 5, indexed by tab order rather than by ViewPager page; selectTab
     * and onPageSelected convert between the two.
     */
    val sourceTabState = mutableStateOf(0)

    /**
     * Non-null while the more-actions dialog should be shown; InitMoreDialog reads it and clears
     * it on dismiss.
     */
    var fileInfo = mutableStateOf<MusicInfo?>(null)
    val renameManager = RenameManager()
    var showProgressState = mutableStateOf(false)
    val commonPermissionManager = CommonPermissionManager()
    val deletePermissionManager = DeletePermissionManager()
    /**
     * registerForActivityResult has to run while the fragment is being created, so this stays a
     * field initializer. A return from the settings screen refreshes the lists only when all-files
     * access was granted.
     */
    private val storageLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { if (kotlin.jvm.internal.Qa11_2.hasAllFilesAccess()) refreshWhenReady() }
    /**
     * Set by refreshWhenReady when the fragment has no context or view yet; onInitLazyData clears
     * it and runs the deferred refresh.
     */
    private var refreshPending = false

    /**
     * Posts each message's obj, cast to String, on SEARCH_FILE paired with fromType. A sender must
     * put a String in obj, or the cast throws on the main thread.
     */
    val mHandler: Handler = Handler(Looper.getMainLooper()) { LiveEventBus.get("SEARCH_FILE", Pair::class.java).post(Pair(fromType, it.obj as String)); true }

    /**
     * Inflated without attaching to the parent; the base class is expected to add the root view
     * itself.
     */
    override fun getBindings(inflater: LayoutInflater, group: ViewGroup?): FragmentMediaBinding =
        FragmentMediaBinding.inflate(inflater, group, false)

    /**
     * Captured during composition of InitSearchView so the search action callback, which runs
     * outside composition, can hide the keyboard.
     */
    var keyboardController: SoftwareKeyboardController? = null
    override fun onInitFastData() {
        // The three managers are registered against this fragment before the Compose content that
        // shows their dialogs is set.
        deletePermissionManager.register(this)
        commonPermissionManager.register(this)
        renameManager.register(this)
        binding.viewPager.adapter = mAdapter
        // Page order fixes the index mapping used everywhere below: 0 local audio, 1 video, then 2
        // WECHAT_FILES, 3 QQ_FILES, 4 ALL_FILES, 5 RECORDING_FILES, 6 OLD_RECORDING_DIR.
        val fragmentList = arrayListOf<LocalFragment>(
            MediaItemFragment().apply {
                fromType = this@MediaFragment.fromType
                fileClickListener = this@MediaFragment
            },
            VideoFilesFragment().apply { fromType = this@MediaFragment.fromType },
            LocalFilesFragment.newInstance(fromType, FilePathUtils.WECHAT_FILES, this),
            LocalFilesFragment.newInstance(fromType, FilePathUtils.QQ_FILES, this),
            LocalFilesFragment.newInstance(fromType, FilePathUtils.ALL_FILES, this),
            LocalFilesFragment.newInstance(fromType, FilePathUtils.RECORDING_FILES, this),
            LocalFilesFragment.newInstance(fromType, FilePathUtils.OLD_RECORDING_DIR, this),
        )
        mAdapter.setNewList(fragmentList)
        // Keeps all seven pages created and retained, so pages that are not visible still receive
        // the UPDATE_FILE and search bus events.
        binding.viewPager.offscreenPageLimit = fragmentList.size
        // The first child of a ViewPager2 is its internal RecyclerView; this removes the
        // overscroll glow on it.
        binding.viewPager.getChildAt(0).overScrollMode = View.OVER_SCROLL_NEVER
        // Swiping is disabled, so pages change only through the tab callbacks and selectTab.
        binding.viewPager.isUserInputEnabled = false
        // Each composable reads MutableState fields of this fragment, so assigning them from
        // callbacks outside Compose recomposes the header and dialogs.
        binding.composeView.setContent {
            InitMoreDialog()
            // The tab rows, then the search field below them; a non-empty search text hides both
            // tab rows.
            Column {
                if (message.value.isEmpty()) {
                    InitTopNavigation()
                }
                InitSearchView()
            }
            ShowProgressDialog()
            renameManager.RenameDialog()
            deletePermissionManager.DeleteDialogs()
        }
        // Sets the banner's first visibility; onResume repeats the check after a return from the
        // settings screen.
        updateBannerVisibility()
        binding.bannerView.setOnClickListener {
            openAllFilesAccessSettings()
        }
        binding.searchButton.setOnClickListener {
            // Copies the current hint into the search text, which also hides the tab rows until a
            // page change clears it.
            message.value = selectHind.value
        }
        binding.backButton.setOnClickListener {
            requireActivity().onBackPressed()
        }
        LiveEventBus.get("REFRESH_MEDIA_LIST", Any::class.java)
            .observe(this) {
                // Goes through refreshWhenReady, so an event that arrives while the view is gone
                // is kept for onInitLazyData rather than dropped.
                refreshWhenReady()
            }
        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Each page change clears the search text and tells listeners of this fromType to
                // reset their search key, so a query never carries over to another page.
                message.value = ""
                LiveEventBus.get("RESET_SEARCH_KEY", Pair::class.java)
                    .post(Pair(fromType, true))
                when (position) {
                    1 -> {
                        primaryTabState.value = 1
                        selectHind.value = getString(R.string.hint_video_search)
                        (mAdapter.data.getOrNull(1) as? VideoFilesFragment)?.loadData()
                    }

                    else -> {
                        primaryTabState.value = 0
                        selectHind.value = getString(R.string.hint_audio_search)
                        // Inverse of selectTab. For example, page 4 (ALL_FILES) sets source tab 5
                        // and page 6 sets tab 4; page 1 is handled above, so every page from 0 to
                        // 6 is covered.
                        when (position) {
                            0 -> sourceTabState.value = 0
                            2 -> sourceTabState.value = 1
                            3 -> sourceTabState.value = 2
                            4 -> sourceTabState.value = 5
                            5 -> sourceTabState.value = 3
                            6 -> sourceTabState.value = 4
                        }
                        // 本地音乐页重新加载数据
                        if (position == 0) {
                            (mAdapter.data.getOrNull(0) as? MediaItemFragment)?.loadData()
                        }
                    }
                }
            }
        })
    }

    @Composable
    fun InitSearchView() {
        // Read on every recomposition, so the field always holds the controller of the current
        // composition.
        keyboardController = LocalSoftwareKeyboardController.current
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = Dp_12,
                    vertical = Dp_6
                )
        ) {
            SearchInputBar(
                value = message.value,
                hint = selectHind.value,
                actionButton = {
                    keyboardController?.hide()
                    MediaFragmentActions(this@MediaFragment, 1).invoke(it)
                }
            )
        }
    }

    @Composable
    fun InitTopNavigation() {
        // 一级导航
        val primaryTabs = listOf(
            getString(R.string.tab_audio),
            getString(R.string.tab_video),
        )
        Column(modifier = Modifier.fillMaxWidth()) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 14.dp, vertical = 6.dp)
            ) {
                PrimaryTabs(
                    selectedTab = primaryTabState.value,
                    tabs = primaryTabs,
                    onTabSelected = { index ->
                        when (index) {
                            0 -> {
                                // Returns to the page of the last source tab used rather than
                                // always to page 0. If sourceTabState is 5, selectTab moves to
                                // page 4.
                                primaryTabState.value = 0
                                selectTab(sourceTabState.value)
                            }

                            1 -> {
                                selectHind.value = getString(R.string.hint_video_search)
                                // Animation is off; onPageSelected then also sets primaryTabState
                                // and the video hint and reloads the video page.
                                binding.viewPager.setCurrentItem(1, false)
                                primaryTabState.value = 1
                            }
                        }
                    }
                )
            }
            // 二级导航
            if (primaryTabState.value == 0) {
                val secondaryTabs = listOf(
                    getString(R.string.main_tab_local),
                    getString(R.string.tab_wechat),
                    getString(R.string.tab_qq),
                    getString(R.string.tab_read),
                    getString(R.string.recorder),
                    getString(R.string.tab_other),
                )
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 2.dp, bottom = 4.dp)
                ) {
                    SourceTabs(
                        selectedTab = sourceTabState.value,
                        tabs = secondaryTabs,
                        onTabSelected = { index ->
                            when (index) {
                                // Tab index differs from page index here: tabs 1 to 5 go to pages
                                // 2, 3, 5, 6 and 4, matching selectTab.
                                0 -> {
                                    sourceTabState.value = 0
                                    binding.viewPager.setCurrentItem(0, false)
                                    selectHind.value = getString(R.string.hint_audio_search)
                                }

                                1 -> {
                                    sourceTabState.value = 1
                                    selectHind.value = getString(R.string.hint_audio_search)
                                    binding.viewPager.setCurrentItem(2, false)
                                }

                                2 -> {
                                    sourceTabState.value = 2
                                    selectHind.value = getString(R.string.hint_audio_search)
                                    binding.viewPager.setCurrentItem(3, false)
                                }

                                3 -> {
                                    sourceTabState.value = 3
                                    selectHind.value = getString(R.string.hint_audio_search)
                                    binding.viewPager.setCurrentItem(5, false)
                                }

                                4 -> {
                                    sourceTabState.value = 4
                                    binding.viewPager.setCurrentItem(6, false)
                                    selectHind.value = getString(R.string.hint_audio_search)
                                }

                                5 -> {
                                    sourceTabState.value = 5
                                    binding.viewPager.setCurrentItem(4, false)
                                    selectHind.value = getString(R.string.hint_audio_search)
                                }
                            }
                        }
                    )
                }
            }
        }
    }

    // 二级页签索引映射到 ViewPager 页面
    fun selectTab(index: Int) {
        // Maps a source tab to its page. Tab 3 goes to page 5 and tab 5 to page 4, and any unknown
        // index falls back to page 0.
        val position = when (index) {
            0 -> 0
            1 -> 2
            2 -> 3
            3 -> 5
            4 -> 6
            5 -> 4
            else -> 0
        }
        binding.viewPager.setCurrentItem(position, false)
    }

    override fun onResume() {
        super.onResume()
        // 刷新 Banner 显示状态
        updateBannerVisibility()
    }

    // 页面暂不可用时记录等待刷新标志，在 onInitLazyData 中再刷新
    fun refreshWhenReady() {
        // Same readiness test as refreshFileLists, so a request is either run now or kept for
        // later, not silently dropped.
        if (isAdded && !isDetached && context != null && view != null) {
            refreshFileLists()
        } else {
            refreshPending = true
        }
    }

    override fun onInitLazyData() {
        super.onInitLazyData()
        // Defaults to true when nothing is stored. It is written false straight after reading, so
        // the permission prompt is offered at most once, even if the user picks later or already
        // has access.
        val askDialog = SpUtils.getValue(
            true, "SHOW_STORAGE_PERMISSION_DIALOG"
        ) as Boolean
        SpUtils.putValue("SHOW_STORAGE_PERMISSION_DIALOG", false)
        if (askDialog && !kotlin.jvm.internal.Qa11_2.hasAllFilesAccess()) {
            PPTipDialog.DialogStepBuilder
                .newBuilder()
                .setContent(getString(R.string.dialog_storage_permission_request_content))
                .setTitle(getString(R.string.dialog_storage_permission_request_title))
                .setCancelText(getString(R.string.text_later))
                .setConfirmText(getString(R.string.text_allow))
                .setCancelListener { }
                .setConfirmListener {
                    openAllFilesAccessSettings()
                }
                .build()
                .show(childFragmentManager, "StoragePermissionTip")
        }
        // Runs a refresh that refreshWhenReady deferred while the view was missing.
        if (refreshPending) {
            refreshPending = false
            refreshFileLists()
        }
    }

    @Composable
    fun ShowProgressDialog() {
        // The loading overlay follows showProgressState; it is composed only while the value is
        // true.
        if (showProgressState.value) {
            DialogViewLoading()
        }
    }

    // 请求各 Tab 刷新列表（音乐/视频/本地文件）
    fun refreshFileLists() {
        // Bails out quietly when the fragment is not ready; callers that need a deferred refresh
        // go through refreshWhenReady.
        if (!isAdded || isDetached || context == null || view == null) return
        // Any exception from a page's loadData is swallowed, and the remaining pages in the loop
        // are skipped. Each LocalFilesFragment posts one UPDATE_FILE event with value 1, so five
        // file pages give five posts.
        runCatching {
            mAdapter.data.forEach { fragment ->
                when (fragment) {
                    is MediaItemFragment -> fragment.loadData()
                    is VideoFilesFragment -> fragment.loadData()
                    is LocalFilesFragment -> LiveEventBus.get("UPDATE_FILE", Int::class.java).post(1)
                }
            }
        }
    }

    fun openAllFilesAccessSettings() {
        // When isAtLeastR returns false nothing is launched, so the banner click and the dialog's
        // confirm do nothing.
        if (kotlin.jvm.internal.Qa11_2.isAtLeastR()) {
            // 直接走应用的“全部文件访问权限”页面 | Directly open app-specific all-files access page
            storageLauncher.launch(
                Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION).apply {
                    // The package Uri opens the access page for this app alone; storageLauncher's
                    // callback handles the return.
                    data = Uri.fromParts("package", requireContext().packageName, null)
                }
            )
        }
    }

    // 音频文件点击
    override fun onFileClick(file: File?) {
        // A null file is ignored. For other files the path is parsed into a MusicInfo first.
        file ?: return
        val mMusicInfo = MusicInfo()
        mMusicInfo.covertMusicInfo(file.path)
        // With fromType 1 the file plays straight away with the flag false; otherwise setting
        // fileInfo recomposes and shows MusicMoreDialog.
        if (fromType == 1) {
            UIManager.startMusicPlayActivity(
                requireContext(), mMusicInfo, false
            )
        } else {
            fileInfo.value = mMusicInfo
        }
    }

    override fun onFileLongClick(file: File?) {
        if (file == null || file.path == null) return
        val mMusicInfo = MusicInfo()
        // runCatching is inline, so the return below exits onFileLongClick itself and skips the
        // editor launch.
        runCatching {
            mMusicInfo.covertMusicInfo(file.path)
            if (fromType == 1) {
                LiveEventBus
                    .get("SELECT_FILE", Pair::class.java)
                    .post(Pair("audio", mMusicInfo))
                return
            }
            UIManager.startEditView(requireContext(), arrayListOf(AudioInfo(file.path).apply { setAudioName(file.name) }))
        }.onFailure {
            // On failure with fromType 1 the selection is still posted, carrying whatever
            // MusicInfo holds at that point. Other types show a toast and log the stack trace.
            if (fromType == 1) {
                LiveEventBus
                    .get("SELECT_FILE", Pair::class.java)
                    .post(Pair("audio", mMusicInfo))
            } else {
                ToastUtils.show(2132084573)
                Log.e("yyyyy", Log.getStackTraceString(it))
            }
        }
    }

    /**
     * This host never runs in multi-select mode, so the file pages treat every click as a single
     * action.
     */
    override fun isSelectionMode(): Boolean = false

    // 底部更多弹窗 | Bottom more dialog
    @Composable
    fun InitMoreDialog() {
        // The dialog exists only while fileInfo is non-null; onDismiss sets it back to null to
        // close it.
        fileInfo.value?.let {
            MusicMoreDialog(
                info = it,
                rename = { info ->
                    renameManager.requestRename(info, MultiArgHandler(2)::invoke)
                },
                delete = { info ->
                    deletePermissionManager.requestDelete(info.path, info.filename) {
                        // The DELETE_FILE event carries the deleted info and this fromType, so
                        // listeners can drop the entry from their lists.
                        LiveEventBus.get("DELETE_FILE", Pair::class.java).post(Pair(info, fromType))
                    }
                },
                clip = { info ->
                    UIManager.startEditView(requireContext(), arrayListOf(AudioInfo(info.path).apply { setAudioName(info.filename) }))
                },
                play = { info, flag ->
                    UIManager.startMusicPlayActivity(requireContext(), info, flag)
                },
                onDismiss = {
                    fileInfo.value = null
                }
            )
        }
    }

    /**
     * 更新 Banner 显示状态
     */
    fun updateBannerVisibility() {
        // Defaults to true when nothing is stored.
        val showBannerFlag = SpUtils.getValue(
            true,
            "SHOW_STORAGE_PERMISSION_BANNER"
        ) as Boolean
        // The banner shows only while all-files access is missing and the stored flag is still
        // true; either condition alone hides it.
        val shouldShowBanner = !kotlin.jvm.internal.Qa11_2.hasAllFilesAccess() && showBannerFlag

        binding.bannerView.visibility = if (shouldShowBanner) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

}
