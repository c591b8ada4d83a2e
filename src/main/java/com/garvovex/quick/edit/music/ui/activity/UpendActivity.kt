/*
 * Reverses the audio of the music passed in the "musicData" extra and lets the user return the
 * result for editing. initContent starts playback of the original and launches an asynchronous
 * FFmpeg job in the same call. That job's completion, progress and error callbacks write upendPath
 * and upendProgress, and Compose reads those states to show the progress dialog while
 * upendProgress is nonzero. Save opens EditDialog, whose confirm returns upendPath as "editData"
 * and clears it, so onDestroy keeps that file while deleting one that was never returned. mHandler
 * polls the player position into playbackPosition, which the audio deck displays and scrubs.
 */
package com.garvovex.quick.edit.music.ui.activity

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.core.graphics.drawable.toBitmap
import androidx.media3.common.util.UnstableApi
import ads.AdControl
import ads.AdControlImpl
import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback
import com.arthenica.ffmpegkit.LogCallback
import com.arthenica.ffmpegkit.ReturnCode
import com.arthenica.ffmpegkit.StatisticsCallback
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.base.BaseActivity
import com.garvovex.quick.edit.music.bean.MusicInfo
import com.garvovex.quick.edit.music.utils.ExoPlayerUtils
import com.garvovex.quick.edit.music.utils.getUniqueFileInDir
import com.garvovex.quick.edit.music.utils.TempPaths
import com.garvovex.quick.edit.music.widget.ConfirmView
import com.garvovex.quick.edit.music.widget.EditDialog
import com.garvovex.quick.edit.music.widget.DialogView
import com.garvovex.quick.edit.music.ui.theme.C_010101
import com.garvovex.quick.edit.music.ui.theme.C_ITEM_ICON
import com.garvovex.quick.edit.music.ui.theme.SetTitleBar
import com.garvovex.quick.edit.music.ui.theme.dp_16
import com.garvovex.quick.edit.music.ui.theme.dp_24
import com.garvovex.quick.edit.music.ui.theme.dp_28
import com.garvovex.quick.edit.music.ui.theme.dp_8
import com.garvovex.quick.edit.music.ui.theme.quickAudioDeck
import com.garvovex.quick.edit.music.ui.theme.sp_8
import java.io.File

/**
 * 音频倒放
 */
@UnstableApi
class UpendActivity : BaseActivity() {

    var adControl: AdControl = AdControlImpl()
    val exoPlayerUtils = ExoPlayerUtils()

    /**
     * Drives only the two icons in SetSelectUpend: false shows the selected icon on the reverse
     * button and the unselected icon on the keep button, and true the opposite.
     */
    private val selectHidden = mutableStateOf(false)
    var showEditDialog = mutableStateOf(false)
    /**
     * Empty until FFmpeg succeeds; afterwards it holds the output file path that Save returns and
     * onDestroy deletes.
     */
    val upendPath = mutableStateOf("")
    /**
     * 0 hides the progress dialog; any other value shows it as the fraction of the input processed
     * so far.
     */
    val upendProgress = mutableFloatStateOf(0f)

