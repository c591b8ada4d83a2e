/*
 * Drives a floating recording panel and the UI state behind it, on top of QuickRecordManager.
 * Compose state holders track whether recording runs or is paused, along with the timing values.
 * handleRecordingAction changes these holders and issues the matching start, pause or resume call.
 * The init block hooks into QuickRecordManager once: errors reset the state, a finished file is
 * written to the media library only after saveRecording has cleared isClickReset, and FFT frames
 * go to whichever listener is currently set. showFloat toggles the float, and once the float is
 * created a ComposeView holding the three-button bar is attached to it.
 */
package com.garvovex.quick.edit.music.manager

import com.zlw.main.recorderlib.recorder.listener.RecordFftDataListener as FftDataCallback
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener as RecordStateCallback

import android.app.Activity
import android.os.SystemClock
import android.util.Log
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.Utils
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.interfaces.FloatCallbacks
import com.lzf.easyfloat.utils.LifecycleUtils
import com.garvovex.quick.edit.music.ui.activity.AudioRecorderActivity
import com.garvovex.quick.edit.music.ui.theme.c_626262
import com.garvovex.quick.edit.music.ui.theme.c_A3F43D
import com.garvovex.quick.edit.music.ui.theme.c_C8FA8F
import com.garvovex.quick.edit.music.ui.theme.dp_10
import com.garvovex.quick.edit.music.ui.theme.dp_14
import com.garvovex.quick.edit.music.ui.theme.dp_30
import com.garvovex.quick.edit.music.utils.ToastUtils
import com.garvovex.quick.edit.music.widget.EasyLifecycleOwner
import com.garvovex.quick.edit.music.R
import com.zlw.main.recorderlib.recorder.RecordHelper.RecordState

import com.lzf.easyfloat.core.FloatingWindowManager as FloatWindowRegistry
import com.lzf.easyfloat.EasyFloat as Assertions2
import com.lzf.easyfloat.EasyFloat.Builder as FloatWindowBuilder

const val RECORDING_BACKGROUND_FLOAT = "RECORDING_BACKGROUND_FLOAT"


object RecordingManager {

    // === 录音控制状态与时间 ===
    var isRecording = mutableStateOf(false)
    /**
     * These are Compose states, so BottomBar, which is read inside setContent, recomposes whenever
     * isRecording or isPaused changes.
     */
    var isPaused = mutableStateOf(false)
    var elapsedTime = mutableLongStateOf(0L)
    var startTime = mutableLongStateOf(0L)
    /**
     * Gates the result listener, where true means a finished file is ignored. saveRecording sets
     * it to false before stopping, and every STOP_RECORDING sets it back to true, so only the file
     * from an explicit save is kept.
     */
    var isClickReset = true

    // === FFT 监听器 ===
    var setRecordFftDataListener: FftDataCallback? = null

    // 初始化监听
    init {
        // Any recorder error shows a toast and runs STOP_RECORDING. That resets the UI state and
        // isClickReset, but it sends no stop intent to the service.
        QuickRecordManager.addRecordStateListener(object : RecordStateCallback {
            override fun onStateChange(state: RecordState?) {
            }
            override fun onError(error: String?) {
                ToastUtils.show(R.string.record_failed)
                Log.e("yyyyy", "onError 录音失败监听.   " + error)
                handleRecordingAction(AudioRecorderActivity.RecordingAction.STOP_RECORDING)
            }
        })
        // 录音文件生成后写入媒体信息（取消时忽略）
        QuickRecordManager.addRecordResultListener { file ->
            if (isClickReset) return@addRecordResultListener
            isClickReset = false
            val path = file.path
            val name = file.name
            // Metadata is written under the file's own path and name with a fixed title.
            // STOP_RECORDING then resets the panel state and sets isClickReset back to true,
            // closing the gate until the next save.
            MediaManager.updateMediaMetadata(
                path,
                name,
                title = "会剪录音",
                isRecord = true,
                onError = { ToastUtils.show(2132084217) }
            )
            handleRecordingAction(AudioRecorderActivity.RecordingAction.STOP_RECORDING)
        }
        // Each FFT frame goes to whatever setRecordFftDataListener holds at that moment, and the
        // frame is dropped when it is null.
        QuickRecordManager.addRecordFftDataListener { bs ->
            setRecordFftDataListener?.onFftData(bs)
        }
    }

    // 显示/隐藏录音悬浮窗
    fun checkShowFloat(tag: String = "RECORDING_BACKGROUND_FLOAT"): Boolean {
        // Returns false when no float with this tag exists, because a null helper or config turns
        // the comparison into null == true.
        return FloatWindowRegistry.getHelper(tag)?.config?.isShow == true
    }

