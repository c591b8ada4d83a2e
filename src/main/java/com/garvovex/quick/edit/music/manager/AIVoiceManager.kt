/*
 * Drives text-to-speech dubbing shown in floating windows. One engine instance reports back
 * through a single callback, and the shared Compose state here (text, language, style, volume,
 * speed, play state) feeds both the engine config and the panel UI. The init block loads the
 * engine's languages and picks the first language and its first speaker as defaults. playVoice,
 * repPlay and stop steer the engine. The callback's onEvent advances playState and activeStop, and
 * onAudioAvailable appends each audio chunk to a per-task PCM file that saveAIVoiceToFile later
 * wraps in a WAV header. showAIFloat and showEditFloat host addEditView inside floating windows
 * tagged AI_FLOAT and AI_INPUT_TEXT_FLOAT, and each supplies the view-tree owners Compose needs
 * there.
 */
package com.garvovex.quick.edit.music.manager

import android.app.Activity
import android.content.ContextWrapper
import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner

import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingAudioInfo
import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingCallback
import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingConfig
import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingEngine
import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingError
import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingSpeaker
import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingWarn
import com.huawei.hms.audioeditor.sdk.util.SmartLog
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.utils.LifecycleUtils
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.bean.BaseLanguageInfo
import com.garvovex.quick.edit.music.bean.LanguageInfo
import com.garvovex.quick.edit.music.bean.TextToSpeechStyleBean
import com.garvovex.quick.edit.music.ui.theme.C_20_WHITE
import com.garvovex.quick.edit.music.ui.theme.C_99141414
import com.garvovex.quick.edit.music.ui.theme.C_A3F43D
import com.garvovex.quick.edit.music.ui.theme.C_E605DD92
import com.garvovex.quick.edit.music.ui.theme.C_TRANSFORM
import com.garvovex.quick.edit.music.ui.theme.dp_0
import com.garvovex.quick.edit.music.ui.theme.dp_0_5
import com.garvovex.quick.edit.music.ui.theme.dp_12
import com.garvovex.quick.edit.music.ui.theme.dp_14
import com.garvovex.quick.edit.music.ui.theme.dp_38
import com.garvovex.quick.edit.music.ui.theme.dp_50
import com.garvovex.quick.edit.music.ui.theme.dp_6
import com.garvovex.quick.edit.music.ui.theme.dp_60
import com.garvovex.quick.edit.music.ui.theme.dp_98
import com.garvovex.quick.edit.music.ui.theme.sp_12
import com.garvovex.quick.edit.music.utils.ToastUtils
import com.garvovex.quick.edit.music.widget.EasyLifecycleOwner
import com.garvovex.quick.edit.music.widget.InputTextField
import com.garvovex.quick.edit.music.widget.setSeekBar
import com.garvovex.quick.edit.music.widget.styleView

import com.lzf.easyfloat.EasyFloat.Builder as FloatBuilder
import com.lzf.easyfloat.core.FloatingWindowManager as FloatWindowManager
import com.lzf.easyfloat.EasyFloat as FloatWindows
import com.lzf.easyfloat.utils.InputMethodUtils as InputMethodHelper

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.RandomAccessFile
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

// Text-to-speech (AI dubbing) manager.
object AIVoiceManager {
    /**
     * Subfolder of the app cache directory that getAudioFileNameByTask creates on demand and puts
     * every per-task audio file into.
     */
    private const val AI_DUBBING_PATH = "aiDubbing" //音频文件夹
    private const val WAV_EXT = ".wav" //音频后缀
    /**
     * PCM_EXT names the file that onAudioAvailable appends raw chunks to, and WAV_EXT names the
     * converted output of saveAIVoiceToFile, so one task's two files differ only in suffix.
     */
    private const val PCM_EXT = ".pcm" //音频后缀

    /**
     * stop and release set this to true, and event code 5 in onEvent sets it back to false; code 4
     * reads it to decide whether the finished task id is added to tempTaskId.
     */
    var activeStop = AtomicBoolean(false) //当前任务是否已经主动停止

    /**
     * Closes the floating window with the given tag; the default is the dubbing window, and
     * showEditFloat passes the input-window tag to close that one.
     */
    fun dismiss(tag: String = "AI_FLOAT") {
        FloatWindows.dismiss(tag)
    }

