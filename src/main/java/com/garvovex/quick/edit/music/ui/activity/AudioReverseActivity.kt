/*
 * Reverses the audio of the music item passed in the intent into a temp file and shows a player
 * and a normal/reverse choice for the source. initContent first wires the player callbacks,
 * settles the duration and loads the source into the player. It then builds the reverse command,
 * with upendProgress driving a progress dialog until the success or failure callback sets it back
 * to zero. While the player runs, mHandler polls the play position into positionState, except
 * while the user drags the scrubber. onDestroy deletes the reversed file, releases the player and
 * clears pending handler messages.
 */
package com.garvovex.quick.edit.music.ui.activity

import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.media3.common.util.UnstableApi
import ads.AdControl
import ads.ChannelAdControl
import coil3.compose.QaCore_2
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.base.BaseActivity
import com.garvovex.quick.edit.music.bean.MusicInfo
import com.garvovex.quick.edit.music.manager.SaveMusicManager
import com.garvovex.quick.edit.music.ui.theme.QuickChoiceCard
import com.garvovex.quick.edit.music.ui.theme.QuickToolScaffold
import com.garvovex.quick.edit.music.ui.theme.getQuickMint
import com.garvovex.quick.edit.music.ui.theme.quickAudioDeck
import com.garvovex.quick.edit.music.utils.AudioUtils
import com.garvovex.quick.edit.music.utils.ExoPlayerUtils
import com.garvovex.quick.edit.music.utils.MediaUtils
import com.garvovex.quick.edit.music.utils.getTempMusicFile
import com.garvovex.quick.edit.music.widget.DialogView
import java.io.File
import kotlin.jvm.internal.Qa11_2

@UnstableApi
class AudioReverseActivity : BaseActivity() {

