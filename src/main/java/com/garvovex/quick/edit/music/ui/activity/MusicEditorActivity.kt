package com.garvovex.quick.edit.music.ui.activity

import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ad.AdControl
import ad.GdtAdControl
import com.blankj.utilcode.util.QbGain
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.base.BaseActivity
import com.garvovex.quick.edit.music.bean.MusicInfo
import com.garvovex.quick.edit.music.bean.MusicSeparationInfo
import com.garvovex.quick.edit.music.manager.SaveMusicManager
import com.garvovex.quick.edit.music.utils.AudioUtils
import com.garvovex.quick.edit.music.utils.ExoPlayerUtils
import com.garvovex.quick.edit.music.utils.MediaUtils
import com.garvovex.quick.edit.music.utils.TempPaths
import com.garvovex.quick.edit.music.utils.ToastUtils
import com.garvovex.quick.edit.music.ui.theme.QuickSelectionHeader
import com.garvovex.quick.edit.music.ui.theme.dp_12
import com.garvovex.quick.edit.music.ui.theme.dp_15
import com.garvovex.quick.edit.music.ui.theme.dp_16
import com.garvovex.quick.edit.music.ui.theme.quickAudioDeck
import com.garvovex.quick.edit.music.ui.theme.quickInk
import com.garvovex.quick.edit.music.ui.theme.quickMint
import com.garvovex.quick.edit.music.ui.theme.sectionTitle
import com.garvovex.quick.edit.music.widget.ConfirmView
import com.garvovex.quick.edit.music.widget.DialogView
import com.garvovex.quick.edit.music.widget.FormatAdapter

class MusicEditorActivity : BaseActivity() {

    private val saveManager: SaveMusicManager = SaveMusicManager()

    /**
     * Read from the intent on first access and cached; null when the extra is absent.
     */
    val data: MusicInfo? by lazy {
        intent.getParcelableExtra("musicFile")
    }

    /**
     * Case-insensitive, so ".KGM" also matches; false when data or its path is null.
     */
    val kgmOrNcm: Boolean by lazy {
        data?.path?.endsWith(".kgm", true) == true || data?.path?.endsWith(".ncm", true) == true
    }

    /**
     * Starts at "mp3", the first entry of selectItemData.
     */
    var musicType: MutableState<String> = mutableStateOf("mp3")

    val exoPlayerUtils = ExoPlayerUtils()

    var playerStatus: MutableState<Boolean> = mutableStateOf(false)

    private val playProgress = mutableLongStateOf(0L)
    private val progressValue = mutableStateOf(0f)

    val musicDuration = mutableLongStateOf(0L)
    val fromUserState = mutableStateOf(false)

    private val progressDialogVisible = mutableStateOf(false)

    val adControl: AdControl = GdtAdControl()

    val selectItemData: List<MusicSeparationInfo> = arrayListOf(
        MusicSeparationInfo("mp3", "mp3"),
        MusicSeparationInfo("wav", "wav"),
        MusicSeparationInfo("flac", "flac"),
        MusicSeparationInfo("wma", "wma"),
        MusicSeparationInfo("aac", "aac"),
        MusicSeparationInfo("m4a", "m4a"),
        MusicSeparationInfo("ogg", "ogg")
    )

    val mAdapter = FormatAdapter()

    override val statusBarColor: Pair<Boolean, Int>
        get() = Pair(true, R.color.black)

    override fun initContent() {
        exoPlayerUtils.playingChanged = {
            playerStatus.value = it
        }
        exoPlayerUtils.durationChanged = {
            musicDuration.longValue = it
        }

        // Both player callbacks are already set, but with no path the player is never given a
        // source.
        if (data?.path.isNullOrEmpty()) {
            ToastUtils.show(R.string.file_path_invalid)
            return
        }

        // A stored duration is trusted only when positive; zero, negative or null falls back to
        // probing the file itself.
        val duration = data?.duration?.takeIf { it > 0L }
            ?: AudioUtils.getAudioDurationMs(data?.path)
        // A non-positive probe result leaves musicDuration at 0 and data.duration untouched.
        if (duration > 0) {
            musicDuration.longValue = duration
            // Written back so startConvert passes the probed duration rather than the original
            // zero or null.
            data?.duration = duration
        }

        exoPlayerUtils.path = data?.path
    }

