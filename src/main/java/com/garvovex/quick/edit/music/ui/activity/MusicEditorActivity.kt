/*
 * Runs an audio format conversion screen: it takes a MusicInfo from the intent, plays it through
 * ExoPlayerUtils, and keeps the Compose state that the player deck, format picker, progress dialog
 * and save dialog read. initContent first hooks the player callbacks into playerStatus and
 * musicDuration, then works out a duration, and only then gives the path to the player. It gives
 * no path when the path is empty. Once playback starts, mHandler copies the position into
 * playProgress, but not while fromUserState marks a user scrub. startConvert hands path, duration
 * and format to MediaUtils.transformAudio, and onDestroy releases the player and drops pending
 * handler messages.
 */
package com.garvovex.quick.edit.music.ui.activity

import android.os.Handler
import android.os.Looper
import android.os.Message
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
import ad.AdControl
import ad.GdtAdControl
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
import com.garvovex.quick.edit.music.widget.SeparationTagAdapter

class MusicEditorActivity : BaseActivity() {

    /**
     * Its SaveMusicDialog is composed at the end of InitViews, so the dialog lives for the whole
     * screen.
     */
    val saveManager: SaveMusicManager = SaveMusicManager()

    /**
     * Null when the extra is missing; every later read goes through ?., so a missing file gives
     * empty strings or nulls rather than a crash.
     */
    val data: MusicInfo? by lazy {
        intent.getParcelableExtra("musicFile")
    }

    /**
     * The "kgmOrNcm" extra; false when it is absent.
     */
    val kgmOrNcm: Boolean by lazy {
        intent.getBooleanExtra("kgmOrNcm", false)
    }

    /**
     * Starts as "mp3", the first entry of selectItemData.
     */
    var musicType: MutableState<String> = mutableStateOf("mp3")

    val exoPlayerUtils = ExoPlayerUtils()

    var playerStatus: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Position in milliseconds from player.currentPosition; progressValue is the float handed to
     * DialogView.
     */
    val playProgress = mutableLongStateOf(0L)
    val progressValue = mutableStateOf(0f)

    val musicDuration = mutableLongStateOf(0L)
    /**
     * Passed to the deck as scrubbing; while true the handler stops overwriting playProgress, so
     * the user's drag is not pulled back by playback.
     */
    val fromUserState = mutableStateOf(false)

    val progressDialogVisible = mutableStateOf(false)

    val adControl: AdControl = GdtAdControl()

    /**
     * Seven formats, each with the same text for both fields.
     */
    val selectItemData: List<MusicSeparationInfo> = arrayListOf(
        MusicSeparationInfo("mp3", "mp3"),
        MusicSeparationInfo("wav", "wav"),
        MusicSeparationInfo("flac", "flac"),
        MusicSeparationInfo("wma", "wma"),
        MusicSeparationInfo("aac", "aac"),
        MusicSeparationInfo("m4a", "m4a"),
        MusicSeparationInfo("ogg", "ogg")
    )

    val mAdapter = SeparationTagAdapter()

    override fun getStatusBarColor(): Pair<Boolean, Int> = Pair(true, R.color.black)

    override fun initContent() {
        // A start sends message 1000, which begins the polling loop. A pause needs no message,
        // because handleMessage reschedules only while isPlaying.
        exoPlayerUtils.playingChanged = {
            playerStatus.value = it
            if (it) mHandler.sendEmptyMessage(1000)
        }
        exoPlayerUtils.durationChanged = {
            musicDuration.longValue = it
        }

        // With an empty path it shows a toast and returns before the player gets a source. The
        // callbacks are already set at this point.
        if (data?.path.isNullOrEmpty()) {
            ToastUtils.show(R.string.file_path_invalid)
            return
        }

        // Uses data's own duration when positive, else probes the file, else 0. Example: a stored
        // 0 and a probe of 183000 give musicDuration 183000, which is written back so startConvert
        // passes it. A null probe leaves both alone until durationChanged reports.
        val duration = data?.duration?.takeIf { it > 0L }
            ?: (AudioUtils.getAudioDurationMs(data?.path) ?: 0L)
        if (duration > 0) {
            musicDuration.longValue = duration
            data?.duration = duration
        }

        // Set last, so both callbacks are already in place when the player receives its source.
        exoPlayerUtils.path = data?.path
    }

    override fun onDestroy() {
        super.onDestroy()
        exoPlayerUtils.release()
        // Drops every pending message, so the 100 ms loop cannot touch the released player again.
        mHandler.removeCallbacksAndMessages(null)
    }

    /** Message 1000 copies the play position into playProgress every 100 ms while playing. */
    val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what != 1000) return
            if (!fromUserState.value) playProgress.longValue = exoPlayerUtils.player.currentPosition
            // When playback has stopped, no new message is queued; the next playingChanged(true)
            // restarts the loop.
            if (exoPlayerUtils.isPlaying()) sendEmptyMessageDelayed(1000, 100)
        }
    }

    /**
     * Converts the file into [outputFormat] (a file name such as "song.mp3" or just the format);
     * the result, progress and failure go to EditorCallback 7, 8 and 9. With no data the path
     * becomes an empty string and the duration stays null.
     */
    fun startConvert(outputFormat: String) {
        MediaUtils.transformAudio(
            data?.path ?: "",
            data?.duration,
            outputFormat,
            { EditorCallback(this, 7)(it) },
            { EditorCallback(this, 8)(it) },
            { EditorCallback(this, 9)(it) }
        )
    }

    @Composable
    fun setConfirmView() {
        val confirmTitle = getString(R.string.savePath)
        ConfirmView(
            text = confirmTitle,
        ) {
            // Asks the output name, then converts after the ad gate.
            EditorActionCallback(this, 3).invoke()
        }
    }

    @Composable
    fun setMusicPlayView() {
        // The state holders themselves are passed, not their values, so the deck recomposes as the
        // handler and player callbacks change them. A seek happens only when a scrub ends, through
        // onFinished.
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
        // The dialog is composed only while the flag is true and shows progressValue as it
        // changes.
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

        // The Android view takes pixels, so dp is turned into whole pixels and truncated: 12dp at
        // density 2.75 gives 33px, and 15dp gives 41px from 41.25.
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

        // The factory runs once when the view is created, so cornerRadius and topSpacing are
        // captured at that moment.
        AndroidView(
            factory = { context -> TagsLayoutFactory2(cornerRadius, topSpacing, this, 1)(context) },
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

            // weight(1f) gives the list all the height left below the header.
            LazyColumn(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
            ) {
                // Player, format picker and save button form one lazy item, so they are always
                // composed together.
                item {
                    with(MusicEditorItemContent(this@MusicEditorActivity)) { Content() }
                }
            }
        }
        // Both dialogs are composed after the Column, outside it, so they do not depend on the
        // list's scroll position.
        showProgressDialog()
        saveManager.SaveMusicDialog()
    }
}