    /**
     * Closes each of the two windows only when WhineManager.checkToolsFloat reports that tag, then
     * clears showFloatEditState unconditionally so that release stops the engine again afterwards.
     */
    fun dismissAllFloat() {
        //释放配音语音窗
        if (WhineManager.checkToolsFloat("AI_FLOAT")) {
            FloatWindows.dismiss("AI_FLOAT")
        }

        //释放配音编辑框
        if (WhineManager.checkToolsFloat("AI_INPUT_TEXT_FLOAT")) {
            FloatWindows.dismiss("AI_INPUT_TEXT_FLOAT")
        }
        showFloatEditState.value = false
    }

    //播放错误提示
    private fun errToast(err: HAEAiDubbingError?) {
        // Switches to the main dispatcher so the toast is shown on the UI thread, whatever thread
        // onError was called on.
        GlobalScope.launch(Dispatchers.Main) {
            // A null error, or any code not listed below, matches no branch and shows no toast;
            // onError still stops the engine afterwards.
            when (err?.mErrCode) {
                HAEAiDubbingError.TEXT_LENGTH_EXCEED -> {
                    ToastUtils.show(Utils.getApp().getString(R.string.intelligent_dub_over_100))
                }

                HAEAiDubbingError.APP_ID_INVALID -> {
                    ToastUtils.show(Utils.getApp().getString(R.string.intelligent_dub_app_id_invalid))
                }

                HAEAiDubbingError.APP_NOT_EXIST -> {
                    ToastUtils.show(Utils.getApp().getString(R.string.intelligent_dub_app_not_exist))
                }

                HAEAiDubbingError.TOKEN_APP_ID_MISMATCH -> {
                    ToastUtils.show(Utils.getApp().getString(R.string.intelligent_dub_token_app_id_mismatch))
                }

                HAEAiDubbingError.AUTH_TOKEN_INVALID -> {
                    ToastUtils.show(Utils.getApp().getString(R.string.intelligent_dub_auth_token_invalid))
                }

                HAEAiDubbingError.TOKEN_INVALID -> {
                    ToastUtils.show(Utils.getApp().getString(R.string.intelligent_dub_token_invalid))
                }

                HAEAiDubbingError.POINTS_NOT_ENOUGH -> {
                    ToastUtils.show(Utils.getApp().getString(R.string.intelligent_dub_points_not_enough))
                }
            }
        }
    }

    /**
     * Id reported by the latest event code 5. stop and release clear it, setCurrentTaskId replaces
     * it, and saveAIVoiceToFile reads it to choose the PCM file to convert.
     */
    private var currentTaskId: String? = null

    /**
     * Captured from LocalFocusManager whenever the input column of addEditView composes, so it
     * holds the manager of whichever panel composed last; it stays null until a panel has been
     * composed.
     */
    var focusManager: FocusManager? = null

    //获取文件路径
    fun getAudioFileNameByTask(taskId: String?, fileType: String?): String {
        // An empty id or extension yields an empty path and creates no directory.
        if (TextUtils.isEmpty(taskId) || TextUtils.isEmpty(fileType)) {
            return ""
        }
        // The directory is created here, so callers can open the returned path without preparing
        // its parent first.
        val dirPath = Utils.getApp().cacheDir.absolutePath + File.separator + AI_DUBBING_PATH
        val file = File(dirPath)
        if (!file.exists()) {
            file.mkdirs()
        }

        // Example: task id "42" with PCM_EXT gives <cacheDir>/aiDubbing/ai_42.pcm, and with
        // WAV_EXT gives the sibling ai_42.wav.
        return (dirPath + File.separator + "ai_" + taskId + fileType)
    }

    /**
     * Handed to InputTextField as colorRequester; there is only one instance, held by this object,
     * so every composed copy of the panel shares it.
     */
    val focusRequester = FocusRequester()

    //合成结束且未主动停止的任务
    internal val tempTaskId = ConcurrentHashMap<String, String>()

