/*
 * Shows an audio source, obtained through SeparatorAction 1, on a Compose screen where it can be
 * played and where separation tracks can be picked for export. initContent attaches
 * SeparatorCallback instances to ExoPlayerUtils, works out the duration and gives the path to the
 * player. The Compose state fields below are shared by those callbacks, the main-thread handler
 * and quickAudioDeck. The handler keeps musicPlayProgress in step with the player. onDestroy
 * releases the player and clears the handler's queue.
 */
package com.garvovex.quick.edit.music.ui.activity

import ad.AdControl
import ad.GdtAdControl
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.media3.common.util.UnstableApi

import coil3.compose.QaCore_2
import com.blankj.utilcode.util.Utils
import com.huawei.hms.audioeditor.ui.R
import com.garvovex.quick.edit.music.base.BaseActivity
import com.garvovex.quick.edit.music.bean.MusicInfo
import com.garvovex.quick.edit.music.bean.MusicSeparationInfo
import com.garvovex.quick.edit.music.manager.SaveMusicManager
import com.garvovex.quick.edit.music.utils.ExoPlayerUtils
import com.garvovex.quick.edit.music.utils.AudioUtils
import com.garvovex.quick.edit.music.ui.theme.QuickPreviewPanel
import com.garvovex.quick.edit.music.ui.theme.QuickToolScaffold
import com.garvovex.quick.edit.music.ui.theme.dp_12
import com.garvovex.quick.edit.music.ui.theme.dp_15
import com.garvovex.quick.edit.music.ui.theme.quickAudioDeck
import com.garvovex.quick.edit.music.ui.theme.quickMint
import com.garvovex.quick.edit.music.widget.SeparationTagAdapter
import com.garvovex.quick.edit.music.widget.DialogViewLoading

/***
 * Description:伴奏分离
 */
@UnstableApi
class AudioSeparatorActivity : BaseActivity() {

    val saveMusicManager = SaveMusicManager()

    /**
     * Resolved on first access. A null result makes every data?. use fall back, so the deck title
     * becomes an empty string. A non-null result that is not a MusicInfo makes the cast throw.
     */
    val data: MusicInfo? by lazy { SeparatorAction(1, this)() as MusicInfo? }


    val exoPlayerUtils = ExoPlayerUtils()
    var playerName: MutableState<String?> = mutableStateOf("")

    val separationData: MutableList<String> = ArrayList()


    /**
     * Holds the position in milliseconds, read from the player's currentPosition by the handler
     * and passed to the deck as currentMs.
     */
    val musicPlayProgress = mutableLongStateOf(0L)
    val musicDuration = mutableLongStateOf(0L)
    /**
     * True while the user drags the deck's progress bar. The polling handler skips its update
     * then, so the dragged position is not overwritten.
     */
    val fromUserState = mutableStateOf(false)
    /**
     * Drives showProgressDialog: DialogViewLoading is composed only while this is true.
     */
    val showProgressState = mutableStateOf(false)
    var playerStatus = mutableStateOf(false)
    val progress = mutableStateOf(0f)
    var adControl: AdControl = GdtAdControl()

    // Message 1000 polls the player's position every 100 ms while playing, unless the user drags.
    val mHandler: Handler = Handler(Looper.getMainLooper()) { msg: Message ->
        if (!fromUserState.value) musicPlayProgress.longValue = exoPlayerUtils.player.currentPosition
        // Reposts message 1000 whatever msg.what was, so once any message reaches this callback
        // the poll repeats every 100 ms until onDestroy empties the queue. The send result is
        // returned as the callback's handled flag.
        msg.target.sendEmptyMessageDelayed(1000, 100)
    }

    @Composable
    fun InitMusicControl() {
        quickAudioDeck(
            title = data?.path.orEmpty(),
            path = data?.path,
            size = data?.size,
            currentMs = musicPlayProgress,
            totalMs = musicDuration,
            playing = playerStatus,
            scrubbing = fromUserState,
            artwork = data?.covertEmbeddedPicture(),
            onProgress = remember(this) { SeparatorCallback(2, this) },
            onFinished = remember(this) { SeparatorCallback(4, this) },
            // Action 3 plays or pauses, whichever the player is not doing.
            onPlay = remember(this) { SeparatorAction(3, this) },
            onPause = remember(this) { SeparatorAction(3, this) }
        )
    }

