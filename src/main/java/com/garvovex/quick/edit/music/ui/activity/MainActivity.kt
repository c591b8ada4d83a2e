package com.garvovex.quick.edit.music.ui.activity

import android.os.Bundle
import androidx.activity.addCallback
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.lifecycleScope
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.base.BaseAppCompatActivity
import com.garvovex.quick.edit.music.base.CommonVP2Adapter
import com.garvovex.quick.edit.music.bean.MediaItemInfo
import com.garvovex.quick.edit.music.bean.MusicInfo
import com.garvovex.quick.edit.music.databinding.ActivityMainBinding
import com.garvovex.quick.edit.music.manager.CommonPermissionManager
import com.garvovex.quick.edit.music.manager.DeletePermissionManager
import com.garvovex.quick.edit.music.manager.RenameManager
import com.garvovex.quick.edit.music.manager.UIManager
import com.garvovex.quick.edit.music.model.MainViewModel
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import com.garvovex.quick.edit.music.repository.model.SubRedditViewModel
import com.garvovex.quick.edit.music.ui.fragment.MainFragment
import com.garvovex.quick.edit.music.ui.fragment.MediaFragment
import com.garvovex.quick.edit.music.ui.fragment.MineFragment
import com.garvovex.quick.edit.music.ui.theme.quickInk
import com.garvovex.quick.edit.music.ui.theme.quickMint
import com.garvovex.quick.edit.music.ui.theme.quickTextMuted
import com.garvovex.quick.edit.music.widget.SheetAction
import com.huawei.hms.audioeditor.ui.api.AudioInfo
import com.jeremyliao.liveeventbus.LiveEventBus
import ad.AdControl
import ad.AdControlImpl
import java.io.File
import kotlin.jvm.internal.Qa11_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import com.garvovex.quick.edit.music.media3.MPlayer
import com.garvovex.quick.edit.music.ui.theme.QuickPlayBar
import com.garvovex.quick.edit.music.widget.WidgetSupplier
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

/**
 * The home screen: home tools, the media library and "mine" as pages behind the bottom
 * navigation, and a compose layer (binding.composeView) with the dialogs and sheets of the pages.
 */
class MainActivity : BaseAppCompatActivity<ActivityMainBinding>(), Player.Listener {

    val viewModel: MainViewModel by lazy { MainActivityInitAction(this, 1).invoke() as MainViewModel }

    /** The online list and the app's config. */
    val model: SubRedditViewModel by viewModels { MainActivityInitAction(this, 2).invoke() as ViewModelProvider.Factory }
    val permissionManager = CommonPermissionManager()
    val deletePermissionManager = DeletePermissionManager()
    val renameManager = RenameManager()

    /** Shows the interstitial the app asks for after some actions. */
    val popupHelper: AdControl = AdControlImpl()

    /** A file the share / rename / delete actions clear; nothing on this screen chooses one. */
    val selectedMusic = mutableStateOf<MusicInfo?>(null)
    val selectedMediaItem = mutableStateOf<MediaItemInfo?>(null)
    val savedFileInfo = mutableStateOf<Pair<File, MediaItemInfo>?>(null)
    val showExitDialog = mutableStateOf(false)
    private var progressJob: Job? = null

    /** What the media library page needs before it can list files. */
    val permissions: List<String> = Qa11_2.getRequiredPermissions(null) as List<String>

    /** The media library page, refreshed each time its tab is shown. */
    val pageLoader = MediaFragment()

    override fun getStatusBarColor(): Pair<Boolean, Int> = Pair(false, 0)