    /**
     * The single callback registered on mEngine; its onEvent is the only code here that assigns
     * playState.
     */
    private val callback = object : HAEAiDubbingCallback {
        override fun onRangeStart(taskId: String?, beginIndex: Int, endIndex: Int) {
        }

        override fun onAudioAvailable(
            taskId: String?,
            audioInfo: HAEAiDubbingAudioInfo?,
            code: Int,
            range: Pair<Int, Int>?,
            extra: Bundle?
        ) {
            // Every chunk for a task is appended to that task's PCM file, so the file accumulates
            // the whole stream in arrival order for saveAIVoiceToFile to read later.
            writeBufferToFile(audioInfo?.audioData, getAudioFileNameByTask(taskId, PCM_EXT), true)
        }

        // Left empty; speaker lists are instead read synchronously through getSpeakerNoRequest in
        // init and switchLanguage.
        override fun onSpeakerUpdate(
            localSpeakers: List<HAEAiDubbingSpeaker>?,
            cloudSpeakers: List<String>?,
            cloneTimbres: List<String>?
        ) {
        }


        override fun onWarn(taskId: String?, warn: HAEAiDubbingWarn?) {
        }

        // Translates engine event codes into playState (0 stopped, 1 playing, 2 paused, per the
        // field's comment); codes other than 2 to 5 change nothing.
        override fun onEvent(taskId: String?, event: Int, extra: Bundle?) {
            when (event) {
                // Codes 2 and 5 both set playState to 1, which switches the play button to the
                // stop label.
                2 -> {
                    playState.value = 1
                }

                // Code 3 sets playState to 2, so the next playVoice call resumes instead of
                // pausing.
                3 -> {
                    playState.value = 2
                }

                // Code 4 returns playState to stopped and, unless stop or release has run since
                // the last code 5, records the task id.
                4 -> {
                    playState.value = 0
                    if (!activeStop.get())
                        // The map is used as a set, with the id as both key and value, so a
                        // repeated id collapses into one entry.
                        tempTaskId[taskId!!] = taskId
                }

                5 -> {
                    // Code 5 stores the task id and clears activeStop, so a later code 4 for this
                    // task is recorded unless the task is stopped first.
                    currentTaskId = taskId
                    playState.value = 1
                    activeStop.set(false)
                }
            }
        }

        // Any error shows its matching toast if there is one, then stops the engine; stop sets
        // activeStop, so a following code 4 is not recorded.
        override fun onError(taskId: String?, err: HAEAiDubbingError?) {
            errToast(err)
            stop()
        }

    }

    /**
     * Built once with a default config and the callback; playVoice and repPlay push a fresh config
     * via updateConfig before each speak.
     */
    var mEngine = HAEAiDubbingEngine(HAEAiDubbingConfig()).apply {
        setAiDubbingCallback(callback)
    }

    /**
     * The same value is passed as the second argument to speak in playVoice and repPlay.
     */
    const val aiMode = 5           // ai配音模式

    /**
     * Returns the state holder itself, so callers can both read and replace the text.
     */
    fun getMessage() = message

    /**
     * Text bound to the input field, spoken by playVoice and repPlay, and extended by addSubtitle.
     */
    private val message = mutableStateOf("")

    /**
     * A null value makes playVoice stop with a toast. init and switchLanguage set it.
     */
    val selectLanguage: MutableState<BaseLanguageInfo?> = mutableStateOf(null)

    /**
     * getGenerateConfig converts this value's show type to an Int for setType; switchLanguage
     * resets it to the first speaker of the new language.
     */
    val selectStyle: MutableState<BaseLanguageInfo?> = mutableStateOf(null)

    /**
     * Starts at 90, the low end of the 90..240 slider in addEditView; getGenerateConfig truncates
     * it to Int.
     */
    var volume = mutableStateOf(90f) //音量

    /**
     * Starts at 50, the low end of the 50..200 slider; getGenerateConfig truncates it to Int.
     */
    private var speed = mutableStateOf(50f) //语速

    /**
     * The play button label tests only whether this equals 1.
     */
    var playState = mutableStateOf(0) //0 - 停止  1 - 播放  2 - 暂停

    var resetState = mutableStateOf(false) //重置状态

    /**
     * While true, release leaves the engine running; dismissAllFloat sets it back to false.
     */
    var showFloatEditState = mutableStateOf(false) //悬浮窗编辑框状态


    /**
     * Builds a new config from the current state on every call; for example, volume 90.7 and speed
     * 50.2 become 90 and 50. It needs selectStyle set, with a show type that converts to Int.
     */
    fun getGenerateConfig(): HAEAiDubbingConfig? = HAEAiDubbingConfig()
        .setVolume(volume.value.toInt()) //音量
        .setSpeed(speed.value.toInt()) //语速
        .setType(selectStyle.value?.getShowType()?.toInt()!!) //音色
        .setLanguage(selectLanguage.value?.getShowType()) //HAEAiDubbingEngine.getLanguages()

