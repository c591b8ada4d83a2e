/*
 * Loads one audio file into the editor SDK's timeline, lets the user set fade-in and fade-out
 * lengths, previews playback and exports the result as MP3. initContent must run first: it starts
 * the editor environment, builds a timeline with one lane holding the file's asset, and registers
 * the play and export callbacks. Each fade change passes through AudioFadeParameters, is copied
 * into Compose state and is then pushed to the lane. SDK callbacks write playback and export
 * progress into Compose state, which the composables read.
 */
package com.garvovex.quick.edit.music.ui.activity

import ad.AdControl
import ad.DefaultAdControl
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Slider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.lifecycleScope
import com.huawei.hms.audioeditor.sdk.HAETimeLine
import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor
import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset
import com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.base.BaseActivity
import com.garvovex.quick.edit.music.bean.MusicInfo
import com.garvovex.quick.edit.music.manager.AudioEditorExportProfile
import com.garvovex.quick.edit.music.manager.AudioFadeParameters
import com.garvovex.quick.edit.music.manager.SaveMusicManager
import com.garvovex.quick.edit.music.ui.theme.QuickToolScaffold
import com.garvovex.quick.edit.music.ui.theme.quickAudioDeck
import com.garvovex.quick.edit.music.ui.theme.quickInk
import com.garvovex.quick.edit.music.ui.theme.quickMint
import com.garvovex.quick.edit.music.widget.DialogView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AudioFadeActivity : BaseActivity() {

    /**
     * Stays null until initContent runs; the fade and playback code uses safe calls, so calls made
     * before then do nothing on the lane.
     */
    var mTimeLine: HAETimeLine? = null
    var audioLane: HAEAudioLane? = null
    var audioAsset: HAEAudioAsset? = null
    val saveMusicManager = SaveMusicManager()

    /**
     * Read once from the intent extra "data"; if it is missing, the asset is appended with a null
     * path and the deck title is empty.
     */
    val data: MusicInfo? by lazy { intent.getParcelableExtra<MusicInfo>("data") }
    val mEditor by lazy { HuaweiAudioEditor.getInstance() }

    /**
     * Goes true when the deck's play button is pressed, and false on pause, stop or when the SDK
     * reports that playback finished.
     */
    var playerStatus: MutableState<Boolean> = mutableStateOf(false)

    // Milliseconds storage (API: Long)
    val fadeInMilliseconds = mutableLongStateOf(0L)
    /**
     * Both fade states hold the value read back from fadeParameters, not the raw slider input, so
     * the UI shows whatever withFadeIn or withFadeOut stored.
     */
    val fadeOutMilliseconds = mutableLongStateOf(0L)

    // Centralized state holder
    private var fadeParameters = AudioFadeParameters()

    /**
     * Set true by exportAudio before the export starts; the progress dialog is shown while it
     * stays true.
     */
    @JvmField val isExporting = mutableStateOf(false)
    val exportProgress = mutableStateOf(0f)

    // UI State
    val fromUserState = mutableStateOf(false)
    val musicPlayProgress = mutableLongStateOf(0L)
    /**
     * After initContent this is at least 1, so progress fractions computed from it never divide by
     * zero.
     */
    val musicDuration = mutableLongStateOf(0L)

    var adControl: AdControl = DefaultAdControl("gdt")

    val fadeInFromUserState = mutableStateOf(false)
    val fadeOutFromUserState = mutableStateOf(false)

    /**
     * The export file: ExportNameAction sets it to the chosen name in the temp music folder before
     * each export.
     */
    var savePath = "${System.currentTimeMillis()}.mp3"

    var exportAudioCallback: HuaweiAudioEditor.ExportAudioCallback =
        object : HuaweiAudioEditor.ExportAudioCallback {
            override fun onCompileProgress(time: Long, duration: Long) {
                exportProgress.value = if (duration > 0) time.toFloat() / duration else 0f
            }

            override fun onCompileFinished() {
                isExporting.value = false
            }

            override fun onCompileFailed(errCode: Int, errorMsg: String?) {
                isExporting.value = false
            }
        }

    /**
     * Stops the shared editor after the base class has done its own teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        mEditor.stopEditor()
    }

    override fun getStatusBarColor() = kotlin.Pair(true, R.color.browse_filter_bg)

    override fun initContent() {
        // The environment must be set up before the timeline is read below.
        mEditor.initEnvironment()

        // Create TimeLine and Audio Lane
        mTimeLine = mEditor.timeLine
        audioLane = mTimeLine?.appendAudioLane()
        // The asset starts at the timeline's current time, or at 0 when there is no timeline.
        audioAsset = audioLane?.appendAudioAsset(data?.path, mTimeLine?.currentTime ?: 0)

        // Setup Callbacks
        HuaweiAudioEditor.getInstance().setPlayCallback(object : HuaweiAudioEditor.PlayCallback {
            override fun onPlayProgress(currentTime: Long) {
                // Play callbacks may arrive off the main thread, so Compose state is only written
                // inside runOnUiThread.
                this@AudioFadeActivity.runOnUiThread {
                    musicPlayProgress.longValue = currentTime
                }
            }

            override fun onPlayStopped() {}

            override fun onPlayFinished() {
                this@AudioFadeActivity.runOnUiThread {
                    playerStatus.value = false
                }
            }

            override fun onPlayFailed() {}
        })
        HuaweiAudioEditor.getInstance().setExportAudioCallback(AudioExportListener(this))

        // A zero duration is stored as 1 so progress math never divides by zero
        val duration = mTimeLine?.duration ?: 0L
        musicDuration.longValue = if (duration == 0L) 1L else duration
        adControl.bind(this@AudioFadeActivity) {}
    }

    @Composable
    override fun InitViews() {
        val title = getString(R.string.audioFade)
        QuickToolScaffold(
            title = title,
            subtitle = "调整声音进入与离开的节奏",
            accent = quickMint,
            ink = quickInk,
            onBack = { finish() },
            // The scaffold content holds the fade panels and the export dock, and scrolls itself.
            // Called from a lambda: the class gets no JVM bridge for its composable supertype.
            scrollable = false,
            content = { AudioFadeScaffold(this@AudioFadeActivity)(this) },
        )
        // Both dialogs are drawn after the scaffold, so they appear above it.
        saveMusicManager.SaveMusicDialog()
        renderExportProgress()
    }

    /**
     * Example: a slider value of 1500 replaces fadeParameters with the copy returned by
     * withFadeIn, mirrors the stored value into fadeInMilliseconds, and then reapplies both fades
     * to the lane.
     */
    fun onFadeInChanged(milliseconds: Long) {
        fadeParameters = fadeParameters.withFadeIn(milliseconds)
        fadeInMilliseconds.longValue = fadeParameters.fadeInMilliseconds
        applyFadeValues()
    }

    fun onFadeOutChanged(milliseconds: Long) {
        fadeParameters = fadeParameters.withFadeOut(milliseconds)
        fadeOutMilliseconds.longValue = fadeParameters.fadeOutMilliseconds
        applyFadeValues()
    }

    // Pushes the current fade parameters onto the loaded asset of the lane
    fun applyFadeValues() {
        val values = fadeParameters.toEditorValues()
        // Both fade lengths are set together, so changing one also resends the other; if there is
        // no asset, index 0 is used.
        audioLane?.setAudioAssetFade(audioAsset?.index ?: 0, values.fadeInMilliseconds, values.fadeOutMilliseconds)
    }

    fun exportAudio() {
        // The flag is set before the coroutine launches, so the progress dialog appears before the
        // SDK reports any progress.
        isExporting.value = true
        lifecycleScope.launch(Dispatchers.IO) {
            val property = AudioEditorExportProfile.mp3()
            // Exports to whatever savePath holds when the export starts; until it is renamed, that
            // is the timestamped default.
            HuaweiAudioEditor.getInstance().exportAudio(property, savePath)
        }
    }

    @Composable
    fun renderExportProgress() {
        if (isExporting.value) {
            DialogView(exportProgress)
        }
    }

    @Composable
    fun renderPlaybackDeck() {
        // Play runs from the current position to the end. Releasing a scrub seeks to the scrubbed
        // position. Stop pauses playback and rewinds both the state and the timeline to 0.
        quickAudioDeck(
            title = data?.path ?: "",
            currentMs = musicPlayProgress,
            totalMs = musicDuration,
            playing = playerStatus,
            scrubbing = fromUserState,
            artwork = data?.covertEmbeddedPicture(),
            onPlay = {
                playerStatus.value = true
                mEditor.playTimeLine(musicPlayProgress.longValue, musicDuration.longValue)
            },
            onPause = {
                playerStatus.value = false
                mEditor.pauseTimeLine()
            },
            onProgress = {
                musicPlayProgress.longValue = it
            },
            onFinished = {
                mEditor.seekTimeLine(musicPlayProgress.longValue)
            },
            onStop = {
                playerStatus.value = false
                mEditor.pauseTimeLine()
                musicPlayProgress.longValue = 0L
                mEditor.seekTimeLine(0L)
            }
        )
    }

}
