package com.garvovex.quick.edit.music.ui.activity

import ad.AdControl
import ad.AdControlImpl
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.huawei.hms.audioeditor.sdk.HAETimeLine
import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor
import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset
import com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.base.BaseActivity
import com.garvovex.quick.edit.music.bean.MusicInfo
import com.garvovex.quick.edit.music.manager.AudioEditorExportProfile
import com.garvovex.quick.edit.music.manager.SaveMusicManager
import com.garvovex.quick.edit.music.ui.theme.InfoStrip
import com.garvovex.quick.edit.music.ui.theme.quickAudioDeck
import com.garvovex.quick.edit.music.ui.theme.quickMint
import com.garvovex.quick.edit.music.utils.TempPaths
import com.garvovex.quick.edit.music.utils.ToastUtils
import com.garvovex.quick.edit.music.widget.DialogView

/**
 * 变速变调：在编辑器时间线上试听，分别调整播放速度与音高，导出为新的 MP3。
 *
 * Export: SpeedPitchAction 7 asks the name, SpeedPitchCallback 5 passes it to the ad gate,
 * SpeedPitchChangeCallback exports to the temp music folder and SpeedPitchExportCallback
 * publishes it.
 */
class SpeedPitchActivity : BaseActivity() {
    val item: MusicInfo? by lazy { SpeedPitchAction(this, 0)() as MusicInfo? }
    val saveManager = SaveMusicManager()
    var actionRegistry: AdControl = AdControlImpl()

    var timeLine: HAETimeLine? = null
    var audioLane: HAEAudioLane? = null
    var audioAsset: HAEAudioAsset? = null

    /** Length of the timeline in ms, after the speed change. */
    val duration: Long
        get() = timeLine?.duration ?: 0L

    // Play position and length shown by the player card, in ms.
    val playPosition: MutableLongState = mutableLongStateOf(0L)
    val length: MutableLongState = mutableLongStateOf(0L)
    val playerStatus: MutableState<Boolean> = mutableStateOf(false)
    val fromUserState: MutableState<Boolean> = mutableStateOf(false)

    // Speed in hundredths (100 = 1.00×, from 50 to speedRange); pitch in tenths of a semitone.
    val speedState: MutableLongState = mutableLongStateOf(100L)
    val speedRange: MutableLongState = mutableLongStateOf(300L)
    val pitchState: MutableLongState = mutableLongStateOf(0L)

    // Export: the progress dialog, its fraction 0..1 and the file written.
    val isSaving: MutableState<Boolean> = mutableStateOf(false)
    val exportProgress: MutableState<Float> = mutableStateOf(0f)
    var savePath = ""

    override fun getStatusBarColor(): Pair<Boolean, Int> = Pair(true, R.color.quickStatusDark)

    override fun initContent() {
        val editor = HuaweiAudioEditor.getInstance()
        editor.initEnvironment()
        timeLine = editor.timeLine
        audioLane = timeLine?.appendAudioLane()
        audioAsset = audioLane?.appendAudioAsset(item?.path, 0)
        editor.setPlayCallback(SpeedPitchPlayCallback(this))
        editor.setExportAudioCallback(SpeedPitchExportCallback(this))
        length.longValue = duration
    }

    override fun onDestroy() {
        super.onDestroy()
        HuaweiAudioEditor.getInstance().stopEditor()
    }

    /** Plays from the current position, or pauses; refused while an export runs. */
    fun togglePlayback() {
        val editor = HuaweiAudioEditor.getInstance()
        when (editor.state) {
            HuaweiAudioEditor.State.PLAY -> {
                editor.pauseTimeLine()
                playerStatus.value = false
            }

            HuaweiAudioEditor.State.COMPILE -> {
                ToastUtils.show(getString(R.string.aeh_is_compiling))
                playerStatus.value = false
            }

            else -> {
                val line = timeLine ?: return
                // Start again from the beginning once the end was reached.
                if (line.currentTime >= line.endTime) line.currentTime = 0L
                editor.playTimeLine(line.currentTime, line.endTime)
                playerStatus.value = true
            }
        }
    }

    /**
     * Sets the sliders' speed and pitch on the asset (the panels' check buttons, SpeedPitchAction 5
     * and 6). The timeline's length follows the speed.
     */
    fun resetSpeed() {
        audioAsset?.setSpeed(speedState.longValue / 100f)
        audioAsset?.setPitch(pitchState.longValue / 10f)
        length.longValue = duration
        playPosition.longValue = timeLine?.currentTime ?: 0L
    }

    /** Applies the sliders and renders the timeline into savePath (SpeedPitchChangeCallback). */
    fun exportAudio() {
        resetSpeed()
        HuaweiAudioEditor.getInstance().exportAudio(AudioEditorExportProfile.mp3(), savePath)
    }

    @Composable
    override fun InitViews() {
        // The page (scene 10): header, the sliders panel, the save-name dialog and renderProgress.
        ActivityContentLambda(this, 10).renderContent()
    }

    /** The player card and, under it, where the result goes. */
    @Composable
    fun showPreviewControls() {
        mainContent()
        secondaryContent()
    }

    /** The player card over the timeline: position, play/pause (SpeedPitchAction 2) and stop. */
    @Composable
    fun mainContent() {
        quickAudioDeck(
            title = item?.filename ?: item?.path.orEmpty(),
            path = item?.path,
            size = item?.size,
            currentMs = playPosition,
            totalMs = length,
            playing = playerStatus,
            scrubbing = fromUserState,
            artwork = remember(item) { item?.covertEmbeddedPicture() },
            onProgress = remember(this) { SpeedPitchCallback(this, 0) },
            onFinished = remember(this) { SpeedPitchCallback(this, 1) },
            onPlay = remember(this) { SpeedPitchAction(this, 2) },
            onPause = remember(this) { SpeedPitchAction(this, 2) },
            onStop = {
                val editor = HuaweiAudioEditor.getInstance()
                if (editor.state == HuaweiAudioEditor.State.PLAY) editor.pauseTimeLine()
                playerStatus.value = false
                playPosition.longValue = 0L
                timeLine?.currentTime = 0L
            },
        )
    }

    @Composable
    fun secondaryContent() {
        InfoStrip("保存位置", TempPaths.SAVE_PATH, quickMint, Modifier.padding(horizontal = 16.dp, vertical = 6.dp))
    }

    @Composable
    fun renderProgress() {
        if (isSaving.value) {
            DialogView(exportProgress)
        }
    }
}