    //生成音色列表
    fun getGenerateList(speakerList: List<HAEAiDubbingSpeaker>): ArrayList<BaseLanguageInfo>? {
        // Wraps each speaker in a TextToSpeechStyleBean with the flag false, in the same order; an
        // empty speaker list gives an empty list, not null.
        val resultList = ArrayList<BaseLanguageInfo>()
        for (item in speakerList.indices) {
            resultList.add(TextToSpeechStyleBean(speakerList[item], false))
        }
        return resultList
    }

    //获取支持的语言
    private var languageInfo: MutableState<List<BaseLanguageInfo>?> = mutableStateOf(null)

    //获取支持的音色
    var styleInfo: MutableState<List<BaseLanguageInfo>?> = mutableStateOf(null)

    /**
     * Runs once on first access to the object. Kotlin initializes object members in source order,
     * so mEngine and the state fields declared above already exist here.
     */
    init {
        //加载支持的语言，默认选中第一个语言及其第一个音色
        val languagesDesc = mEngine?.languagesDesc
        val languages = mEngine?.languages
        // Languages without a matching description are dropped; for example, 5 languages and 3
        // descriptions yield 3 entries.
        val descSize = languagesDesc?.size ?: 0
        val resultList = ArrayList<BaseLanguageInfo>()
        languages?.forEachIndexed { index, language ->
            if (index < descSize) {
                // Only index 0 is flagged, matching the default selection made below.
                resultList.add(LanguageInfo(language, languagesDesc?.get(index), index == 0))
            }
        }
        // With no languages, languageInfo, selectLanguage and the style state all stay null.
        if (resultList.isNotEmpty()) {
            languageInfo.value = resultList
            val firstLanguage = resultList.first()
            selectLanguage.value = firstLanguage
            val showType = firstLanguage.getShowType()
            // The return value is discarded; the list actually used comes from getSpeakerNoRequest
            // on the next line.
            mEngine.getSpeaker(showType)
            val speakerList = mEngine.getSpeakerNoRequest(showType)
            // If no speaker list comes back, styleInfo and selectStyle stay null, and playVoice
            // refuses to start until switchLanguage fills them.
            if (speakerList != null) {
                val styleList = getGenerateList(speakerList)
                styleInfo.value = styleList
                selectStyle.value = styleList?.firstOrNull()
            }
        }
    }

    fun getCallback() = callback

    fun getCurrentTaskId() = currentTaskId

    fun getLanguageInfo() = languageInfo

    fun getSpeed() = speed

    fun setCurrentTaskId(currentTaskId: String?) {
        this.currentTaskId = currentTaskId
    }

    /**
     * Swaps the whole state holder; anything that kept the previous holder keeps seeing its old
     * value.
     */
    fun setLanguageInfo(languageInfo: MutableState<List<BaseLanguageInfo>?>) {
        this.languageInfo = languageInfo
    }

    /**
     * Same as setLanguageInfo: the holder is replaced, not its value, so the slider bound to the
     * previous holder no longer drives getGenerateConfig.
     */
    fun setSpeed(speed: MutableState<Float>) {
        this.speed = speed
    }


    //配音语音窗-----------------------------------------------------------------------------------
    //播放/暂停/继续
    fun playVoice() {
        // The checks run in the order language, style, text; the first one that fails shows its
        // toast and nothing else happens.
        if (selectLanguage.value == null) {
            ToastUtils.show(Utils.getApp().getString(R.string.text_to_speech_language_is_empty))
            return
        }

        if (selectStyle.value == null) {
            ToastUtils.show(Utils.getApp().getString(R.string.text_to_speech_type_is_empty))
            return
        }

        val messageValue = message.value
        if (TextUtils.isEmpty(messageValue)) {
            ToastUtils.show(Utils.getApp().getString(R.string.input_voice_text_hint))
            return
        }

        // One button cycles by playState: 0 starts a new synthesis, 1 pauses and 2 resumes.
        // playState changes only when the engine reports an event, so taps made before that event
        // arrives take the same branch again.
        when (playState.value) {
            0 -> {
                // The config is pushed just before speak, so slider and selection changes made
                // since the last run take effect.
                mEngine.updateConfig(getGenerateConfig())
                mEngine.speak(messageValue, 5)
            }

            1 -> {
                mEngine.pause()
            }

            2 -> {
                mEngine.resume()
            }
        }
    }

