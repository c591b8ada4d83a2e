/*
 * Runs a floating voice-changer tool as one process-wide object. It forwards QuickRecordManager
 * events into Compose state, plays the recorded file through a stream voice changer into an
 * AudioTrack, saves it with a file voice changer, and opens the floating windows that host its
 * Compose panels. The init block wires the recorder once, and a finished recording fills
 * recordPath and clears sourcePath, which playVoice and saveFile then read. Each show method
 * builds a float with a tag, and its registered callback hands the created view to an attach
 * method that installs lifecycle owners and adds a ComposeView.
 */
package com.garvovex.quick.edit.music.manager

import com.lzf.easyfloat.EasyFloat as MultiSink
import com.zlw.main.recorderlib.recorder.listener.RecordFftDataListener as FftDataListener
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener
import com.lzf.easyfloat.core.FloatingWindowManager as FloatWindowRegistry
import com.lzf.easyfloat.EasyFloat.Builder as FloatBuilder
import com.lzf.easyfloat.interfaces.FloatCallbacks as Callback

import android.app.Activity
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.Utils
import com.huawei.hms.audioeditor.sdk.HAEChangeVoiceFileCommon
import com.huawei.hms.audioeditor.sdk.HAEChangeVoiceStreamCommon
import com.huawei.hms.audioeditor.sdk.VoiceTypeCommon
import com.huawei.hms.audioeditor.ui.R
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.utils.LifecycleUtils
import com.garvovex.quick.edit.music.bean.MusicTools
import com.garvovex.quick.edit.music.utils.WhineSoundCallback
import com.garvovex.quick.edit.music.utils.getUniqueFileInDir
import com.garvovex.quick.edit.music.utils.MediaUtils
import com.garvovex.quick.edit.music.utils.SpUtils
import com.garvovex.quick.edit.music.utils.TempPaths
import com.garvovex.quick.edit.music.utils.ToastUtils
import com.garvovex.quick.edit.music.widget.EasyLifecycleOwner
import com.zlw.main.recorderlib.recorder.RecordHelper.RecordState

import java.io.File
import java.io.FileInputStream
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.compose.ui.graphics.Color

/**
 * Tags of the floating windows. The methods below repeat these values as string literals rather
 * than using the constants, so renaming a tag means changing both.
 */
const val DELAY_TIME_FLOAT = "DELAY_TIME_FLOAT"
const val TOOLS_FLOAT = "TOOLS_FLOAT"
const val WHINE_FLOAT = "WHINE_FLOAT"
internal val WhineFloatGreen = Color(0xFFFFB800)
const val RECORDING_FLOAT = "RECORDING_FLOAT"
const val SETTING_FLOAT = "SETTING_FLOAT"


object WhineManager {
    /**
     * selectWhine feeds Compose and selectLiveWhine feeds LiveData observers. selectWhineVoice
     * updates both, while changeVoice() without arguments updates only selectWhine.
     */
    var selectWhine: MutableState<MusicTools?> = mutableStateOf(null)
    internal val selectLiveWhine = MutableLiveData<MusicTools?>(null)

    /**
     * True from the moment a preview coroutine starts until playback ends or is stopped. The read
     * loop checks it before each chunk, so setting it false stops playback within one chunk.
     */
    var playState = mutableStateOf(false)
    var showWhinePanel: MutableState<Boolean> = mutableStateOf(false)
    var recordWhinePanel: MutableState<Boolean> = mutableStateOf(false)
    var settingWhinePanel: MutableState<Boolean> = mutableStateOf(false)
    var openDelayState: MutableState<Boolean> = mutableStateOf(false)
    var synchronizationState: MutableState<Boolean> = mutableStateOf(true)
    var saveState: MutableState<Boolean> = mutableStateOf(false)
    var overState: MutableState<Boolean> = mutableStateOf(false)
    var recordStatus: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Label of the record button. setRecordState replaces it on each recorder state change except
     * a null one.
     */
    var recordTextState: MutableState<String> = mutableStateOf(Utils.getApp().getString(R.string.start_recording))
    var resetSate: MutableState<Boolean> = mutableStateOf(false)
    var showSave: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Countdown value shown in the delay float. playVoice counts it down during a delayed start.
     */
    var delayTimeState: MutableState<Int> = mutableStateOf(3)