    fun dismissToolsFloat(tag: String = "RECORDING_BACKGROUND_FLOAT"){
        Assertions2.dismiss(tag)
    }

    fun showFloat(isShow: (Boolean) -> Unit) {
        // A call made while the float is showing closes it instead and reports false, so showFloat
        // acts as a toggle.
        if (checkShowFloat()) {
            dismissToolsFloat()
            isShow(false)
            return
        }
        // The float's size is a share of the screen: a 1080 by 2400 screen gives 702 by 1680
        // pixels.
        val width = (ScreenUtils.getScreenWidth() * 0.65).toInt()
        val height = (ScreenUtils.getScreenHeight() * 0.7).toInt()

        val app = Utils.getApp()
        // The builder gets an Activity when the application object is one. Otherwise it gets the
        // top activity, falling back to the application when there is none.
        val builder = if (app is Activity) FloatWindowBuilder(app) else FloatWindowBuilder(LifecycleUtils.getTopActivity() ?: app)
        builder.setLayout(R.layout.layout_recording_background_float)
        // This tag must match the default tag of checkShowFloat and dismissToolsFloat, otherwise
        // the toggle and the dismissal look up a different float.
        builder.config.floatTag = "RECORDING_BACKGROUND_FLOAT"
        builder.setSize(width, height)

        builder.config.floatAnimator = null
        // isShow(true) is reported only from the creation callback, so it fires after the float
        // view exists.
        builder.registerCallback { registerShowCallback(isShow, this) }
        builder.setShowPattern(ShowPattern.ALL_TIME)
        builder.show()
    }