    //重播
    fun repPlay() {
        // Stops first, which sets activeStop and clears currentTaskId. The empty-text check comes
        // after the stop, so empty text still ends the running task.
        stop()
        val messageValue = message.value
        if (TextUtils.isEmpty(messageValue)) {
            ToastUtils.show(Utils.getApp().getString(R.string.input_voice_text_hint))
            return
        }
        // Unlike playVoice, this restarts no matter what playState is.
        mEngine.updateConfig(getGenerateConfig())
        mEngine.speak(messageValue, 5)
    }

    //添加一句：文案另起一行
    fun addSubtitle() {
        // Starts a new line in the text; for example, "abc" becomes "abc\n".
        message.value = message.value + "\n"
    }

    //保存：合成完且未被停止的任务转成 WAV 存进媒体库
    fun save() {
        // Runs SaveAIVoiceFileTask on a new IO-dispatched scope and passes it that coroutine's
        // scope; nothing is returned to the caller, and the scope is not kept.
        CoroutineScope(Dispatchers.IO).launch { SaveAIVoiceFileTask().invoke(this) }
    }

    //停止
    fun stop() {
        // Also sets activeStop, so a code 4 that arrives afterwards for the stopped task is not
        // added to tempTaskId.
        currentTaskId = null
        mEngine.stop()
        activeStop.set(true)
    }

    //释放
    fun release() {
        // Performs the same steps as stop, but skips them while showFloatEditState is true,
        // leaving the engine running.
        if (!showFloatEditState.value) {
            currentTaskId = null
            mEngine.stop()
            activeStop.set(true)
        }
    }