    @Composable
    fun setContentView() {

        QuickToolScaffold(
            title = getString(R.string.separation_AI),
            subtitle = "把一首歌拆成可单独使用的声音轨道",
            accent = quickMint,
            onBack = remember(this) { SeparatorAction(0, this) },
            // The content holds the player, the track choice and the export dock, and scrolls
            // itself.
            scrollable = false,
            // Called from a lambda: the class gets no JVM bridge for its composable supertype.
            content = { SeparatorScaffoldContent(this@AudioSeparatorActivity)(this) },
        )

    }

    @Composable
    fun showProgressDialog() {
        if (showProgressState.value) {
            DialogViewLoading()
        }
    }

    @Composable
    fun showSelectView() {
        // Pixel sizes for the tags at the current density, truncated by toInt, so a value of 32.7
        // px becomes 32.
        val dp12 = with(LocalDensity.current) {
            dp_12.toPx().toInt()
        }
        val dp15 = with(LocalDensity.current) {
            dp_15.toPx().toInt()
        }

        QuickPreviewPanel(
            title = "人声 · 乐器 · 节奏",
            subtitle = "点选需要导出的内容",
            accent = quickMint
        ) {
            // The tags toggle their items' selection; SeparatorAction 5 collects the selected
            // types into separationData when exporting.
            TagsComposable(dp12, dp15, this@AudioSeparatorActivity).Content()
        }
    }

    @Composable
    override fun InitViews() {

        setContentView()

        saveMusicManager.SaveMusicDialog()


        //进度条
        showProgressDialog()


    }

    override fun getStatusBarColor(): Pair<Boolean, Int> {
        return Pair(true, 2131101110)
    }

    override fun initContent() {
        playerName.value = data?.path
        // Both player callbacks are attached before the path is handed to the player utility.
        exoPlayerUtils.playingChanged = SeparatorCallback(0, this)
        exoPlayerUtils.durationChanged = SeparatorCallback(1, this)
        // Duration is chosen in order: a positive stored duration wins, otherwise AudioUtils
        // probes the path, otherwise 0. For example, a stored 0 and a probe of 185000 give 185000,
        // which is also written back into data. A result of 0 leaves musicDuration unchanged.
        val sourceDurationMs = data?.duration?.takeIf { it > 0L }
            ?: AudioUtils.getAudioDurationMs(data?.path) ?: 0L
        if(sourceDurationMs > 0L){
            musicDuration.longValue = sourceDurationMs
            data?.duration = sourceDurationMs
        }
        exoPlayerUtils.path = data?.path

        val adRequest = QaCore_2(16)
        adControl.loadAd(
            this,
            adRequest
        )
    }


    override fun onDestroy() {
        super.onDestroy()
        exoPlayerUtils.release()

        // Passing null removes every pending message and callback, which stops the poll before it
        // can read currentPosition from the released player.
        mHandler.removeCallbacksAndMessages(null)
    }

    val mAdapter = SeparationTagAdapter()

    /**
     * Eleven selectable tracks, each pairing a label resolved from the application's resources
     * when the activity is constructed with a fixed type key.
     */
    val selectItemData = mutableListOf(
        MusicSeparationInfo(
            Utils.getApp()
                .getString(R.string.sound_segment_type_9),
            "vocals"
        ),
        MusicSeparationInfo(
            Utils.getApp().getString(R.string.accompaniment),
            "accomp"
        ),
        MusicSeparationInfo(
            Utils.getApp().getString(R.string.separation_main),
            "leadvocals"
        ),
        MusicSeparationInfo(
            Utils.getApp().getString(R.string.sound_recording_background_music_separation2),
            "leadbackacc"
        ),
        MusicSeparationInfo(
            Utils.getApp().getString(R.string.separation_drums),
            "drums"
        ),
        MusicSeparationInfo(
            Utils.getApp().getString(R.string.sound_segment_type_3),
            "bass"
        ),
        MusicSeparationInfo(
            Utils.getApp()
                .getString(R.string.separation_guitar),
            "aguitar"
        ),
        MusicSeparationInfo(
            Utils.getApp().getString(R.string.separation_electric_guitar),
            "eguitar"
        ),
        MusicSeparationInfo(
            Utils.getApp().getString(R.string.separation_brass_string),
            "brassstring"
        ),
        MusicSeparationInfo(
            Utils.getApp().getString(R.string.sound_segment_type_8),
            "string"
        ),
        MusicSeparationInfo(
            Utils.getApp()
                .getString(R.string.sound_segment_type_1),
            "piano"
        )
    )
}
