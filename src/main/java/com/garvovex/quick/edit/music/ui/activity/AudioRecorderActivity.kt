/*
 * Runs the microphone recording screen: permission, back handling, the spectrum view, the
 * elapsed-time readout, the source choice and the record, pause and stop buttons. onCreate asks
 * for the microphone and installs the back handler, initContent attaches the FFT listener and
 * turns on denoising, and InitViews composes the screen with its dialogs above it. Recording state
 * lives in RecordingManager; this class reads it and keeps only UI state of its own: icons, the
 * exit dialog flag and the source mode. release undoes initContent's listener and frees the
 * spectrum view.
 */
package com.garvovex.quick.edit.music.ui.activity

import android.Manifest
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.activity.addCallback
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.base.BaseActivity
import com.garvovex.quick.edit.music.manager.CommonPermissionManager
import com.garvovex.quick.edit.music.manager.RecordingManager
import com.garvovex.quick.edit.music.ui.theme.Dimens
import com.garvovex.quick.edit.music.ui.theme.QuickToolScaffold
import com.garvovex.quick.edit.music.ui.theme.quickInk
import com.garvovex.quick.edit.music.ui.theme.quickLine
import com.garvovex.quick.edit.music.ui.theme.quickMint
import com.garvovex.quick.edit.music.ui.theme.quickPanel
import com.garvovex.quick.edit.music.ui.theme.quickText
import com.garvovex.quick.edit.music.ui.theme.quickTextMuted
import com.garvovex.quick.edit.music.widget.DialogPPTip
import com.zjy.audiovisualize.view.ReflectVisualizeView
import kotlinx.coroutines.delay

// 录音：麦克风录音，可转到悬浮窗在后台继续，保存到「会剪录音」
class AudioRecorderActivity : BaseActivity() {
    /**
     * TOGGLE_RECORDING is what the record button passes to RecordingManager.handleRecordingAction.
     */
    enum class RecordingAction { TOGGLE_RECORDING, STOP_RECORDING }

    enum class AudioSourceMode { MIC_ONLY, MIC_AND_INTERNAL }

    companion object {
        const val ZERO_FLAG = 0
        const val defaultFlags = 0
    }

    /** The record button's icon: pause while recording, record otherwise (AudioRecorderCallbacks 0). */
    @JvmField
    val recordButtonIcon: MutableIntState = mutableIntStateOf(R.drawable.ic_btn_record_start)

    /** The float toggle's icon; FloatWindowAction sets it when the float shows or hides. */
    @JvmField
    val showFloatIcon: MutableIntState = mutableIntStateOf(R.drawable.ic_float_window_off)

    /** The spectrum view, made by AudioRecorderCallbacks 1 and fed by VisualizerDataListener. */
    @JvmField
    var visualizeView: ReflectVisualizeView? = null

    /**
     * Set only by the back handler while a take is running; showRecordingControls shows the exit
     * dialog while it is true.
     */
    @JvmField
    val showExitDialog: MutableState<Boolean> = mutableStateOf(false)

    /**
     * The chosen source, read by RecordingControls to highlight one chip; the chips cannot change
     * it while a take is running.
     */
    val sourceMode: MutableState<AudioSourceMode> = mutableStateOf(AudioSourceMode.MIC_ONLY)