    //添加切换--------------------------------------------------------------------------------------
    //界面
    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    fun addEditView() {
        // The whole dubbing panel; showAIFloat and showEditFloat each compose it inside their own
        // window.
        Column(
            modifier = Modifier
                .background(color = C_99141414, shape = RoundedCornerShape(dp_12))
                .fillMaxWidth()
                .pointerInput(Unit) {
                    // Observes every pointer event on the panel without consuming it, so the child
                    // controls still receive their touches.
                    awaitPointerEventScope {
                        while (true) {
                            val event = awaitPointerEvent()
                            // Any finger down clears focus and asks WhineManager to disable
                            // dragging; once every pointer is up, dragging is re-enabled.
                            if (event.changes.any { it.pressed }) {
                                focusManager?.clearFocus()
                                WhineManager.disableDrag(true)
                            }
                            if (event.changes.all { !it.pressed }) {
                                WhineManager.disableDrag(false)
                            }
                        }
                    }
                }
        ) {
            //标题栏
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        Color.Black,
                        RoundedCornerShape(topStart = dp_12, topEnd = dp_12)
                    )
                    .height(dp_38)
            ) {
                Text(
                    text = Utils.getApp().getString(R.string.select_ai_voice_set_as_watermark),
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.Center),
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    fontSize = sp_12
                )

            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                //语言
                styleView(
                    Utils.getApp().getString(R.string.synthetic_language),
                    languageInfo.value,
                    selectLanguage,
                    textSize = sp_12,
                    paddingValues = PaddingValues(
                        dp_12,
                        dp_12,
                        dp_12
                    )
                ) { event ->
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        // On touch down in the language picker, dragging is turned off on the
                        // input window's config; the same guard is repeated for each control
                        // below.
                        FloatWindowManager.getHelper("AI_INPUT_TEXT_FLOAT")?.config?.dragEnable = false
                    }
                }

                //音色
                styleView(
                    Utils.getApp().getString(R.string.synthetic_style),
                    styleInfo.value,
                    selectStyle,
                    textSize = sp_12,
                    paddingValues = PaddingValues(
                        dp_12,
                        dp_12,
                        dp_12
                    )
                ) { event ->
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        // The same drag guard for the style picker.
                        FloatWindowManager.getHelper("AI_INPUT_TEXT_FLOAT")?.config?.dragEnable = false
                    }
                }

                //音量
                setSeekBar(
                    Utils.getApp().getString(R.string.synthetic_volume),
                    R.drawable.icon_voice_down,
                    R.drawable.icon_voice_up,
                    volume,
                    90f..240f,
                    textSize = sp_12,
                    spacerSize = dp_12
                ) { event ->
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        // Slider bound to volume over 90..240, the range that getGenerateConfig
                        // later truncates to Int.
                        FloatWindowManager.getHelper("AI_INPUT_TEXT_FLOAT")?.config?.dragEnable = false
                    }
                }

                //语速
                setSeekBar(
                    Utils.getApp().getString(R.string.synthetic_speed),
                    R.drawable.icon_speed_down,
                    R.drawable.icon_speed_up,
                    speed,
                    50f..200f,
                    textSize = sp_12
                ) { event ->
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        // Slider bound to speed over 50..200; touch down disables dragging of the
                        // input window, as above.
                        FloatWindowManager.getHelper("AI_INPUT_TEXT_FLOAT")?.config?.dragEnable = false
                    }
                }
            }
            // Transparent divider that only adds 12dp of vertical space.
            Divider(
                modifier = Modifier
                    .height(dp_12),
                color = C_TRANSFORM
            )

            // Fixed-height row. The text box is weighted to take the width left over by the 50dp
            // play button.
            Row(
                modifier = Modifier
                    .height(dp_98)
            ) {
                //输入框
                Column(
                    modifier = Modifier
                        .padding(PaddingValues(start = dp_12, end = dp_12))
                        .fillMaxHeight()
                        .background(
                            C_20_WHITE,
                            RoundedCornerShape(dp_12)
                        )
                        .border(
                            BorderStroke(dp_0_5, C_A3F43D),
                            RoundedCornerShape(dp_12)
                        )
                        .weight(1f)
                ) {
                    // Reassigned on every composition of this column; the pointer handler above
                    // reads it to clear focus.
                    focusManager = LocalFocusManager.current

                    // Every edit is written straight into message. The 500 passed as maxLength
                    // matches the counter shown below.
                    InputTextField(
                        value = message.value,
                        contentMinHeight = dp_60,
                        colorRequester = focusRequester,
                        backgroundColor = C_TRANSFORM,
                        contentTint = Color.White,
                        contentAlignment = Alignment.TopStart,
                        contentHint = Utils.getApp().getString(R.string.input_voice_text_hint),
                        contentRadius = dp_0,
                        borderColor = C_TRANSFORM,
                        borderWidth = dp_0,
                        contentPaddingValues = PaddingValues(dp_6),
                        contentTextSize = sp_12,
                        maxLength = 500,
                        maxLines = Int.MAX_VALUE,
                        singleLine = false,
                        autoRequester = false,
                        onValueChange = { value ->
                            message.value = value
                        }
                    )
                    //长度
                    Text(
                        text = "${message.value.length}/500",
                        color = Color.White,
                        modifier = Modifier
                            .padding(
                                end = dp_14,
                                bottom = dp_6
                            )
                            .align(Alignment.End)
                    )
                }

                //播放按钮
                Box(
                    modifier = Modifier
                        .padding(end = dp_12)
                        .width(dp_50)
                        .background(
                            C_E605DD92,
                            RoundedCornerShape(dp_12)
                        )
                        .pointerInteropFilter { event ->
                            if (event.action == MotionEvent.ACTION_DOWN) {
                                // The same drag guard. Returning false leaves the event unhandled,
                                // so clickable still receives the tap.
                                FloatWindowManager.getHelper("AI_INPUT_TEXT_FLOAT")?.config?.dragEnable = false
                            }
                            return@pointerInteropFilter false
                        }
                        .fillMaxHeight()
                        .clickable {
                            // Taps go to playVoice, which picks start, pause or resume from
                            // playState.
                            playVoice()
                        }

                ) {
                    // Shows the stop label only while playState is 1; paused (2) and stopped (0)
                    // both show the play label.
                    Text(
                        text = if (playState.value == 1)
                            Utils.getApp().getString(R.string.text_to_speech_stop)
                        else
                            Utils.getApp().getString(R.string.text_to_speech_play),
                        modifier = Modifier
                            .align(Alignment.Center),
                        color = Color.White,
                        textAlign = TextAlign.Center,
                        fontSize = sp_12
                    )
                }
            }

            // A second transparent spacer below the row.
            Divider(
                modifier = Modifier
                    .height(dp_12),
                color = C_TRANSFORM
            )
        }
    }

    //语言切换
    fun switchLanguage(item: BaseLanguageInfo) {
        // A language item reloads the speaker list and selects its first entry; a style item only
        // changes selectStyle; any other type is ignored.
        if (item is LanguageInfo) {
            //语言变化了就切换tone
            val resultList = mEngine?.getSpeakerNoRequest(item.getShowType())
            // The language is selected even when no speaker list comes back; in that case the
            // previous style list and selection remain.
            selectLanguage.value = item
            if (resultList != null) {
                val mutableStyle = getGenerateList(resultList)
                styleInfo.value = mutableStyle
                selectStyle.value = mutableStyle?.firstOrNull()
            }
        } else if (item is TextToSpeechStyleBean) {
            // A style item changes only the selection; styleInfo is left as it is.
            selectStyle.value = item
        }
    }

    //保存音频文件
    fun saveAIVoiceToFile() {
        // Conversion runs on an IO coroutine. currentTaskId is read once at the start, so a stop
        // that clears it later does not change which file is converted.
        CoroutineScope(Dispatchers.IO).launch {
            // 将PCM文件转换为WAV文件
            val taskId = currentTaskId

            val inFilename: String = getAudioFileNameByTask(taskId, PCM_EXT)
            val outFilename: String = getAudioFileNameByTask(taskId, WAV_EXT)
            val file = File(inFilename)
            val fileSize: Long = file.length()
            // Files longer than the Int range are skipped, because the header stores the length as
            // an Int; a 3 GB file, for example, returns without writing.
            if (fileSize > Int.MAX_VALUE * 1.0f) {
                return@launch
            }
            // 音频格式和通道数
            val audioFormat = HABcAudioFormat()
            // Mono input; the channel count in the header is derived from this setting.
            val channelConfig = HABcAudioFormat.CHANNEL_IN_MONO
            // 用来写入的wav头
            val header = WaveHeader()
            header.fileLength = fileSize.toInt()
            header.fmtHeader.bitsPerSample = audioFormat.getPcmBitDepth()
            header.fmtHeader.channels = HABcAudioConfig.getChannelCount(channelConfig)
            // blockAlign = channels × bits / 8; for example, 1 channel of 16-bit samples gives 2
            // bytes per frame.
            header.fmtHeader.blockAlign =
                header.fmtHeader.channels * header.fmtHeader.bitsPerSample / 8
            // bytesPerSec = sample rate × blockAlign; for example, a rate of 8000 with blockAlign
            // 2 gives 16000.
            header.fmtHeader.bytesPerSec = audioFormat.samplesPerSecond * header.fmtHeader.blockAlign
            header.fmtHeader.sampleRate = audioFormat.samplesPerSecond
            val wavManager = WavManager()
            // Hands both paths and the filled-in header to WavManager.
            wavManager.writeWavFile(inFilename, outFilename, header)
            // On the IO dispatcher used here, the else branch runs and shows the success toast
            // only when the WAV file exists.
            if (ThreadUtils.isMainThread()) {
                SmartLog.i("writeWavFormat", "writeWavFormat true")
            } else {
                if (File(outFilename).exists()) {
                    ToastUtils.show(Utils.getApp().getString(R.string.export_success))
                }
            }
        }
    }

    /**
     * Toggles the dubbing window: closes it if it is showing, otherwise builds and shows it.
     */
    fun showAIFloat() {
        //打开语音窗口
        if (isShow()) {
            dismiss()
        } else {
            val app: ContextWrapper = Utils.getApp()
            // Prefers an Activity context: the app object if it is one, otherwise the top
            // activity, otherwise the application itself.
            val builder = FloatBuilder(
                if (app is Activity) app else LifecycleUtils.getTopActivity() ?: app
            )
            builder.setLayout(R.layout.layout_text_to_speech)
            val config = builder.config
            config.floatTag = "AI_FLOAT"
            // Full-screen window with zero offset, re-centered on layout change, and no show or
            // hide animation.
            builder.setMatchParent()
            builder.setOffset(0, 0)
            config.layoutChangedGravity = Gravity.CENTER
            config.floatAnimator = null
            // Content is added only when the callback reports that the window was created with a
            // non-null view.
            builder.registerCallback {
                action = { isCreated, _, view ->
                    if (isCreated && view != null) {
                        // ComposeView looks up lifecycle, saved-state and ViewModel owners in its
                        // view tree when it attaches and fails without them, so all three are set
                        // on the window root before the ComposeView is added.
                        val owner = EasyLifecycleOwner()
                        owner.performRestore(null)
                        owner.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)

                        view.setViewTreeLifecycleOwner(owner)
                        view.setViewTreeSavedStateRegistryOwner(owner)
                        view.setViewTreeViewModelStoreOwner(object : ViewModelStoreOwner {
                            // Each window gets its own new ViewModelStore.
                            override val viewModelStore: ViewModelStore = ViewModelStore()
                        })

                        val composeView = ComposeView(view.context)
                        val layoutParams = FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        // The panel is attached only when the window root is a ViewGroup;
                        // otherwise the window shows only its inflated layout.
                        if (view is ViewGroup) {
                            composeView.setContent {
                                addEditView()
                            }
                            view.addView(composeView, layoutParams)
                        }
                    }
                }
            }
            // ALL_TIME keeps the window shown whether the app is in the foreground or the
            // background.
            builder.setShowPattern(ShowPattern.ALL_TIME)
            builder.show()
        }
    }

    /**
     * Toggles the input window; the check uses WhineManager rather than isShow.
     */
    fun showEditFloat() {
        if (!WhineManager.checkToolsFloat("AI_INPUT_TEXT_FLOAT")) {
            val app: ContextWrapper = Utils.getApp()
            val builder = FloatBuilder(
                if (app is Activity) app else LifecycleUtils.getTopActivity() ?: app
            )
            builder.setLayout(R.layout.layout_input_text)
            val config = builder.config
            config.floatTag = "AI_INPUT_TEXT_FLOAT"
            builder.setMatchParent()
            config.layoutChangedGravity = Gravity.CENTER
            config.floatAnimator = null
            // Marks the window as holding text input, for the floating-window library's keyboard
            // handling.
            config.hasEditText = true
            builder.registerCallback {
                action = { isCreated, _, view ->
                    if (isCreated && view != null) {
                        // Same owner setup as showAIFloat, for the same reason.
                        val owner = EasyLifecycleOwner()
                        owner.performRestore(null)
                        owner.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)

                        view.setViewTreeLifecycleOwner(owner)
                        view.setViewTreeSavedStateRegistryOwner(owner)
                        view.setViewTreeViewModelStoreOwner(object : ViewModelStoreOwner {
                            override val viewModelStore: ViewModelStore = ViewModelStore()
                        })

                        if (view is ViewGroup) {
                            val composeView = ComposeView(view.context)
                            // 240dp 转 px
                            val px = (240f * Utils.getApp().resources.displayMetrics.density + 0.5f).toInt()
                            // Width is 240dp in pixels, rounded: at density 2.75, 240 × 2.75 + 0.5
                            // = 660.5, which truncates to 660.
                            val layoutParams = FrameLayout.LayoutParams(
                                px,
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                Gravity.CENTER
                            )
                            composeView.setContent {
                                addEditView()
                            }
                            // A new EditText, not added to any view here, is registered with
                            // initInputMethod under this window's tag.
                            val editText = EditText(Utils.getApp())
                            InputMethodHelper.initInputMethod(editText, "AI_INPUT_TEXT_FLOAT")
                            view.addView(composeView, layoutParams)
                        }
                    }
                }
            }
            builder.setShowPattern(ShowPattern.ALL_TIME)
            builder.show()
        } else {
            // Calling this while the input window exists closes it.
            dismiss("AI_INPUT_TEXT_FLOAT")
        }
    }

    /**
     * True only when a helper exists for the tag and its config reports the window as shown; a
     * missing helper gives false.
     */
    fun isShow(tag: String = "AI_FLOAT"): Boolean = FloatWindowManager.getHelper(tag)?.config?.isShow == true

    fun writeBufferToFile(buffer: ByteArray?, strFilePath: String?, append: Boolean) {
        val file = File(strFilePath)
        var randomAccessFile: RandomAccessFile? = null
        var out: FileOutputStream? = null
        try {
            // In append mode, "rw" opens or creates the file, and seeking to its length places new
            // bytes after the existing ones; for example, a 4000-byte file plus a 2000-byte chunk
            // ends at 6000 bytes.
            if (append) {
                randomAccessFile = RandomAccessFile(file, "rw")
                randomAccessFile.seek(file.length())
                randomAccessFile.write(buffer)
            } else {
                // In overwrite mode, FileOutputStream truncates any existing file before writing.
                out = FileOutputStream(file)
                out.write(buffer)
                out.flush()
            }
        } catch (e: IOException) {
            // 写入失败时不做处理，流在 finally 中关闭
        } finally {
            // Only the stream that was opened is non-null, so at most one close runs; a failure to
            // close is logged.
            try {
                randomAccessFile?.close()
                out?.close()
            } catch (e: IOException) {
                SmartLog.e("Failed to close stream.", e.message)
            }
        }
    }
}



/**
 * Top-level copies of the two window tags that the object spells out as string literals.
 */
const val AI_FLOAT = "AI_FLOAT"
const val AI_INPUT_TEXT_FLOAT = "AI_INPUT_TEXT_FLOAT"