    /** Message 1000 copies the play position into playbackPosition every 100 ms while playing. */
    val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what != 1000) return
            // Skipped while the user drags the seek bar, so polling doesn't pull the thumb back to
            // the playing position.
            if (!fromUserState.value) playbackPosition.longValue = exoPlayerUtils.player.currentPosition
            // The loop re-arms only while playing; setPlayingChanged restarts it with message 1000
            // when playback resumes.
            if (exoPlayerUtils.isPlaying()) sendEmptyMessageDelayed(1000, 100)
        }
    }

    val data: MusicInfo? by lazy {
        intent.getParcelableExtra("musicData")
    }

    var playerStatus = mutableStateOf(false)
    private val playbackPosition = mutableLongStateOf(0L)
    val musicDuration = mutableLongStateOf(0L)
    val fromUserState = mutableStateOf(false)


    override fun initContent() {
        exoPlayerUtils.apply {
            setPlayingChanged {
                playerStatus.value = it
                // Starts the polling loop in mHandler whenever the player reports that playback
                // has begun.
                if (it) mHandler.sendEmptyMessage(1000)
            }
            setDurationChanged {
                // Writes only on change, so an unchanged duration triggers no recomposition of the
                // deck.
                if (it != musicDuration.longValue)
                    musicDuration.longValue = it
            }
        }

        // Seeds the deck's total with the stored duration until the player reports its own.
        musicDuration.longValue = data?.duration ?: 0L
        setMusicPath(data?.path)

        // Set before FFmpeg starts so ShowUpendDialog shows the dialog at once, since 0 means
        // hidden.
        upendProgress.floatValue = 0.01f

        val filePath: String = data?.path ?: ""
        // Falls back to 1 when data is null or its duration is not positive, so the divisor is
        // never 0.
        val duration: Long = data?.duration?.takeIf { it > 0L } ?: 1L
        // Success and error both reset progress to 0, which closes the dialog; only success
        // publishes the path.
        val onComplete: (String) -> Unit = { outputPath ->
            upendPath.value = outputPath
            upendProgress.floatValue = 0f
        }
        val onProgress: (Float) -> Unit = { progress ->
            upendProgress.floatValue = progress
        }
        val onError: () -> Unit = {
            upendProgress.floatValue = 0f
        }

        val input: String = filePath
        // 取路径中最后一个分隔符之后的文件名
        var fileName = ""
        if (!input.isBlank()) {
            val lastIndex = input.lastIndexOf(File.separator)
            // For example "/storage/music/song.mp3" gives "song.mp3"; a path with no separator is
            // used whole.
            fileName = if (lastIndex == -1) input else input.substring(lastIndex + 1)
        }
        // The output name comes from getUniqueFileInDir for the temp music directory, and its
        // extension decides the container FFmpeg writes.
        val newFileName = getUniqueFileInDir(TempPaths.TEMP_MUSIC_PATH, fileName).name
        val outputPath = File(TempPaths.TEMP_MUSIC_PATH, newFileName).path
        // 倒放音频，视频流直接复制
        val commandStr = arrayOf(
            "-i", input,
            "-map", "0",
            "-c:v", "copy",
            "-af", "areverse",
            outputPath
        )
        // statistics.time is the processed position in milliseconds, divided by the duration in
        // milliseconds: 15000 of a 60000 ms track gives 0.25. A report with time 0 yields 0, which
        // ShowUpendDialog treats as hidden.
        val progressCallback: (Float) -> Unit = { onProgress(it) }
        val errorCallback: (String?) -> Unit = { onError() }
        val successCallback: () -> Unit = { onComplete(outputPath) }

        // Returns at once and runs the job in the background, so the interstitial ad below is
        // requested while conversion is still running. -map 0 keeps every input stream, video is
        // copied unchanged and only the audio is re-encoded through the areverse filter.
        FFmpegKit.executeWithArgumentsAsync(
            commandStr,
            FFmpegSessionCompleteCallback { session ->
                if (ReturnCode.isSuccess(session.returnCode)) {
                    successCallback()
                } else {
                    // onError takes no argument, so the trace is dropped and only the progress
                    // reset happens.
                    errorCallback(session.failStackTrace)
                }
            },
            LogCallback { },
            StatisticsCallback { statistics ->
                progressCallback((statistics.time / duration).toFloat())
            }
        )

        (adControl as AdControlImpl).showInterstitialAd(this@UpendActivity) { }
    }


    @Composable
    override fun InitViews() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .background(C_010101),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            SetTitleBar(
                title = getString(R.string.upend_music),
                showAction = false,
                navigationClick = { finish() }
            )

            SetMusicPlayView()

            Text(TempPaths.SAVE_PATH,
                fontSize = sp_8,
                modifier = Modifier.padding(start = dp_16, top = dp_8, end = dp_16).fillMaxWidth(),
                color = C_ITEM_ICON,
                textAlign = TextAlign.Start
            )

            SetSelectUpend()

            // Save only opens the dialog; the reversed file was already written by the FFmpeg job.
            ConfirmView(
                text = getString(R.string.save),
                clickable = {
                    showEditDialog.value = true
                }
            )
        }

        // Both are composed outside the Column, and each decides from its own state whether to
        // appear.
        ShowUpendDialog()
        ShowEditDialog()
    }


    @Composable
    fun SetMusicPlayView() {
        // Position, duration, playing and scrubbing are passed as state objects so the deck reads
        // them live. A scrub sets fromUserState to pause position polling, and finishing it seeks
        // the player to the chosen point and resumes polling. Play and pause both go through
        // playOrPause.
        quickAudioDeck(
            title = data?.path ?: "",
            path = data?.path,
            currentMs = playbackPosition,
            totalMs = musicDuration,
            playing = playerStatus,
            scrubbing = fromUserState,
            artwork = data?.covertEmbeddedPicture(),
            onScrubStarted = { fromUserState.value = true },
            onFinished = {
                fromUserState.value = false
                exoPlayerUtils.seekTo(it)
            },
            onPlay = { exoPlayerUtils.playOrPause() },
            onPause = { exoPlayerUtils.playOrPause() },
            onStop = { exoPlayerUtils.pause() }
        )
    }


    /**
     * 单个设置
     */
    @Composable
    fun SetSelectUpend() {
        val context = LocalContext.current
        // remember loads each drawable once across recompositions; a missing drawable is null and
        // its button then shows no icon.
        val selectedIcon = remember { AppCompatResources.getDrawable(context, R.drawable.ic_baseline_positive_24) }
        val unselectedIcon = remember { AppCompatResources.getDrawable(context, R.drawable.ic_baseline_negative_24) }

        Row(
            Modifier
                .fillMaxWidth()
                .padding(top = dp_24),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Center
        ) {

            // Each button gets the opposite flag and both clicks toggle the same state, so exactly
            // one shows the selected icon at a time.
            UpendButton(
                selectHidden = selectHidden.value.not(),
                rotate = 0f,
                text = getString(R.string.keep),
                selectedIcon = selectedIcon,
                unselectedIcon = unselectedIcon
            ) {
                selectHidden.value = selectHidden.value.not()
            }

            Spacer(Modifier.width(dp_28))

            UpendButton(
                selectHidden = selectHidden.value,
                rotate = 180f,
                text = getString(R.string.upend_music),
                selectedIcon = selectedIcon,
                unselectedIcon = unselectedIcon
            ) {
                selectHidden.value = selectHidden.value.not()
            }
        }
    }

    /**
     * 文件倒放
     */
    @Composable
    fun ShowUpendDialog() {
        if (upendProgress.floatValue != 0f) {
            DialogView(upendProgress)
        }
    }

    /**编辑框*/
    @Composable
    fun ShowEditDialog() {
        if (showEditDialog.value) {
            // The path is read at composition, so if Save is pressed before FFmpeg finishes the
            // name is empty and confirm returns an empty path.
            val path = upendPath.value
            val fileName = File(path).name
            EditDialog(
                title = getString(R.string.go_edit),
                content = getString(R.string.save_new_back_edit),
                fileName = fileName,
                dialogHidden = {
                    showEditDialog.value = false
                },
                cancelClick = {
                    showEditDialog.value = false
                },
                confirmClick = {
                    showEditDialog.value = false
                    setResult(RESULT_OK, Intent().apply {
                        // upendPath is cleared after the result is set, so onDestroy leaves the
                        // returned file in place for the caller.
                        putExtra("editData", path)
                    })
                    upendPath.value = ""
                    finish()
                }
            )
        }
    }

    @Composable
    fun UpendButton(
        selectHidden: Boolean,
        rotate: Float,
        text: String,
        selectedIcon: Drawable?,
        unselectedIcon: Drawable?,
        click: () -> Unit
    ) {
        // true shows the unselected icon and false the selected one; a change fades between them
        // over 300 ms.
        Crossfade(targetState = selectHidden, animationSpec = tween(300)) { hidden ->
            if (hidden.not()) {
                IconButton(
                    onClick = { click() },
                ) {
                    selectedIcon?.let {
                        Icon(
                            it.toBitmap().asImageBitmap(),
                            contentDescription = text,
                            modifier = Modifier.rotate(rotate),
                            tint = C_ITEM_ICON
                        )
                    }
                }
            } else {
                IconButton(
                    onClick = { click() },
                ) {
                    unselectedIcon?.let {
                        Icon(
                            it.toBitmap().asImageBitmap(),
                            contentDescription = text,
                            modifier = Modifier.rotate(rotate),
                            tint = C_ITEM_ICON
                        )
                    }
                }
            }
        }
    }



    override fun onDestroy() {
        // The temporary reversed file is deleted when this screen is destroyed, unless it was returned to the caller.
        if (upendPath.value.isNotEmpty())
            File(upendPath.value).delete()
        exoPlayerUtils.release()

        // Drops any queued 1000 message so the loop doesn't read the position of the released
        // player.
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    fun setMusicPath(path: String?) {
        // A null path leaves the player without a source, and no error is raised.
        path?.let {
            exoPlayerUtils.setPath(it)
        }
    }

}