    /** What the float does once shown: reports it, then puts the record bar into it. */
    internal fun registerShowCallback(isShow: (Boolean) -> Unit, callbacks: FloatCallbacks) {
        callbacks.apply {
            action = { isCreated, _, view ->
                if (isCreated && view != null) {
                    isShow(true)
                    // Each shown float gets fresh lifecycle, saved-state and view-model owners. A
                    // ComposeView attached outside an activity finds these owners by walking up
                    // its view tree. Restore runs before the resume event, because androidx
                    // saved-state registries must be restored before their lifecycle moves on.
                    val key = EasyLifecycleOwner()
                    // Set saved state
                    key.performRestore(null)
                    // Set lifecycle state
                    key.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)

                    // Set the tree owners
                    view.setViewTreeLifecycleOwner(key)
                    view.setViewTreeSavedStateRegistryOwner(key)
                    // A new, empty ViewModelStore is made for each float, so nothing carries over
                    // from one showing to the next.
                    view.setViewTreeViewModelStoreOwner(object : ViewModelStoreOwner {
                        override val viewModelStore: ViewModelStore = ViewModelStore()
                    })
                    // The bar is added only when the layout's root is a ViewGroup; otherwise the
                    // float shows without any controls.
                    if (view is ViewGroup) {
                        val composeView = ComposeView(view.context)
                        val layoutParams = FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT
                        )
                        // Reading the .value of the states inside setContent is what subscribes
                        // this composition to them.
                        composeView.setContent {
                            BottomBar(
                                isRecording = isRecording.value,
                                isPaused = isPaused.value,
                                onRecordToggle = { handleRecordingAction(AudioRecorderActivity.RecordingAction.TOGGLE_RECORDING) },
                                onStop = { release() },
                                onSave = { saveRecording() }
                            )
                        }
                        view.addView(composeView, layoutParams)
                    }
                }
            }
        }
    }

    /**
     * Three 30dp circles sit in a row: stop on the left, the record toggle in the middle and save
     * on the right. The middle circle shows the pause drawable only while recording runs unpaused,
     * and shows a white dot when idle or paused.
     */
    @Composable
    fun BottomBar(
        isRecording: Boolean,
        isPaused: Boolean,
        onRecordToggle: () -> Unit,
        onStop: () -> Unit,
        onSave:()->Unit,
        modifier: Modifier = Modifier
    ) {
        Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {

            Box(
                modifier = Modifier
                    .size(dp_30)
                    .clip(CircleShape)
                    .background(c_626262)
                    .clickable { onStop() },
                contentAlignment = Alignment.TopStart
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_stop_recording),
                    contentDescription = "Stop",
                    tint = Color.White,
                    modifier = Modifier
                        .size(dp_14)
                        .align(Alignment.Center)
                )
            }
            // Padding comes before size here, so the gradient circle stays 30dp while the padding
            // adds 10dp of space on each side, between it and its neighbours.
            Box(
                modifier = Modifier.padding(horizontal = dp_10)
                    .size(dp_30)
                    .clip(CircleShape)
                    .background(
                        brush = Brush.linearGradient(
                            colors = listOf(
                                c_C8FA8F,
                                c_A3F43D
                            )
                        )
                    )
                    .clickable { onRecordToggle() },
                contentAlignment = Alignment.TopStart
            ) {
                if (isRecording && !isPaused) {
                    Icon(
                        painter = painterResource(id = R.drawable.svg_exo_play_btn_pause_normal),
                        contentDescription = "Record",
                        tint = Color.White,
                        modifier = Modifier
                            .size(dp_14)
                            .align(Alignment.Center)
                    )
                } else {
                    Box(
                        modifier = Modifier
                            .size(dp_14)
                            .background(Color.White, shape = CircleShape)
                            .align(Alignment.Center)
                    )
                }
            }

            // 保存按钮
            Box(
                modifier = Modifier
                    .size(dp_30)
                    .clip(CircleShape)
                    .background(c_626262) // 设置背景颜色
                    .clickable { onSave() },
                contentAlignment = Alignment.TopStart
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_succeed_g),
                    contentDescription = "Stop",
                    tint = Color.White,
                    modifier = Modifier.size(dp_14).align(Alignment.Center)
                )
            }

        }
    }

    // 录音处理
    fun handleRecordingAction(action: AudioRecorderActivity.RecordingAction) {
        when (action) {
            // Three cases are handled. When not recording, a new take starts from zero; when
            // paused, recording resumes; otherwise the running recording is paused.
            AudioRecorderActivity.RecordingAction.TOGGLE_RECORDING -> {
                when {
                    !isRecording.value -> {
                        isRecording.value = true
                        isPaused.value = false
                        startTime.longValue = SystemClock.elapsedRealtime()
                        elapsedTime.longValue = 0L
                        QuickRecordManager.startRecord()
                    }
                    isPaused.value -> {
                        isPaused.value = false
                        // For example, pausing at elapsedTime 5000 and resuming at clock 20000
                        // gives startTime 15000. At clock 21000, now minus startTime then reads
                        // 6000, so the count picks up where the pause left it.
                        startTime.longValue = SystemClock.elapsedRealtime() - elapsedTime.longValue
                        QuickRecordManager.resumeRecord()
                    }
                    else -> {
                        // Pausing only flips the flag and does not update elapsedTime, which keeps
                        // whatever value was last written to it.
                        isPaused.value = true
                        QuickRecordManager.pauseRecord()
                    }
                }
            }

            AudioRecorderActivity.RecordingAction.STOP_RECORDING -> {
                // This branch only resets the flags and elapsedTime. It leaves startTime as it is
                // and never stops the recorder; callers such as release do that themselves.
                isClickReset = true
                isRecording.value = false
                isPaused.value = false
                elapsedTime.longValue = 0
            }
        }
    }

    // 时间格式化工具
    fun formatTime(milliseconds: Long): String {
        // Minutes are not wrapped into hours, and the last field is hundredths: 125430 ms gives
        // 02:05.43, and 3600000 ms gives 60:00.00.
        val seconds = milliseconds / 1000
        val minutes = seconds / 60
        val ms = milliseconds % 1000 / 10
        return "%02d:%02d.%02d".format(minutes, seconds % 60, ms)
    }

    // 大时间用法
    fun formatTime1(milliseconds: Long): String {
        // Shows hours, minutes, seconds and tenths: 3723456 ms gives 1:02:03.4. The hours field
        // widens past one digit from 36000000 ms onward.
        val seconds = milliseconds / 1000
        val hours = seconds / 3600
        val minutes = (seconds % 3600) / 60
        val remainingSeconds = seconds % 60
        val tenths = (milliseconds % 1000) / 100
        return "%01d:%02d:%02d.%01d".format(hours, minutes, remainingSeconds, tenths)
    }

    fun release() {
        // The order matters here. STOP_RECORDING sets isClickReset to true before the stop intent
        // is sent, so the file the recorder delivers is discarded, and then the float is closed.
        handleRecordingAction(AudioRecorderActivity.RecordingAction.STOP_RECORDING)
        QuickRecordManager.stopRecord()
        dismissToolsFloat()
    }

    fun saveRecording() {
        // Clearing the gate before stopping lets the result listener keep the file. The panel
        // state is reset only when that file arrives, from inside the result listener.
        isClickReset = false
        QuickRecordManager.stopRecord()
    }

    fun setDenoise(denoise: Boolean) {
        QuickRecordManager.setDenoise(denoise)
    }
}
