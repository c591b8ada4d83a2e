/*
 * Hosts a noise-reduction screen that plays one audio file passed in the launching intent and
 * keeps Compose state in step with the player. initContent wires player callbacks into the playing
 * and duration states, resolves a duration, hands the path to the player and requests an ad. A
 * main-looper handler copies the player position into the progress state in a loop that reposts
 * itself, paused in effect while the user scrubs. onDestroy releases the player and clears that
 * loop.
 */
package com.garvovex.quick.edit.music.ui.activity

import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.media3.common.util.UnstableApi
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.base.BaseActivity
import com.garvovex.quick.edit.music.bean.MusicInfo
import com.garvovex.quick.edit.music.manager.SaveMusicManager
import com.garvovex.quick.edit.music.utils.AudioUtils
import com.garvovex.quick.edit.music.utils.ExoPlayerUtils
import com.garvovex.quick.edit.music.ui.theme.QuickToolScaffold
import com.garvovex.quick.edit.music.ui.theme.quickAudioDeck
import com.garvovex.quick.edit.music.ui.theme.quickMint
import com.garvovex.quick.edit.music.widget.DialogView

/**
 * 音频降噪器
 */
@UnstableApi
class AudioNoiseReducerActivity : BaseActivity() {
    // 音乐信息
    val data: MusicInfo? by lazy { intent.getParcelableExtra<MusicInfo>("data") }
    // 保存
    val saveMusicManager: SaveMusicManager = SaveMusicManager()
    // 进度条
    val progressVisible = mutableStateOf(false)
    /**
     * Shown through DialogView only while progressVisible is true; neither value is written in
     * this class.
     */
    val progressValue = mutableStateOf(0f)
    //音频播放
    val exoPlayerUtils = ExoPlayerUtils()
    //播放状态
    var playerStatus: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Set true by onScrubStarted; while true the poll leaves musicPlayProgress to the drag.
     */
    val fromUserState: MutableState<Boolean> = mutableStateOf(false)
    //进度
    val musicPlayProgress: MutableLongState = mutableLongStateOf(0L)
    //总时长
    val musicDuration: MutableLongState = mutableLongStateOf(0L)
    // Message 1000 polls the player's position every 100 ms while playing, unless the user drags.
    val mHandler: Handler = Handler(Looper.getMainLooper()) { msg: Message ->
        if (!fromUserState.value) musicPlayProgress.longValue = exoPlayerUtils.player.currentPosition
        // Reposts for every message, so once started the loop runs until onDestroy clears the
        // queue.
        msg.target.sendEmptyMessageDelayed(1000, 100)
    }
    var adControl: AdControls.PostPool = AdControls.DefaultControl()

    override fun getStatusBarColor(): Pair<Boolean, Int> = Pair(true, R.color.quickStatusDark)

    @Composable
    override fun InitViews() {
        QuickToolScaffold(
            title = getString(R.string.audio_noise_reducer),
            subtitle = "削弱环境底噪，让主体声音更清晰",
            accent = quickMint,
            onBack = { finish() },
            // The content holds the player and the action dock, and scrolls itself.
            scrollable = false,
            // Called from a lambda: the class gets no JVM bridge for its composable supertype.
            content = { NoiseReducerContent(this@AudioNoiseReducerActivity)(this) },
        )
        saveMusicManager.SaveMusicDialog()
        // 进度条
        ShowProgress()
    }

    override fun initContent() {
        // Player callbacks are installed before path is assigned.
        exoPlayerUtils.playingChanged = { playing: Boolean -> playerStatus.value = playing }
        exoPlayerUtils.durationChanged = { duration: Long -> musicDuration.longValue = duration }
        // Falls back from the stored duration to probing the file, e.g. stored 0 and probe 185000
        // gives 185000; a null probe yields 0.
        val duration = data?.duration?.takeIf { it > 0L }
            ?: AudioUtils.getAudioDurationMs(data?.path) ?: 0L
        // Only a positive result is written back, so an unknown length leaves musicDuration at 0
        // until durationChanged reports one.
        if (duration > 0) {
            musicDuration.longValue = duration
            data?.duration = duration
        }
        exoPlayerUtils.path = data?.path
        // 请求广告
        (adControl as AdControls.DefaultControl).load(this) { }
    }

    override fun onDestroy() {
        super.onDestroy()
        exoPlayerUtils.release()
        // Drops every pending message, stopping the self-reposting position poll.
        mHandler.removeCallbacksAndMessages(null)
    }

    @Composable
    fun ShowProgress() {
        if (progressVisible.value) {
            DialogView(progressValue)
        }
    }

    @Composable
    fun setMusicPlayView() {
        // A null path shows an empty title.
        quickAudioDeck(
            title = data?.path ?: "",
            path = data?.path,
            size = data?.size,
            currentMs = musicPlayProgress,
            totalMs = musicDuration,
            playing = playerStatus,
            scrubbing = fromUserState,
            artwork = data?.covertEmbeddedPicture(),
            // Action 3 plays or pauses and starts or stops the position poll with it.
            onPlay = NoiseReducerAction(3, this),
            onPause = NoiseReducerAction(3, this),
            onProgress = { progress: Long -> musicPlayProgress.longValue = progress },
            onFinished = { position: Long -> exoPlayerUtils.seekTo(position) },
            onScrubStarted = { fromUserState.value = true },
            onStop = {
                if (exoPlayerUtils.isPlaying()) NoiseReducerAction(3, this).invoke()
                exoPlayerUtils.seekTo(0L)
            },
        )
    }
}