    private val permissionManager = CommonPermissionManager()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The manager is registered before the request below, so the request runs against this
        // activity.
        permissionManager.register(this)
        // The screen is for recording: without the microphone it closes.
        permissionManager.request(listOf(Manifest.permission.RECORD_AUDIO), onGranted = {}, onDenied = { finish() })
        // While a take is running, back asks first; otherwise it leaves at once.
        onBackPressedDispatcher.addCallback(this) {
            // Back from the header also comes here (see renderRecorderScreen), so both back paths
            // share this rule.
            if (RecordingManager.isRecording.value) showExitDialog.value = true else RecorderAction(this@AudioRecorderActivity, 4).invoke()
        }
    }

    override fun initContent() {
        RecorderAction(this, 0).invoke()
        // The same listener slot is cleared in release, so the recorder stops feeding this screen
        // once it is released.
        RecordingManager.setRecordFftDataListener = VisualizerDataListener(this)
        RecordingManager.setDenoise(true)
    }

    @Composable
    override fun InitViews() {
        showRecordingContent()
        showRecordingControls()
    }

    /** The screen itself. */
    @Composable
    fun showRecordingContent() {
        // The header's back goes through the dispatcher rather than finishing, so it gets the exit
        // dialog check too.
        renderRecorderScreen(Modifier.fillMaxSize()) { onBackPressedDispatcher.onBackPressed() }
    }

    /** The dialogs over it: leave while recording, and the microphone permission. */
    @Composable
    fun showRecordingControls() {
        // The exit dialog's dismiss runs RecorderAction kind 3, and its confirm button runs kind
        // 4, the kind the back handler uses when nothing is recording.
        if (showExitDialog.value) {
            DialogPPTip(
                title = getString(R.string.recorder_exit_title),
                content = getString(R.string.recorder_exit_content),
                confirmText = getString(R.string.recorder_exit_confirm),
                cancelText = getString(R.string.recorder_exit_cancel),
                canCancel = true,
                onDismissRequest = { RecorderAction(this, 3).invoke() },
                onGoSetting = { RecorderAction(this, 4).invoke() }
            )
        }
        // The permission manager composes its own dialogs here each time this composable runs.
        permissionManager.PermissionDialogs()
    }

    /** The whole screen; onResult is called (with null) when the header's back is tapped. */
    @Composable
    fun renderRecorderScreen(modifier: Modifier = Modifier, onResult: (Any?) -> Any?) {
        Box(modifier.background(quickInk)) {
            QuickToolScaffold(
                title = getString(R.string.recorder_title),
                subtitle = getString(R.string.recorder_subtitle),
                action = getString(R.string.qa_saved_recordings),
                scrollable = false,
                onBack = { onResult(null) },
                onAction = { RecorderAction(this@AudioRecorderActivity, 2).invoke() }
            ) {
                // The content object is built with the activity and then invoked with the scaffold
                // content lambda's receiver.
                RecordingScreenContent(this@AudioRecorderActivity)(this)
            }
        }
    }

    /** The elapsed time of the take, e.g. "01:05.43". */
    @Composable
    fun renderRecorderTime(time: Long, modifier: Modifier = Modifier) {
        Text(
            RecordingManager.formatTime(time),
            modifier = modifier,
            color = quickText,
            fontSize = 36.sp,
            textAlign = TextAlign.Center
        )
    }

    @Composable
    fun WaveformSection(modifier: Modifier = Modifier) {
        // The factory runs once, when the view is first made. AudioRecorderCallbacks kind 1 builds
        // the spectrum view, and this code casts the result to a View.
        AndroidView(
            modifier = modifier.clip(RoundedCornerShape(16.dp)).background(quickPanel),
            factory = { AudioRecorderCallbacks(this, 1).invoke(it) as View }
        )
    }

    /** The take's time, counted here while recording and not paused (as the float's RecordingBar does). */
    @Composable
    fun ElapsedTimeText(elapsedTime: Long, modifier: Modifier = Modifier) {
        val isRecording = RecordingManager.isRecording.value
        val isPaused = RecordingManager.isPaused.value
        // Keyed on both flags: when either changes, the running loop is cancelled and a new one
        // starts, so a pause or stop ends the ticking.
        LaunchedEffect(isRecording, isPaused) {
            // The loop checks the live state values, not the captured ones, so it also stops if
            // the state changes before the next key change.
            while (RecordingManager.isRecording.value && !RecordingManager.isPaused.value) {
                // The time is taken from the start stamp, not added up per tick, so missed ticks
                // don't drift it. For example, a start of 1,000 and a current reading of 66,430
                // give 65,430 ms.
                RecordingManager.elapsedTime.longValue = SystemClock.elapsedRealtime() - RecordingManager.startTime.longValue
                // About 100 updates a second, enough for the hundredths in the readout.
                delay(10)
            }
        }
        // The text shows the value the caller passes in, which the loop above keeps writing into
        // RecordingManager.elapsedTime.
        renderRecorderTime(elapsedTime, modifier)
    }

    /** The source choice: the microphone alone, or with the sound the phone plays. */
    @Composable
    fun RecordingControls(onSelectClick: (AudioSourceMode) -> Any?) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(Dimens.dp_8)) {
            // One chip per enum value, in declaration order, each given an equal share of the
            // row's width.
            for (mode in AudioSourceMode.values()) {
                val selected = sourceMode.value == mode
                Text(
                    text = when (mode) {
                        AudioSourceMode.MIC_ONLY -> getString(R.string.recorder_source_mic)
                        AudioSourceMode.MIC_AND_INTERNAL -> getString(R.string.recorder_source_mic_internal)
                    },
                    color = if (selected) quickInk else quickText,
                    fontSize = Dimens.sp_12,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .weight(1f)
                        .clip(CircleShape)
                        .background(if (selected) quickMint else quickPanel)
                        .clickable(enabled = !RecordingManager.isRecording.value) {
                            // The selection is stored before the callback runs, so the callback
                            // sees the new mode already in place.
                            sourceMode.value = mode
                            onSelectClick(mode)
                        }
                        .padding(vertical = Dimens.dp_8)
                )
            }
        }
    }

    /** Record/resume or pause in the middle, stop-and-save at the side while a take runs. */
    @Composable
    fun RecordingButtons(
        isRecording: Boolean,
        isPaused: Boolean,
        onStart: () -> Any?,
        onPause: () -> Any?,
        onStop: () -> Any?,
        modifier: Modifier = Modifier
    ) {
        // Reruns whenever recording or pause changes, keeping the icon in step with the state.
        LaunchedEffect(isRecording, isPaused) {
            // Passes true only while actively recording. For example, a paused take passes false,
            // and the button then shows the record icon for resume.
            AudioRecorderCallbacks(this@AudioRecorderActivity, 0).invoke(isRecording && !isPaused)
        }
        Row(
            modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // One button does three jobs: while running it pauses; otherwise onStart covers both a
            // first start and a resume.
            Box(
                Modifier
                    .size(72.dp)
                    .clip(CircleShape)
                    .background(quickMint)
                    .clickable { if (isRecording && !isPaused) onPause() else onStart() },
                contentAlignment = Alignment.Center
            ) {
                Icon(painterResource(recordButtonIcon.intValue), getString(R.string.recorder_title), tint = quickInk)
            }
            // The stop-and-save button exists only while a take is running, whether paused or not.
            if (isRecording) {
                Box(
                    Modifier
                        .padding(start = Dimens.dp_24)
                        .size(Dimens.dp_48)
                        .clip(CircleShape)
                        .background(quickLine)
                        .clickable { onStop() },
                    contentAlignment = Alignment.Center
                ) {
                    Icon(painterResource(R.drawable.ic_stop_recording), getString(R.string.recorder_save), tint = quickText)
                }
            }
        }
        // The hint switches between the save text and the start text with isRecording alone;
        // pausing does not change it.
        Text(
            if (isRecording) getString(R.string.recorder_save_hint) else getString(R.string.recorder_start_hint),
            modifier = Modifier.fillMaxWidth(),
            color = quickTextMuted,
            fontSize = Dimens.sp_12,
            textAlign = TextAlign.Center
        )
    }

    /** Starts, pauses or resumes the take once the microphone may be used. */
    fun onRecordButtonClick() {
        // The permission is checked on every tap. If it is not granted, the toggle is never sent.
        permissionManager.request(listOf(Manifest.permission.RECORD_AUDIO), onGranted = {
            RecordingManager.handleRecordingAction(RecordingAction.TOGGLE_RECORDING)
        })
    }

    /** Drops an unsaved take and detaches the screen from the recorder, unless the float keeps recording. */
    fun release() {
        RecordingManager.setRecordFftDataListener = null
        // The view may still be null if the waveform was never composed, hence the safe call.
        visualizeView?.release()
        // The listener and the view are released in any case; only the recorder itself waits on
        // the float check.
        if (!RecordingManager.checkShowFloat()) {
            RecordingManager.release()
        }
    }
}