    override fun getBindings(): ActivityMainBinding = ActivityMainBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        permissionManager.register(this)
        deletePermissionManager.register(this)
        renameManager.register(this)
        super.onCreate(savedInstanceState)
    }

    override fun initViews() {
        val adapter = MainActivityInitAction(this, 0).invoke() as CommonVP2Adapter
        adapter.setList(listOf(MainFragment(), pageLoader, MineFragment()))
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.adapter = adapter
        binding.bottomNavigation.setOnItemSelectedListener(ActivityCallbacks(this, 0))

        viewModel.update.observe(this, FunctionObserver(MainActivityActionHandler(this, 0)))
        LiveEventBus.get("SHOW_INTERSTITIAL_AD", Any::class.java).observe(this, MainActivityObserver(this, 0))
        LiveEventBus.get("SHOW_MORE_SETTING_MUSIC", Any::class.java).observe(this, MainActivityObserver(this, 1))
        runOnUiThread(ActivityUiTask(this, 2))
        onBackPressedDispatcher.addCallback(this) { showExitDialog.value = true }
        // Files shared with the app open in the multitrack editor, as the picker's choice does.
        intent.getStringArrayListExtra("pathList")?.takeIf { it.isNotEmpty() }?.let { paths ->
            UIManager.startEditView(this, ArrayList(paths.map { AudioInfo(it).apply { setAudioName(File(it).name) } }))
        }

        // A newer version found on start is offered through the update dialog. The view model is
        // made on the main thread: it registers lifecycle observers.
        val model = model
        lifecycleScope.launch(Dispatchers.IO) {
            runCatching { (model.getConfig() as Flow<*>).collect(UpdateConfigCollector(this@MainActivity)) }
        }
    }

    /** Back from a page opened inside the media library comes home. */
    fun navigateHome() {
        binding.bottomNavigation.selectedItemId = R.id.tab_home
    }

    /** Nothing chooses a media item here, so no play sheet shows. */
    @Composable
    fun renderTopBar() {
    }

    /** The play bar of what the player plays, fed while the screen is shown (onResume). */
    @Composable
    fun renderBottomBar() {
        QuickPlayBar(viewModel, onOpen = { WidgetSupplier(this, 1).invoke() }, onQueue = MainActivityInitAction(this, 3))
    }

    override fun onResume() {
        super.onResume()
        // As the file manager does (onResumeUpdate): the current item and play state, then changes.
        lifecycleScope.launch {
            MPlayer.registerListener(this@MainActivity)
            onMediaItemTransition(MPlayer.currentMediaItem, Player.MEDIA_ITEM_TRANSITION_REASON_PLAYLIST_CHANGED)
            onIsPlayingChanged(MPlayer.isPlaying())
        }
    }

    override fun onPause() {
        super.onPause()
        MPlayer.unregisterListener(this)
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        viewModel.playMusicItem.value = mediaItem?.let {
            MediaItemInfo(title = it.mediaMetadata.title?.toString() ?: File(it.mediaId).name, url = it.mediaId)
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        viewModel.playStatus.value = isPlaying
        progressJob?.cancel()
        progressJob = if (isPlaying) lifecycleScope.launch {
            while (true) {
                viewModel.refreshPlayProgress()
                delay(200)
            }
        } else null
    }

    @Composable
    fun renderDrawer() {
        val saved = savedFileInfo.value ?: return
        ActionSheet(saved.first.name, onDismiss = { savedFileInfo.value = null }) {
            SheetAction(getString(R.string.main_share)) {
                savedFileInfo.value = null
                MainActivityActionHandler(this, 1).invoke(MusicInfo().apply { covertMusicInfo(saved.first.path) })
            }
        }
    }

    /** The pages show their notices as toasts; the main screen keeps no snackbar of its own. */
    @Composable
    fun renderSnackbar() {
    }

    /** The media library's files have their own sheet (MediaFragment); nothing chooses one here. */
    @Composable
    fun renderSheet() {
    }

    /** Asks before the app closes. */
    @Composable
    fun renderOverlay() {
        if (!showExitDialog.value) return
        ActionSheet(getString(R.string.main_exit_title), onDismiss = { MainActivityInitAction(this, 5).invoke() }) {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                TextButton(onClick = { MainActivityInitAction(this@MainActivity, 5).invoke() }) {
                    Text(getString(R.string.cancel), color = quickTextMuted)
                }
                TextButton(onClick = { MainActivityInitAction(this@MainActivity, 6).invoke() }) {
                    Text(getString(R.string.main_exit), color = quickMint)
                }
            }
        }
    }

    @Composable
    private fun ActionSheet(title: String, onDismiss: () -> Unit, content: @Composable () -> Unit) {
        Dialog(onDismissRequest = onDismiss) {
            Column(
                Modifier
                    .fillMaxWidth()
                    .background(quickInk, RoundedCornerShape(16.dp))
                    .padding(20.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(title, color = Color.White, fontSize = 16.sp, modifier = Modifier.padding(bottom = 8.dp))
                content()
            }
        }
    }
}
