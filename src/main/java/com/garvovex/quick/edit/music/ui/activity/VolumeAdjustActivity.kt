package com.garvovex.quick.edit.music.ui.activity

import ad.AdControl
import ad.AdControlImpl
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.huawei.hms.audioeditor.sdk.HAETimeLine
import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor
import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset
import com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.base.BaseActivity
import com.garvovex.quick.edit.music.bean.MusicInfo
import com.garvovex.quick.edit.music.manager.AudioEditorExportProfile
import com.garvovex.quick.edit.music.manager.SaveMusicManager
import com.garvovex.quick.edit.music.manager.VolumeAdjustmentPolicy
import com.garvovex.quick.edit.music.ui.theme.QuickToolScaffold
import com.garvovex.quick.edit.music.ui.theme.quickAudioDeck
import com.garvovex.quick.edit.music.ui.theme.quickMint
import com.garvovex.quick.edit.music.widget.DialogView

/**
 * 音量调节：在编辑器时间线上试听，按百分比改变整段音频的音量，导出为新的 MP3。
 *
 * Export: VolumeAdjustActions 6 asks the name, VolumeAdjustCallback 2 passes it to the ad gate,
 * VolumeExportCallback exports to the temp music folder and VolumeExportCallback2 publishes it.
 */
class VolumeAdjustActivity : BaseActivity() {
    val data: MusicInfo? by lazy { VolumeAdjustActions(this, 0)() as MusicInfo? }
    val saveMusicManager = SaveMusicManager()
    var actionNode: AdControl = AdControlImpl()

    var timeLine: HAETimeLine? = null
    var audioLane: HAEAudioLane? = null
    var audioAsset: HAEAudioAsset? = null

    // Play position and length of the timeline, in ms.
    @JvmField
    val progressState: MutableLongState = mutableLongStateOf(0L)
    val durationState: MutableLongState = mutableLongStateOf(0L)
    val playingState: MutableState<Boolean> = mutableStateOf(false)
    val fromUserState: MutableState<Boolean> = mutableStateOf(false)

    // Volume in percent (100 = as recorded); the slider runs up to originalVolume.
    val volume: MutableLongState = mutableLongStateOf(VolumeAdjustmentPolicy.DEFAULT_PERCENT)
    val originalVolume: MutableLongState = mutableLongStateOf(VolumeAdjustmentPolicy.MAX_PERCENT)

    // Export: the progress dialog, its fraction 0..1 and the file written.
    val loadingState: MutableState<Boolean> = mutableStateOf(false)
    val progress: MutableState<Float> = mutableStateOf(0f)
    var savePath = ""

    override fun getStatusBarColor(): Pair<Boolean, Int> = Pair(true, R.color.quickStatusDark)

    override fun initContent() {
        val editor = HuaweiAudioEditor.getInstance()
        editor.initEnvironment()
        timeLine = editor.timeLine
        audioLane = timeLine?.appendAudioLane()
        audioAsset = audioLane?.appendAudioAsset(data?.path, 0)
        editor.setPlayCallback(VolumeAdjustPlayCallback(this))
        editor.setExportAudioCallback(VolumeExportCallback2(this))
        durationState.longValue = timeLine?.duration ?: 0L
    }

    override fun onDestroy() {
        super.onDestroy()
        HuaweiAudioEditor.getInstance().stopEditor()
    }

    /** Applies the chosen volume and renders the timeline into savePath (VolumeExportCallback). */
    fun exportAudio() {
        VolumeAdjustActions(this, 5)()
        HuaweiAudioEditor.getInstance().exportAudio(AudioEditorExportProfile.mp3(), savePath)
    }

    @Composable
    override fun InitViews() {
        mainContent()
        secondaryContent()
    }

    /** The page: header, then the player, the volume panel and the export dock. */
    @Composable
    fun mainContent() {
        val content = remember(this) { VolumeAdjustContent(this) }
        QuickToolScaffold(
            title = getString(R.string.volume_adjust_title),
            subtitle = "放大或减弱整段音频的音量",
            accent = quickMint,
            scrollable = false,
            onBack = remember(this) { VolumeAdjustActions(this, 1) },
        ) {
            with(content) { Content() }
        }
    }

    /** The dialogs over the page: the save name, and the export progress while it runs. */
    @Composable
    fun secondaryContent() {
        saveMusicManager.SaveMusicDialog()
        if (loadingState.value) {
            DialogView(progress)
        }
    }

    /** The player card over the timeline: position, play/pause (VolumeAdjustActions 3) and stop. */
    @Composable
    fun showHeader() {
        quickAudioDeck(
            title = data?.filename ?: data?.path.orEmpty(),
            path = data?.path,
            size = data?.size,
            currentMs = progressState,
            totalMs = durationState,
            playing = playingState,
            scrubbing = fromUserState,
            artwork = remember(data) { data?.covertEmbeddedPicture() },
            onProgress = remember(this) { VolumeAdjustCallback(this, 0) },
            onFinished = remember(this) { VolumeAdjustCallback(this, 1) },
            onPlay = remember(this) { VolumeAdjustActions(this, 3) },
            onPause = remember(this) { VolumeAdjustActions(this, 3) },
            onStop = {
                HuaweiAudioEditor.getInstance().pauseTimeLine()
                playingState.value = false
                progressState.longValue = 0L
                timeLine?.currentTime = 0L
            },
        )
    }
}