    val saveMusicManager = SaveMusicManager()
    val exoPlayerUtils = ExoPlayerUtils()
    /**
     * Written only by the player's playing-changed callback, so it follows the player rather than
     * the buttons.
     */
    var playerStatus: MutableState<Boolean> = mutableStateOf(false)
    val positionState = mutableLongStateOf(0)
    /**
     * Read lazily from the "data" extra and null when the extra is missing, so every reader below
     * handles null.
     */
    val data: MusicInfo? by lazy { intent?.getParcelableExtra<MusicInfo>("data") }
    var adControl: AdControl = ChannelAdControl()
    /**
     * Only read here to mark which of the two choice cards is selected.
     */
    val reversePlayState = mutableStateOf(false)
    val musicDuration: MutableLongState = mutableLongStateOf(0L)
    /**
     * True while the user drags the scrubber; it stops the polling handler from overwriting the
     * dragged position.
     */
    val fromUserState: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Stays empty until the reverse output exists; onDestroy deletes the file only when this is
     * non-empty.
     */
    val upendPath: MutableState<String> = mutableStateOf("")
    /**
     * Zero means no dialog, and any other value shows DialogView with that progress.
     */
    val upendProgress: MutableFloatState = mutableFloatStateOf(0f)
    /** Message 1000 copies the play position into positionState every 100 ms while playing. */
    val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what != 1000) return
            if (!fromUserState.value) positionState.longValue = exoPlayerUtils.player.currentPosition
            // Reschedules itself only while playing, so the loop stops on pause and is restarted
            // by the callback in initContent.
            if (exoPlayerUtils.isPlaying()) sendEmptyMessageDelayed(1000, 100)
        }
    }

    @Composable
    override fun InitViews() {
        val title = getString(R.string.text_reverse)

        QuickToolScaffold(
            title = title,
            subtitle = "把声音倒过来，探索另一种听感",
            accent = getQuickMint(),
            scrollable = false,
            onBack = { finish() },
            content = { ReverseActivityContent(this@AudioReverseActivity)(this) }
        )

        // Composed after the scaffold so both dialogs draw over the screen content.
        ShowUpendDialog()
        saveMusicManager.SaveMusicDialog()
    }

    override fun initContent() {
        exoPlayerUtils.setPlayingChanged {
            playerStatus.value = it
            // Starts the position polling each time playback begins.
            if (it) mHandler.sendEmptyMessage(1000)
        }

        exoPlayerUtils.setDurationChanged {
            musicDuration.value = it
        }

        val info = data

        // Uses the item's own duration when positive, else probes the file, else 0. For example,
        // duration 0 with a probe of 3500 gives 3500, which is also written back to the item.
        val finalDuration = info?.duration?.takeIf { it > 0L } ?: (AudioUtils.getAudioDurationMs(info?.path) ?: 0L)
        if (finalDuration > 0) {
            musicDuration.value = finalDuration
            if (info != null) {
                info.duration = finalDuration
            }
        }
        setMusicPath(info?.path)

        // The duration passed to the command is always positive, falling back to 1000 ms when
        // neither source gives one.
        val itemDuration = musicDuration.value.takeIf { it > 0L } ?: (data?.duration?.takeIf { it > 0L } ?: 1000L)
        // A small nonzero value shows the dialog at once, before any progress arrives.
        upendProgress.value = 0.01f
        val path = data?.path ?: ""

        val successInvoke: (String) -> Unit = { outputPath ->
            upendPath.value = outputPath
            upendProgress.floatValue = 0f
        }
        val progressInvoke: (Float) -> Unit = { progress ->
            upendProgress.floatValue = progress
        }
        val failInvoke: () -> Unit = {
            upendProgress.floatValue = 0f
        }

        // A blank or missing path gives no file and takes the failure branch.
        val file = path.trim().takeIf { it.isNotEmpty() }?.let { File(it) }
        if (file != null && MediaUtils.isNonEmptyFile(file)) {
            val filePath = file.path
            // 取出不带目录的文件名
            val name =
                if (filePath.isBlank()) "" else filePath.lastIndexOf(File.separator)
                    .takeIf { it != -1 }?.let { filePath.substring(it + 1) }
                    ?: filePath
            // The output keeps the source's bare file name inside the temp location, e.g.
            // "/music/a/song.mp3" becomes "song.mp3" there.
            val targetPath = getTempMusicFile(name).path

            // Takes only the first audio stream of the input, drops video and applies the areverse
            // filter.
            val execute = arrayListOf("-y", "-i", file.path, "-map", "0:a:0", "-vn", "-af", "areverse")

            // Ogg sources get two output channels added to the arguments.
            if (setOf("ogg", "oga").contains(MediaUtils.getExtensionOf(file.path))) {
                execute.addAll(listOf("-ac", "2"))
            }

            // The output path must come last, after every option.
            execute.add(targetPath)

            // The lambdas after the duration update progress, handle failure and handle success,
            // in that order.
            Qa11_2.executeCommandAsync(
                execute.toTypedArray(),
                itemDuration,
                { progress: Any? ->
                    progressInvoke((progress as Number).toFloat())
                },
                {
                    // Removes any partial output before hiding the dialog.
                    File(targetPath).delete()
                    failInvoke()
                },
                {
                    // The file must exist to count as success; otherwise the dialog is simply
                    // hidden.
                    if (File(targetPath).exists()) {
                        successInvoke(targetPath)
                    } else {
                        failInvoke()
                    }
                }
            )
        } else {
            // No usable source: progress returns from 0.01 to zero, so the dialog closes.
            failInvoke()
        }

        (adControl as ChannelAdControl).showAd(this@AudioReverseActivity, QaCore_2(1))
    }

    /**
     * The pending messages are cleared so that no queued poll reads the released player.
     */
    override fun onDestroy() {
        // 删除倒放生成的文件并释放播放器
        upendPath.value.takeIf { it.isNotEmpty() }?.let { File(it).delete() }
        exoPlayerUtils.release()

        // 清空主线程 Handler 队列
        mHandler.removeCallbacksAndMessages(null)

        super.onDestroy()
    }

    @Composable
    fun SetMusicPlayView() {
        // Dragging sets fromUserState and moves only the shown position; the seek happens once on
        // release, which clears the flag. Stop only pauses.
        val info = data
        quickAudioDeck(
            title = info?.path ?: "",
            path = info?.path,
            size = info?.size,
            currentMs = positionState,
            totalMs = musicDuration,
            playing = playerStatus,
            scrubbing = fromUserState,
            artwork = info?.covertEmbeddedPicture(),
            onScrubStarted = {
                fromUserState.value = true
            },
            onFinished = { toDuration ->
                fromUserState.value = false
                exoPlayerUtils.seekTo(toDuration)
            },
            onProgress = { playPosition ->
                fromUserState.value = true
                positionState.longValue = playPosition
            },
            onPlay = {
                exoPlayerUtils.play()
            },
            onPause = {
                exoPlayerUtils.pause()
            },
            onStop = {
                exoPlayerUtils.pause()
            }
        )
    }

    /**
     * A null path leaves the player without a source.
     */
    fun setMusicPath(path: String?) {
        path?.let {
            exoPlayerUtils.setPath(it)
        }
    }

    @Composable
    fun SetSelectUpend() {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Each card gets its own handler built with this activity and a distinct code, and the
            // selected card follows reversePlayState.
            QuickChoiceCard(
                title = getString(R.string.text_normal),
                subtitle = "按原始顺序播放",
                selected = !reversePlayState.value,
                accent = getQuickMint(),
                onClick = ReverseActionHandler(this@AudioReverseActivity, 3)
            )
            QuickChoiceCard(
                title = getString(R.string.text_reverse),
                subtitle = "从尾部向前播放",
                selected = reversePlayState.value,
                accent = getQuickMint(),
                onClick = ReverseActionHandler(this@AudioReverseActivity, 4)
            )
        }
    }

    @Composable
    fun ShowUpendDialog() {
        // Hides the dialog exactly when progress is back at zero after success, failure or a
        // missing source.
        if (upendProgress.floatValue != 0f) {
            DialogView(upendProgress)
        }
    }
}