    override fun onDestroy() {
        super.onDestroy()
        exoPlayerUtils.release()
        // Passing null drops every pending callback and message, so queued progress updates are
        // not handled after the activity is gone.
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Bound to the main looper, so progress and completion posts from the conversion callbacks are
     * handled on the UI thread whatever thread sends them.
     */
    val mHandler: Handler = QbGain(this, Looper.getMainLooper(), 7)

    fun startConvert(outputFormat: String) {
        // With no data the path becomes an empty string and the duration stays null; progress
        // travels as arg1 of a DEFAULT_FLAG message.
        MediaUtils.exportAudioFromVideo(
            data?.path ?: "",
            data?.duration,
            outputFormat,
            { progress ->
                mHandler.sendMessage(mHandler.obtainMessage(MediaUtils.DEFAULT_FLAG, progress, 0))
            },
            {
                mHandler.sendMessage(mHandler.obtainMessage(MediaUtils.DEFAULT_FLAG2))
            }) {
            mHandler.sendMessage(mHandler.obtainMessage(MediaUtils.DEFAULT_FLAG3))
        }
    }

    @Composable
    fun setConfirmView() {
        val confirmTitle = getString(R.string.savePath)
        ConfirmView(
            text = confirmTitle,
        ) {
            // The progress dialog is shown before conversion starts, so the first progress message
            // already has a visible dialog.
            progressDialogVisible.value = true
            startConvert(musicType.value)
        }
    }

    @Composable
    fun setMusicPlayView() {
        quickAudioDeck(
            title = data?.filename ?: "",
            path = data?.path,
            size = data?.size,
            currentMs = playProgress,
            totalMs = musicDuration,
            playing = playerStatus,
            scrubbing = fromUserState,
            artwork = data?.covertEmbeddedPicture(),
            savePath = TempPaths.SAVE_PATH,
            onFinished = { position ->
                exoPlayerUtils.seekTo(position)
            },
            onPlay = { exoPlayerUtils.play() },
            onPause = { exoPlayerUtils.pause() },
        )
    }

    @Composable
    fun showProgressDialog() {
        if (progressDialogVisible.value) {
            DialogView(progressValue)
        }
    }

    @Composable
    fun showSelectView() {
        val containerTitleText = getString(R.string.convert)
        sectionTitle(
            subtitle = "\u9009\u62e9\u4e00\u79cd\u683c\u5f0f\u751f\u6210\u65b0\u7684\u97f3\u9891\u6587\u4ef6",
            title = containerTitleText,
            accent = quickMint,
            modifier = Modifier.padding(top = 4.dp)
        )

        // ItemDecoration offsets are in pixels, so the dp values are converted once here; toInt
        // truncates, e.g. 12 dp at density 2.75 gives 33 px.
        val cornerRadius = with(LocalDensity.current) {
            dp_12
                .toPx()
                .toInt()
        }
        val topSpacing = with(LocalDensity.current) {
            dp_15
                .toPx()
                .toInt()
        }

        AndroidView(
            factory = { context ->
                RecyclerView(context).apply {
                    layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                    addItemDecoration(object : RecyclerView.ItemDecoration() {
                        override fun getItemOffsets(
                            outRect: Rect,
                            view: View,
                            parent: RecyclerView,
                            state: RecyclerView.State
                        ) {
                            // Every item, the last included, gets the same top gap and trailing
                            // gap.
                            outRect.set(0, topSpacing, cornerRadius, 0)
                        }
                    })
                    adapter = mAdapter
                }
            },
            modifier = Modifier.padding(
                start = dp_16,
                top = dp_16,
                end = dp_16
            ),
        )
    }

    @Composable
    override fun InitViews() {
        val titleText = getString(R.string.musicEditor)
        val altText = "\u8bd5\u542c\u539f\u97f3\u9891\u5e76\u9009\u62e9\u8f93\u51fa\u683c\u5f0f"
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .background(quickInk),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            QuickSelectionHeader(
                title = titleText,
                subtitle = altText,
                actionContainerColor = quickInk,
                onBack = { finish() },
            )

            LazyColumn(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
            ) {
                // Player and format picker form one lazy item, so they are always composed
                // together.
                item {
                    setMusicPlayView()
                    showSelectView()
                }
            }
        }
        showProgressDialog()
        saveManager.SaveMusicDialog()
    }
}