    // 「原始檔」與「錄音檔」狀態
    var sourcePath: String? = null   // 匯入原始檔路徑（null 表示不是匯入）
    /**
     * Latest finished recording, set by the record result listener. playVoice and saveFile return
     * early while it is null.
     */
    var recordPath: File? = null

    /**
     * Optional outside listeners. The init block forwards recorder state, errors and FFT data to
     * whichever instances are set when each event arrives.
     */
    var recordStateListener: RecordStateListener? = null
    var recordFftDataListener: FftDataListener? = null

    /**
     * While true, the record result listener drops incoming files and leaves the flag unchanged,
     * so code that sets it must also clear it.
     */
    var isClickReset = false


    /**
     * One stream voice changer shared by every preview. changeVoice switches its type, and
     * playVoice pushes PCM chunks through it.
     */
    val haeChangeVoiceStreamCommon = HAEChangeVoiceStreamCommon().apply {
        setAudioFormat(16, 2, 48000)
    }

    /**
     * Current preview coroutine. playVoice and release cancel it while it is active.
     */
    var playJob: Job? = null

    // --- Voice presets ---
    var tools = arrayListOf(
        MusicTools(
            Utils.getApp().getString(R.string.normal),
            VoiceTypeCommon.NORMAL.name,
            R.drawable.icon_vc_none
        ),
        MusicTools(
            Utils.getApp().getString(R.string.uncle),
            VoiceTypeCommon.SEASONED.name,
            R.drawable.ic_voice_uncle
        ),
        MusicTools(
            Utils.getApp().getString(R.string.lori),
            VoiceTypeCommon.CUTE.name,
            R.drawable.ic_voice_lori
        ),
        MusicTools(
            Utils.getApp().getString(R.string.female_voice),
            VoiceTypeCommon.FEMALE.name,
            R.drawable.ic_voice_female_voice
        ),
        MusicTools(
            Utils.getApp().getString(R.string.male_voice),
            VoiceTypeCommon.MALE.name,
            R.drawable.ic_voice_male
        ),
        MusicTools(
            Utils.getApp().getString(R.string.sound_war),
            VoiceTypeCommon.WAR.name,
            R.drawable.ic_voice_war
        ),
        MusicTools(
            Utils.getApp().getString(R.string.sound_cyberpunk),
            VoiceTypeCommon.CYBERPUNK.name,
            R.drawable.ic_voice_cyberpunk
        ),
        MusicTools(
            Utils.getApp().getString(R.string.sound_mix),
            VoiceTypeCommon.MIX.name,
            R.drawable.ic_voice_mix
        ),
        MusicTools(
            Utils.getApp().getString(R.string.sound_segment_type_10),
            VoiceTypeCommon.SYNTH.name,
            R.drawable.ic_voice_synth
        ),
        MusicTools(
            Utils.getApp().getString(R.string.sound_trill),
            VoiceTypeCommon.TRILL.name,
            R.drawable.ic_voice_trill
        )
    )

    // AudioTrack 延遲建立
    val changeVoiceAudioTrack: AudioTrack by lazy { createChangeVoiceAudioTrack() }

    /**
     * Voice type last applied to the stream changer. saveFile reads it to apply the same voice to
     * the saved file.
     */
    var selectVoice = VoiceTypeCommon.NORMAL
    /**
     * True only during a delayed-start countdown.
     */
    private var isDelaying = AtomicBoolean(false)
    /**
     * Set while a save runs, so a second saveFile call only shows a toast. The save callback
     * clears it.
     */
    var save: AtomicBoolean = AtomicBoolean(false)

    /**
     * Runs once, when the object is first used, and keeps its listeners on QuickRecordManager for
     * the process lifetime.
     */
    init {
        QuickRecordManager.addRecordResultListener { file ->
            if (!isClickReset) {
                // A new recording sets the track's playback rate to 8000 Hz and becomes
                // recordPath. It also clears sourcePath so saveFile takes the recording branch,
                // and raises the save flags.
                setPlaybackRate(8000)

                saveState.value = true
                recordPath = file

                sourcePath = null
                isClickReset = false
                showSave.value = true
            }
        }

        QuickRecordManager.addRecordStateListener(object : RecordStateListener {
            override fun onError(error: String?) {
                recordStateListener?.onError(error)
            }

            // The outside listener hears the state first, then the panel flags are recomputed from
            // it.
            override fun onStateChange(state: RecordState?) {
                recordStateListener?.onStateChange(state)
                setRecordState(state)
            }
        })

        QuickRecordManager.addRecordFftDataListener { data ->
            recordFftDataListener?.onFftData(data)
        }
    }

