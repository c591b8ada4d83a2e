/*
 * Plays the one audio file passed in the intent and shows its progress on a Compose screen, with
 * an optional confirm-and-save section. initContent feeds ExoPlayerUtils callbacks into Compose
 * state and then loads the path. A main-looper handler polls the play position while audio plays.
 * The deck's scrub callbacks raise fromUserState so polling cannot overwrite a drag, and they seek
 * when the drag ends. onDestroy releases the player and drops any pending polls.
 */
package com.garvovex.quick.edit.music.ui.activity

import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.media3.common.util.UnstableApi
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.base.BaseActivity
import com.garvovex.quick.edit.music.bean.MusicInfo
import com.garvovex.quick.edit.music.manager.CommonPermissionManager
import com.garvovex.quick.edit.music.manager.SaveMusicManager
import com.garvovex.quick.edit.music.ui.theme.QuickSelectionHeader
import com.garvovex.quick.edit.music.ui.theme.quickAmber
import com.garvovex.quick.edit.music.ui.theme.quickAudioDeck
import com.garvovex.quick.edit.music.ui.theme.quickInk
import com.garvovex.quick.edit.music.ui.theme.sectionTitle
import com.garvovex.quick.edit.music.utils.AudioUtils
import com.garvovex.quick.edit.music.utils.ExoPlayerUtils
import com.garvovex.quick.edit.music.utils.TempPaths
import com.garvovex.quick.edit.music.widget.ConfirmView
import com.garvovex.quick.edit.music.widget.DialogViewLoading

@UnstableApi
class AudioPlayerActivity : BaseActivity() {

    var adControl: ActionRegistry.Node = ActionRegistry.Spec()
    val saveMusicManager = SaveMusicManager()
    /**
     * Read lazily so the intent is only touched once the activity exists; a missing extra gives
     * null.
     */
    private val dataState = lazy { intent.getParcelableExtra<MusicInfo>("data") }
    /**
     * Decides whether the save section is shown; it is false when the extra is absent.
     */
    private val confirmEnabled = lazy { intent.getBooleanExtra("confirm", false) }
    val exoPlayerUtils = ExoPlayerUtils()
    var playerName: MutableState<String?> = mutableStateOf("")
    var playerStatus = mutableStateOf(false)
    /**
     * True while the user drags the seek bar; the handler then leaves musicPlayProgress alone.
     */
    val fromUserState = mutableStateOf(false)
    val musicPlayProgress: MutableLongState = mutableLongStateOf(0L)
    val musicDuration: MutableLongState = mutableLongStateOf(0L)
    /**
     * Shows the loading dialog while true; AudioPlayerOnSaveMusic clears it when the save callback
     * fires.
     */
    internal val progressShowing = mutableStateOf(false)
    val permissionManager = CommonPermissionManager()

    /** Message 1000 copies the play position into the progress every 100 ms while playing. */
    val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what != 1000) return
            // Skipped during a drag so the thumb is not pulled back to the player's position.
            if (!fromUserState.value) musicPlayProgress.longValue = exoPlayerUtils.player.currentPosition
            // The loop stops on its own once playback pauses or ends; the playing-changed callback
            // in initContent restarts it.
            if (exoPlayerUtils.isPlaying()) sendEmptyMessageDelayed(1000, 100)
        }
    }

    val data: MusicInfo?
        get() = dataState.value

    @Composable
    override fun InitViews() {
        SetContentView()
        saveMusicManager.SaveMusicDialog()
        ShowProgressDialog()
        permissionManager.PermissionDialogs()
    }

    override fun initContent() {
        permissionManager.register(this)

        // This is null when no MusicInfo was passed, which the nullable state allows.
        playerName.value = data?.filename
        // These listeners are set before setPath, so the state is wired up before the file is
        // loaded.
        exoPlayerUtils.setPlayingChanged {
            playerStatus.value = it
            if (it) mHandler.sendEmptyMessage(1000)
        }
        exoPlayerUtils.setDurationChanged { musicDuration.longValue = it }
        // Prefer the stored duration, otherwise read it from the file
        val duration = data?.duration
            ?.takeIf { it > 0 }
            ?: (AudioUtils.getAudioDurationMs(data?.path) ?: 0L)
        // For example, a stored duration of 0 and a file reading of 183000 give 183000. If neither
        // gives a value, musicDuration stays 0 until the duration callback reports one.
        if (duration > 0) {
            musicDuration.longValue = duration
            // The value is written back so later readers of data see the resolved duration.
            data?.duration = duration
        }
        exoPlayerUtils.setPath(data?.path)
        adControl.show(this) {}
    }

    override fun onDestroy() {
        super.onDestroy()
        exoPlayerUtils.release()
        // Clearing the queue ends the polling loop, so handleMessage cannot read the released
        // player.
        mHandler.removeCallbacksAndMessages(null)
    }

    @Composable
    fun InitMusicControl() {
        // This is null when there is no data; the bytes are passed to the deck as artwork.
        val bytes = data?.covertEmbeddedPicture()
        // Both onProgress and onFinished clear the drag flag, set the progress at once and seek
        // there. onStop pauses and rewinds to 0 instead of stopping the player.
        quickAudioDeck(
            title = data?.filename ?: "",
            path = data?.path,
            size = data?.size,
            currentMs = musicPlayProgress,
            totalMs = musicDuration,
            playing = playerStatus,
            scrubbing = fromUserState,
            artwork = bytes,
            onScrubStarted = {
                fromUserState.value = true
            },
            onProgress = {
                fromUserState.value = false
                musicPlayProgress.longValue = it.toLong()
                exoPlayerUtils.seekTo(it.toLong())
            },
            onFinished = {
                fromUserState.value = false
                musicPlayProgress.longValue = it.toLong()
                exoPlayerUtils.seekTo(it.toLong())
            },
            onPlay = {
                exoPlayerUtils.play()
            },
            onPause = {
                exoPlayerUtils.pause()
            },
            onStop = {
                exoPlayerUtils.pause()
                exoPlayerUtils.seekTo(0L)
            }
        )
    }

    @Composable
    fun InitConfirm() {
        // Both the section title and the confirm button appear only when the "confirm" extra was
        // true.
        if (confirmEnabled.value) {
            sectionTitle(
                title = "保存副本",
                subtitle = TempPaths.SAVE_PATH,
                accent = quickAmber,
                modifier = Modifier.padding(top = 4.dp)
            )
            // The click builds an AudioPlayerAction for this activity with code 6 and invokes it
            // at once.
            ConfirmView(
                text = getString(R.string.confirm_tips),
                clickable = {
                    AudioPlayerAction(this, 6)()
                }
            )
        }
    }

    @Composable
    fun SetContentView() {
        Column(
            Modifier.fillMaxWidth().fillMaxHeight().background(quickInk)
        ) {
            QuickSelectionHeader(
                title = getString(R.string.title_player),
                subtitle = "试听当前音频并确认保存",
                onBack = { finish() }
            )
            // weight(1f) gives the scrolling area all the height left below the header.
            Column(
                Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
            ) {
                InitMusicControl()
                InitConfirm()
            }
        }
    }

    @Composable
    private fun ShowProgressDialog() {
        // The dialog appears while progressShowing is true and leaves on the next recomposition
        // after it is cleared.
        if (progressShowing.value) {
            DialogViewLoading()
        }
    }
}