    // dp 轉 px
    private fun Int.dpToPx(): Int =
        (this * Utils.getApp().resources.displayMetrics.density + 0.5f).toInt()

    // -----------------------------
    // AudioTrack
    // -----------------------------
    private fun createChangeVoiceAudioTrack(): AudioTrack {
        val sampleRate = 44100
        val channelConfig = AudioFormat.CHANNEL_OUT_STEREO
        val audioFormat = AudioFormat.ENCODING_PCM_16BIT
        // getMinBufferSize returns a negative error code for unsupported settings, so the
        // 2048-byte floor also covers that case. A device minimum above 2048 is used as is.
        val minBufferSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, audioFormat)
        val bufferSize = if (minBufferSize < 2048) 2048 else minBufferSize

        return AudioTrack(
            AudioManager.STREAM_MUSIC,
            sampleRate,
            channelConfig,
            audioFormat,
            bufferSize,
            AudioTrack.MODE_STREAM
        )
    }

    // -----------------------------
    // Float controls
    // -----------------------------
    fun checkToolsFloat(tag: String = "TOOLS_FLOAT"): Boolean {
        // False when no float with this tag has been registered or its config is missing.
        return FloatWindowRegistry.getHelper(tag)?.config?.isShow ?: false
    }

    fun dismissToolsFloat(tag: String = "TOOLS_FLOAT") {
        MultiSink.dismiss(tag)
    }

    /** While a control of the AI edit float is pressed (true), the float does not move. */
    fun disableDrag(disable: Boolean) {
        // Does nothing when no float with that tag exists.
        FloatWindowRegistry.getHelper(AI_INPUT_TEXT_FLOAT)?.config?.dragEnable = !disable
    }

    /**
     * DELAY_TIME_FLOAT is not dismissed here. Afterwards the three panel flags are off and
     * synchronizationState is back at its default, true.
     */
    fun dismissAllFloat() {
        if (checkToolsFloat("TOOLS_FLOAT")) {
            MultiSink.dismiss("TOOLS_FLOAT")
        }
        if (checkToolsFloat("WHINE_FLOAT")) {
            MultiSink.dismiss("WHINE_FLOAT")
        }
        if (checkToolsFloat("RECORDING_FLOAT")) {
            MultiSink.dismiss("RECORDING_FLOAT")
        }
        if (checkToolsFloat("SETTING_FLOAT")) {
            MultiSink.dismiss("SETTING_FLOAT")
        }
        synchronizationState.value = true
        settingWhinePanel.value = false
        recordWhinePanel.value = false
        showWhinePanel.value = false
    }

    /**
     * Example: RECORDING sets recordStatus, overState and resetSate. PAUSE and STOP set overState
     * and resetSate only, and FINISH sets resetSate only. IDLE clears all three but keeps
     * resetSate true when recordPath is set. A null state leaves the label as it was but still
     * clears the flags the same way.
     */
    fun setRecordState(state: RecordState?) {
        val application = Utils.getApp()
        var overStates = false
        var enableStates = false
        var recordSt = false
        when (state) {
            RecordState.IDLE -> {
                recordTextState.value = application.getString(R.string.start_recording)
            }

            RecordState.RECORDING -> {
                recordTextState.value = application.getString(R.string.stop)
                recordSt = true
                overStates = true
                enableStates = true
            }

            RecordState.PAUSE -> {
                recordTextState.value = application.getString(R.string.continue_recording)
                recordSt = true
                overStates = true
            }

            RecordState.STOP -> {
                recordTextState.value = application.getString(R.string.continue_recording)
                recordSt = true
                overStates = true
            }

            RecordState.FINISH -> {
                recordTextState.value = application.getString(R.string.record_again)
                recordSt = true
            }

            else -> {}
        }
        this.recordStatus.value = enableStates

        this.resetSate.value = recordSt || this.recordPath != null

        this.overState.value = overStates
    }

    fun saveFile() {
        // Without a recording there is nothing to save, and the call returns silently.
        val recordFile = recordPath ?: return

        // save stays set until saveCallback runs. That happens either in the first pcmConversion
        // lambda or through the WhineSoundCallback passed to the file changer.
        if (save.get()) {
            ToastUtils.show(Utils.getApp().getString(R.string.saving))
            return
        }
        save.set(true)

        // An imported file is processed directly, while a recording is first converted to an mp3
        // next to itself.
        val isImport = sourcePath != null
        val sourceFile = if (isImport) File(sourcePath!!) else recordFile

        // The voice is captured now, so changing it while the save runs does not affect this file.
        val currentVoice = selectVoice

        // 保存結束後允許再次保存
        val saveCallback: (Boolean?) -> Unit = {
            save.set(false)
        }

        if (isImport) {
            val sourcePath = sourceFile.path
            val destDir = TempPaths.TEMP_MUSIC_PATH
            // The output base name comes from getUniqueFileInDir for the source's file name in the
            // temp music folder, with the extension removed.
            val newFileName =
                getUniqueFileInDir(destDir, File(sourcePath).name)
                    .nameWithoutExtension
            HAEChangeVoiceFileCommon().apply {
                changeVoiceType(currentVoice)
                applyAudioFile(sourcePath, destDir, newFileName, WhineSoundCallback(saveCallback))
            }
        } else {
            val parentDir = sourceFile.parent.orEmpty()
            // The mp3 takes the recording's base name and is made unique in the same folder; for
            // example, voice.raw gives voice.mp3.
            val outFile = getUniqueFileInDir(
                parentDir,
                "${FileUtils.getFileNameNoExtension(sourceFile.path)}.mp3"
            )
            val outPath = outFile.path
            // The first lambda only releases the save flag. The second applies the captured voice
            // to the converted mp3 and writes the result to the temp music folder under the same
            // base name.
            MediaUtils.pcmConversion(
                sourceFile.path,
                outPath,
                { saveCallback(false) },
                {
                    HAEChangeVoiceFileCommon().apply {
                        changeVoiceType(currentVoice)
                        applyAudioFile(
                            outPath,
                            TempPaths.TEMP_MUSIC_PATH,
                            File(outPath).nameWithoutExtension,
                            WhineSoundCallback(saveCallback)
                        )
                    }
                }
            )
        }
    }

    fun release() {
        // Recording is always stopped. The track and the preview job are touched only while a
        // preview is playing.
        QuickRecordManager.stopRecord()
        if (playState.value) {
            playState.value = false
            changeVoiceAudioTrack.flush()
            changeVoiceAudioTrack.stop()
            playJob?.let { job ->
                if (job.isActive) {
                    job.cancel()
                }
            }
        }
    }

    // -----------------------------
    // Actions
    // -----------------------------
    fun startRecording(recordStateInvoke: (Boolean) -> Unit) {
        // IDLE, STOP and FINISH start a new recording and report true. RECORDING pauses and
        // reports false, and PAUSE resumes and reports true. Any other state, including null,
        // calls nothing and skips the callback.
        when (QuickRecordManager.recordState) {
            RecordState.IDLE -> {
                QuickRecordManager.startRecord()
                recordStateInvoke(true)
                return
            }

            RecordState.RECORDING -> {
                QuickRecordManager.pauseRecord()
                recordStateInvoke(false)
                return
            }

            RecordState.PAUSE -> {
                QuickRecordManager.resumeRecord()
                recordStateInvoke(true)
                return
            }

            RecordState.STOP -> {
                QuickRecordManager.startRecord()
                recordStateInvoke(true)
                return
            }

            RecordState.FINISH -> {
                QuickRecordManager.startRecord()
                recordStateInvoke(true)
                return
            }

            else -> {
                return
            }
        }
    }

    fun setDenoise(denoise: Boolean) {
        QuickRecordManager.setDenoise(denoise)
    }

    fun setPlaybackRate(sampleRateInHz: Int) {
        // Touching the track here creates it if it does not exist yet.
        changeVoiceAudioTrack.setPlaybackRate(sampleRateInHz)
    }

    fun selectWhineVoice(music: MusicTools) {
        selectWhine.value = music
        selectLiveWhine.value = music
        changeVoice(music)
    }

    fun changeVoice(music: MusicTools) {
        // An unknown type string maps to NORMAL.
        val newType = when (music.type) {
            VoiceTypeCommon.NORMAL.name -> VoiceTypeCommon.NORMAL
            VoiceTypeCommon.SEASONED.name -> VoiceTypeCommon.SEASONED
            VoiceTypeCommon.CUTE.name -> VoiceTypeCommon.CUTE
            VoiceTypeCommon.FEMALE.name -> VoiceTypeCommon.FEMALE
            VoiceTypeCommon.MALE.name -> VoiceTypeCommon.MALE
            VoiceTypeCommon.WAR.name -> VoiceTypeCommon.WAR
            VoiceTypeCommon.CYBERPUNK.name -> VoiceTypeCommon.CYBERPUNK
            VoiceTypeCommon.MIX.name -> VoiceTypeCommon.MIX
            VoiceTypeCommon.SYNTH.name -> VoiceTypeCommon.SYNTH
            VoiceTypeCommon.TRILL.name -> VoiceTypeCommon.TRILL
            else -> VoiceTypeCommon.NORMAL
        }
        // The changer is called only on a real change, so selecting the current voice again leaves
        // it untouched.
        if (selectVoice != newType) {
            selectVoice = newType
            haeChangeVoiceStreamCommon.changeVoiceType(newType)
        }
    }

    fun changeVoice() {
        // Realigns selectWhine with selectVoice. The inner changeVoice call finds the same type
        // and so does not call the changer.
        val tool = tools.first { it.type == selectVoice.name }
        selectWhine.value = tool
        changeVoice(tool)
    }

    fun playVoice() {
        // A tap while a preview or its countdown runs stops it. playState is already true during
        // the countdown because the coroutine sets it first.
        if (playState.value) {
            playState.value = false
            isDelaying.set(false)
            changeVoiceAudioTrack.flush()
            changeVoiceAudioTrack.stop()
            playJob?.let { job ->
                if (job.isActive) {
                    dismissToolsFloat("DELAY_TIME_FLOAT")
                    job.cancel()
                }
            }
            return
        }

        val target = recordPath

        if (target == null) {
            ToastUtils.show(Utils.getApp().getString(R.string.music_empty_tips))
            return
        }

        if (!target.exists()) {
            ToastUtils.show(Utils.getApp().getString(R.string.file_not_found))
            return
        }

        // Reached when the countdown flag is still set while playState is false, such as after
        // release during a countdown. It clears the countdown and returns without starting
        // playback.
        if (isDelaying.get()) {
            playJob?.let { job ->
                if (job.isActive) {
                    job.cancel()
                }
            }
            isDelaying.set(false)
            dismissToolsFloat("DELAY_TIME_FLOAT")
            return
        }

        // The file is read on the IO dispatcher and its bytes are passed unchanged to applyPcmData
        // in chunks of up to 1024 bytes. UI state is changed on Main.
        playJob = GlobalScope.launch(Dispatchers.IO) {
            val buffer = ByteArray(1024)
            val delayPlay =
                SpUtils.getValue(false, "DELAY_PLAY_RECORD") as Boolean
            var bufferedInput: FileInputStream
            // The stream is opened from recordPath when the job runs. The completion handler
            // closes it whether the job finishes, fails or is cancelled.
            bufferedInput = FileInputStream(recordPath)
            coroutineContext[Job]?.invokeOnCompletion { bufferedInput.close() }
            withContext(Dispatchers.Main) {
                // playState turns true before the countdown so that a tap during it takes the stop
                // path.
                playState.value = true
            }
            if (delayPlay) {
                isDelaying.set(true)
                // Timing: after 1 s the state shows 3, then 2, 1 and 0 at later seconds. The loop
                // ends once the count reaches -1, about 4 s after the float first appeared showing
                // 3.
                var delayCount = 3
                withContext(Dispatchers.Main) {
                    delayTimeState.value = delayCount
                    showDelayFloat()
                }

                // 每秒倒數一次，直到數到 0
                while (delayCount >= 0) {
                    delay(1 * 1000)
                    delayTimeState.value = delayCount--
                }
                withContext(Dispatchers.Main) {
                    dismissToolsFloat("DELAY_TIME_FLOAT")
                }
            }
            isDelaying.set(false)

            var readCount = 0
            // Example: a 2500-byte file is fed as 1024, 1024 and a 452-byte copy. Chunks for which
            // the changer returns nothing are skipped.
            while (bufferedInput.read(buffer).also { readCount = it } != -1) {
                if (!playState.value) {
                    break
                }
                val changeVoiceBytes = haeChangeVoiceStreamCommon.applyPcmData(
                    if (readCount < buffer.size) buffer.copyOf(readCount) else buffer
                )
                if (changeVoiceBytes == null || changeVoiceBytes.isEmpty()) continue
                playPcm(changeVoiceBytes)
            }
            // Runs after the last chunk or after playState went false, and leaves the track
            // flushed and stopped.
            withContext(Dispatchers.Main) {
                changeVoiceAudioTrack.flush()
                changeVoiceAudioTrack.stop()
                playState.value = false
            }
        }
    }

    private fun playPcm(pcmData: ByteArray) {
        // The track is started on the first chunk that arrives while playState is true. A blocking
        // write on a streaming track paces the read loop to playback speed.
        if (changeVoiceAudioTrack.playState != AudioTrack.PLAYSTATE_PLAYING) {
            if (playState.value) {
                changeVoiceAudioTrack.play()
            } else {
                return
            }
        }
        changeVoiceAudioTrack.write(pcmData, 0, pcmData.size)
    }

    /**
     * 懶人調用顯示聲音智囊團
     */
    fun showWhineFloat() {
        // Acts as a toggle: a second call closes the open window.
        if (checkToolsFloat("WHINE_FLOAT")) {
            dismissToolsFloat("WHINE_FLOAT")
            return
        }
        val width = ScreenUtils.getScreenWidth()
        val height = ScreenUtils.getScreenHeight()
        // Example on a 1080 x 2400 screen: x = 129, y = 960.
        val offsetX = (width * 0.12).toInt()
        val offsetY = (height / 2.5).toInt()

        val application = Utils.getApp()
        val floatBuilder: FloatBuilder = if (application is Activity) {
            FloatBuilder(application)
        } else {
            // Uses the top tracked activity when there is one, otherwise the application context.
            FloatBuilder(LifecycleUtils.getTopActivity() ?: application)
        }
        floatBuilder.setLayout(R.layout.activity_blank)
        val floatConfig = floatBuilder.config
        floatConfig.floatTag = "WHINE_FLOAT"
        floatBuilder.initDefaults()
        floatBuilder.setOffset(offsetX, offsetY)
        floatConfig.layoutChangedGravity = Gravity.CENTER
        floatConfig.floatAnimator = null
        floatBuilder.registerCallback(::registerWhineFloatCallback)
        // ALL_TIME keeps the window shown whether the app is in the foreground or the background.
        floatBuilder.setShowPattern(ShowPattern.ALL_TIME)
        floatBuilder.show()
    }

    /**
     * 顯示修改按鈕
     */
    fun showToolsFloat(isShow: (Boolean) -> Unit) {
        // Not a toggle: while the tools float is showing, further calls return and isShow is not
        // called.
        if (checkToolsFloat()) {
            return
        }
        val offsetX = (ScreenUtils.getScreenWidth() * 0.12).toInt()
        val application = Utils.getApp()
        val floatBuilder: FloatBuilder = if (application is Activity) {
            FloatBuilder(application)
        } else {
            FloatBuilder(LifecycleUtils.getTopActivity() ?: application)
        }
        floatBuilder.setLayout(R.layout.activity_blank)
        val floatConfig = floatBuilder.config
        floatConfig.floatTag = "TOOLS_FLOAT"
        floatBuilder.setOffset(offsetX, 0)
        floatConfig.floatAnimator = null
        // isShow is passed to attachToolsFloatView, which calls it with true once the window's
        // view is created.
        floatBuilder.registerCallback { registerToolsFloatCallback(isShow, this) }
        floatBuilder.setShowPattern(ShowPattern.ALL_TIME)
        floatBuilder.show()
    }

    /**
     * 懶人調用顯示錄音機
     */
    fun showRecordingView() {
        if (checkToolsFloat("RECORDING_FLOAT")) {
            dismissToolsFloat("RECORDING_FLOAT")
            return
        }
        // Example at density 3 on a 1080 x 2400 screen: x = 1080 - 675 = 405, y = 1200 + 300 =
        // 1500.
        val offsetX = ScreenUtils.getScreenWidth() - 225.dpToPx()
        val offsetY = ScreenUtils.getScreenHeight() / 2 + 100.dpToPx()
        val application = Utils.getApp()
        val floatBuilder: FloatBuilder = if (application is Activity) {
            FloatBuilder(application)
        } else {
            FloatBuilder(LifecycleUtils.getTopActivity() ?: application)
        }
        floatBuilder.setLayout(R.layout.activity_blank)
        val floatConfig = floatBuilder.config
        floatConfig.floatTag = "RECORDING_FLOAT"
        floatBuilder.setOffset(offsetX, offsetY)
        floatConfig.floatAnimator = null
        floatBuilder.registerCallback(::registerRecordingFloatCallback)
        floatBuilder.setShowPattern(ShowPattern.ALL_TIME)
        floatBuilder.show()
    }

    /**
     * 懶人調用顯示聲音智囊團設置界面
     */
    fun showSettingFloat() {
        if (checkToolsFloat("SETTING_FLOAT")) {
            dismissToolsFloat("SETTING_FLOAT")
            return
        }
        // Example at density 3 on a 1080 x 2400 screen: x = 1080 - 480 = 600, y = 1200 + 435 =
        // 1635.
        val offsetX = ScreenUtils.getScreenWidth() - 160.dpToPx()
        val offsetY = ScreenUtils.getScreenHeight() / 2 + 145.dpToPx()
        val application = Utils.getApp()
        val floatBuilder: FloatBuilder = if (application is Activity) {
            FloatBuilder(application)
        } else {
            FloatBuilder(LifecycleUtils.getTopActivity() ?: application)
        }
        floatBuilder.setLayout(R.layout.activity_blank)
        val floatConfig = floatBuilder.config
        floatConfig.floatTag = "SETTING_FLOAT"
        floatBuilder.setOffset(offsetX, offsetY)
        floatConfig.floatAnimator = null
        floatBuilder.registerCallback(::registerSettingFloatCallback)
        floatBuilder.setShowPattern(ShowPattern.ALL_TIME)
        floatBuilder.show()
    }

    private fun showDelayFloat() {
        // Opened only from the playback countdown, on Main. A countdown float that is already
        // showing is left as is.
        if (checkToolsFloat( "DELAY_TIME_FLOAT")) {
            return
        }
        val application = Utils.getApp()
        val floatBuilder: FloatBuilder = if (application is Activity) {
            FloatBuilder(application)
        } else {
            FloatBuilder(LifecycleUtils.getTopActivity() ?: application)
        }
        floatBuilder.setLayout(R.layout.activity_base)
        val floatConfig = floatBuilder.config
        floatConfig.floatTag = "DELAY_TIME_FLOAT"
        floatBuilder.initDefaults()
        floatConfig.layoutChangedGravity = Gravity.CENTER
        // The countdown float stays centered and cannot be dragged.
        floatConfig.dragEnable = false
        floatConfig.floatAnimator = null
        floatBuilder.registerCallback(::registerDelayFloatCallback)
        floatBuilder.setShowPattern(ShowPattern.ALL_TIME)
        floatBuilder.show()
    }

    // -----------------------------
    // Compose attach functions
    // -----------------------------
    private fun registerWhineFloatCallback(callbacks: Callback) {
        // Each register method routes the float library's action callback, which receives the
        // created flag, tag and view, to the matching attach method.
        callbacks.action = { isCreated, tag, view ->
            attachWhineFloatView(isCreated, tag, view)
        }
    }

    internal fun registerToolsFloatCallback(
        callback: (Boolean) -> Unit,
        callbacks: Callback
    ) {
        callbacks.action = { isCreated, tag, view ->
            attachToolsFloatView(callback, isCreated, tag, view)
        }
    }

    private fun registerRecordingFloatCallback(callbacks: Callback) {
        callbacks.action = { isCreated, tag, view ->
            attachRecordingFloatView(isCreated, tag, view)
        }
    }

    private fun registerSettingFloatCallback(callbacks: Callback) {
        callbacks.action = { isCreated, tag, view ->
            attachSettingFloatView(isCreated, tag, view)
        }
    }

    private fun registerDelayFloatCallback(callbacks: Callback) {
        callbacks.action = { isCreated, tag, view ->
            attachDelayFloatView(isCreated, tag, view)
        }
    }

    private fun attachToolsFloatView(callback: (Boolean) -> Unit, dismiss: Boolean, tag: String?, view: View?) {
        // The first argument is the float's created flag, named dismiss here. The callback gets
        // true before the view check, so it fires even when no view is given.
        if (!dismiss) return
        callback(true)
        if (view == null) return
        // ComposeView needs view-tree lifecycle, saved-state and ViewModel owners, and a floating
        // window does not supply them. So a private owner is restored, moved to ON_RESUME and
        // installed together with a fresh ViewModelStore.
        val lifecycleOwner = EasyLifecycleOwner()
        lifecycleOwner.performRestore(null)
        lifecycleOwner.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        view.setViewTreeLifecycleOwner(lifecycleOwner)
        view.setViewTreeSavedStateRegistryOwner(lifecycleOwner)
        view.setViewTreeViewModelStoreOwner(object : ViewModelStoreOwner {
            override val viewModelStore: ViewModelStore = ViewModelStore()
        })
        if (view is ViewGroup) {
            val context = view.context
            val composeView = ComposeView(context)
            // The tools panel is 45 dp wide and as tall as its content.
            val width = 45.dpToPx()
            val layoutParams = FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            composeView.setContent {
                WhineManagerLambda1()
            }
            view.addView(composeView, layoutParams)
        }
    }

    private fun attachWhineFloatView(dismiss: Boolean, tag: String?, view: View?) {
        if (!dismiss || view == null) return
        val lifecycleOwner = EasyLifecycleOwner()
        lifecycleOwner.performRestore(null)
        lifecycleOwner.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        view.setViewTreeLifecycleOwner(lifecycleOwner)
        view.setViewTreeSavedStateRegistryOwner(lifecycleOwner)
        view.setViewTreeViewModelStoreOwner(object : ViewModelStoreOwner {
            override val viewModelStore: ViewModelStore = ViewModelStore()
        })

        val context = view.context
        val composeView = ComposeView(context)
        // The panel is 200 dp wide. Nothing is added when the float's root is not a ViewGroup.
        val width = 200.dpToPx()
        val layoutParams = FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)

        if (view is ViewGroup) {
            composeView.setContent { WhineManagerLambda2.Content() }
            view.addView(composeView, layoutParams)
        }
    }

    private fun attachSettingFloatView(dismiss: Boolean, tag: String?, view: View?) {
        if (!dismiss || view == null) return
        val lifecycleOwner = EasyLifecycleOwner()
        lifecycleOwner.performRestore(null)
        lifecycleOwner.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        view.setViewTreeLifecycleOwner(lifecycleOwner)
        view.setViewTreeSavedStateRegistryOwner(lifecycleOwner)
        view.setViewTreeViewModelStoreOwner(object : ViewModelStoreOwner {
            override val viewModelStore: ViewModelStore = ViewModelStore()
        })

        // The delay setting is reloaded from preferences each time this float is created, so the
        // toggle matches what playVoice will read.
        openDelayState.value = SpUtils.getValue(false, "DELAY_PLAY_RECORD") as Boolean

        if (view is ViewGroup) {
            val context = view.context
            val composeView = ComposeView(context)
            val layoutParams =
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            composeView.setContent { ComposableSingletonsWhineManager.lambda_4() }
            view.addView(composeView, layoutParams)
        }
    }

    private fun attachDelayFloatView(dismiss: Boolean, tag: String?, view: View?) {
        if (!dismiss || view == null) return
        val lifecycleOwner = EasyLifecycleOwner()
        lifecycleOwner.performRestore(null)
        lifecycleOwner.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        view.setViewTreeLifecycleOwner(lifecycleOwner)
        view.setViewTreeSavedStateRegistryOwner(lifecycleOwner)
        view.setViewTreeViewModelStoreOwner(object : ViewModelStoreOwner {
            override val viewModelStore: ViewModelStore = ViewModelStore()
        })

        if (view is ViewGroup) {
            val context = view.context
            val composeView = ComposeView(context)
            // The countdown content is centered inside the float.
            val layoutParams =
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER
                )
            composeView.setContent { ComposableSingletonsWhineManager.lambda_5() }
            view.addView(composeView, layoutParams)
        }
    }

    private fun attachRecordingFloatView(dismiss: Boolean, tag: String?, view: View?) {
        if (!dismiss || view == null) return
        val lifecycleOwner = EasyLifecycleOwner()
        lifecycleOwner.performRestore(null)
        lifecycleOwner.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        view.setViewTreeLifecycleOwner(lifecycleOwner)
        view.setViewTreeSavedStateRegistryOwner(lifecycleOwner)
        view.setViewTreeViewModelStoreOwner(object : ViewModelStoreOwner {
            override val viewModelStore: ViewModelStore = ViewModelStore()
        })

        if (view is ViewGroup) {
            val context = view.context
            val composeView = ComposeView(context)
            val width = ViewGroup.LayoutParams.WRAP_CONTENT
            // The recorder bar is 36 dp tall and as wide as its content.
            val height = 36.dpToPx()
            val layoutParams = FrameLayout.LayoutParams(width, height)
            composeView.setContent { WhineManagerLambda3.Content() }
            view.addView(composeView, layoutParams)
        }
    }
}
