/*
 * Runs the voice-changer screen around the shared WhineManager object. initContent installs
 * WhineManager's FFT and state listeners: the first feeds the spectrum view and the second reports
 * errors. InitViews composes a scaffold with the spectrum controls, the workbench and voices, and
 * a save dock. Over these it composes the save dialog, the loading dialog and the permission
 * dialogs. Record, import and float actions go to WhineManager directly or to helper callables
 * chosen by an integer kind. onDestroy swaps both listeners for empty ones, so WhineManager stops
 * holding references to this activity.
 */
package com.garvovex.quick.edit.music.ui.activity

import android.Manifest
import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.base.BaseActivity
import com.garvovex.quick.edit.music.manager.CommonPermissionManager
import com.garvovex.quick.edit.music.manager.WhineManager
import com.garvovex.quick.edit.music.media3.MediaActions
import com.garvovex.quick.edit.music.ui.theme.Dimens
import com.garvovex.quick.edit.music.ui.theme.QuickToolScaffold
import com.garvovex.quick.edit.music.ui.theme.quickActionDock
import com.garvovex.quick.edit.music.ui.theme.quickAmber
import com.garvovex.quick.edit.music.ui.theme.quickInk
import com.garvovex.quick.edit.music.ui.theme.quickLine
import com.garvovex.quick.edit.music.ui.theme.quickMint
import com.garvovex.quick.edit.music.ui.theme.quickPanel
import com.garvovex.quick.edit.music.ui.theme.quickSky
import com.garvovex.quick.edit.music.ui.theme.quickText
import com.garvovex.quick.edit.music.ui.theme.quickTextMuted
import com.garvovex.quick.edit.music.widget.DialogPPTip
import com.garvovex.quick.edit.music.widget.DialogViewLoading
import com.zjy.audiovisualize.view.SingleVisualizeView
import com.zlw.main.recorderlib.recorder.RecordHelper
import com.zlw.main.recorderlib.recorder.listener.RecordFftDataListener
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener

// 变声：录音或导入一段音频，选音色试听并保存；可转到悬浮窗在别的应用上使用
class VoiceModulationActivity : BaseActivity() {
    companion object {
        const val DEFAULT_STATE = 0
    }

    /** The "from" extra the screen was started with, passed on to the audio picker. */
    var from: String? = null

    /** Opens the audio picker; ActivityCallbacks decodes the chosen file to PCM. */
    val startAudioLunch: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // The launcher is registered in a property initializer, so it already exists before
            // the activity starts, which registerForActivityResult requires. Each result,
            // including a cancelled one, is handed to ActivityCallbacks kind 0.
            ActivityCallbacks(this, 0).onActivityResult(it)
        }

    /**
     * While true, InitViews draws DialogViewLoading over the page; being Compose state, a change
     * redraws at once.
     */
    val showLoading: MutableState<Boolean> = mutableStateOf(false)

    /** The save dialog. */
    val dialogVisible: MutableState<Boolean> = mutableStateOf(false)

    /** The spectrum view, made by VoiceModulationCallbacks 1 and fed by the recorder. */
    var mSingleVisualizeView: SingleVisualizeView? = null

    /**
     * Private to this screen; onCreate registers it, and InitViews composes its dialogs.
     */
    private val permissionManager = CommonPermissionManager()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // register is called before request, both in onCreate.
        permissionManager.register(this)
        // The grant callback is empty, so nothing on this screen waits for the microphone
        // permission to be granted.
        permissionManager.request(listOf(Manifest.permission.RECORD_AUDIO), onGranted = {})
        // The system back press runs VoiceModulationActions kind 0, the same action the scaffold's
        // back arrow gets, so both ways out behave alike.
        onBackPressedDispatcher.addCallback(this) { VoiceModulationActions(this@VoiceModulationActivity, 0).invoke() }
    }

    override fun initContent() {
        // Kind 1's result is cast to String?; null passes, but any non-null value that is not a
        // String would throw ClassCastException here.
        from = VoiceModulationActions(this, 1).invoke() as String?
        WhineManager.recordFftDataListener = RecordFftDataListener { data ->
            val view = mSingleVisualizeView
            // The field is copied into a local first, so the null check and the two writes act on
            // the same view even if onDestroy clears the field in between.
            if (view != null && view.canDraw) {
                view.fftData = data
                // invalidate schedules a redraw so the new fftData is drawn.
                view.invalidate()
            }
        }
        WhineManager.recordStateListener = object : RecordStateListener {
            // State changes are ignored here; the recording state shown on screen comes from
            // WhineManager's own Compose states.
            override fun onStateChange(state: RecordHelper.RecordState?) {
            }

            override fun onError(error: String?) {
                // A null error is turned into an empty string before VoiceModulationCallbacks kind
                // 0 gets it.
                VoiceModulationCallbacks(this@VoiceModulationActivity, 0).invoke(error ?: "")
            }
        }
    }

    @Composable
    override fun InitViews() {
        // scrollable is false because the Box below takes the leftover height with weight; that
        // leftover height is only bounded in a non-scrolling column.
        QuickToolScaffold(
            title = getString(R.string.voice_modulation),
            subtitle = getString(R.string.voice_modulation_subtitle),
            scrollable = false,
            onBack = VoiceModulationActions(this, 0)
        ) {
            mainContent()
            // weight(1f) gives the workbench and voices all the height left by the spectrum block
            // and the dock, which keeps the dock at the bottom.
            Box(Modifier.weight(1f)) {
                secondaryContent()
            }
            // The dock appears only while WhineManager.showSave is true. Its subtitle falls back
            // to the "normal" string when no voice is selected. Its button only opens the confirm
            // dialog.
            if (WhineManager.showSave.value) {
                quickActionDock(
                    title = getString(R.string.voice_modulation_save_title),
                    subtitle = WhineManager.selectWhine.value?.title ?: getString(R.string.normal),
                    actionText = getString(R.string.voice_modulation_save),
                    onClick = { dialogVisible.value = true }
                )
            }
        }
        if (dialogVisible.value) {
            // Confirming closes the dialog first and then calls WhineManager.saveFile; cancelling
            // or dismissing only closes it.
            DialogPPTip(
                title = getString(R.string.voice_modulation_save_title),
                content = getString(R.string.voice_modulation_save_content),
                confirmText = getString(R.string.voice_modulation_save),
                cancelText = getString(R.string.cancel),
                canCancel = true,
                onDismissRequest = { dialogVisible.value = false },
                onGoSetting = {
                    dialogVisible.value = false
                    WhineManager.saveFile()
                }
            )
        }
        if (showLoading.value) {
            DialogViewLoading()
        }
        // Composes the permission manager's own dialogs as part of this screen.
        permissionManager.PermissionDialogs()
    }

    /** The spectrum and the play, record, finish and share buttons. */
    @Composable
    fun mainContent() {
        // MusicViewContent(this) yields a composable callable, which is invoked right away.
        MusicViewContent(this)()
    }

    /** The workbench and the voices. */
    @Composable
    fun secondaryContent() {
        Column(Modifier.fillMaxSize()) {
            // The Column's scope is passed on, so VoiceToolContent can use ColumnScope modifiers
            // on its children.
            VoiceToolContent(this@VoiceModulationActivity)(this)
        }
    }

    /** Record, import, and the floating controls for use over other apps. */
    @Composable
    fun WorkbenchEntries() {
        Row(Modifier.fillMaxWidth().padding(horizontal = Dimens.dp_16), horizontalArrangement = Arrangement.spacedBy(Dimens.dp_8)) {
            // The label and the highlight follow WhineManager.recordTextState and recordStatus, so
            // they change as recording starts and stops. The tap runs MediaActions(26).
            optionButton(this, 0, WhineManager.recordTextState.value, selected = WhineManager.recordStatus.value, onClick = MediaActions(26))
            optionButton(this, 1, getString(R.string.voice_modulation_import), onClick = VoiceModulationActions(this@VoiceModulationActivity, 3))
            // The float entry is highlighted while synchronizationState is false. A tap toggles:
            // if checkToolsFloat reports the tools float, every float is dismissed; otherwise the
            // tools float is shown, forwarding its events to MusicActionHandler kind 1.
            optionButton(this, 2, getString(R.string.voice_modulation_float), selected = !WhineManager.synchronizationState.value, onClick = {
                if (WhineManager.checkToolsFloat()) {
                    WhineManager.dismissAllFloat()
                } else {
                    WhineManager.showToolsFloat { MusicActionHandler(1).invoke(it) }
                }
            })
        }
    }

    /** One workbench entry; level picks its accent. */
    @Composable
    fun optionButton(
        rowScope: RowScope,
        level: Int,
        label: String,
        enabled: Boolean = true,
        selected: Boolean = false,
        onClick: () -> Any?
    ) {
        // For example, level 1 gives quickSky. The accent only shows as the background of a
        // selected entry, and unselected entries use quickPanel at any level.
        val accent = when (level) {
            0 -> quickMint
            1 -> quickSky
            else -> quickAmber
        }
        // with(rowScope) is needed because weight only exists inside RowScope. Each entry gets
        // weight 1f, so three entries split the row evenly. clip comes before background so the
        // fill is rounded, and clickable comes before padding so the padded area is tappable.
        Text(
            label,
            color = if (selected) quickInk else quickText,
            fontSize = Dimens.sp_13,
            textAlign = TextAlign.Center,
            maxLines = 1,
            modifier = with(rowScope) { Modifier.weight(1f) }
                .clip(RoundedCornerShape(Dimens.dp_12))
                .background(if (selected) accent else quickPanel)
                .clickable(enabled = enabled) { onClick() }
                .padding(vertical = Dimens.dp_12)
        )
    }

    /** An icon over its label; dimmed while disabled, outlined in mint when highlighted. */
    @Composable
    fun ActionButton(icon: Int, label: String, enabled: Boolean, highlighted: Boolean = false, click: () -> Any?) {
        // A disabled button is drawn at 0.4 alpha, and clickable(enabled = false) also ignores its
        // taps.
        Column(
            Modifier
                .alpha(if (enabled) 1f else 0.4f)
                .clickable(enabled = enabled) { click() },
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The label doubles as the image's content description. clip, background and padding
            // in that order give a rounded tile with the icon inset by dp_10.
            Image(
                painterResource(icon),
                label,
                Modifier
                    .size(Dimens.dp_48)
                    .clip(RoundedCornerShape(Dimens.dp_14))
                    .background(if (highlighted) quickLine else quickPanel)
                    .padding(Dimens.dp_10)
            )
            // The text turns mint with the tile's highlight and is muted otherwise.
            Text(label, color = if (highlighted) quickMint else quickTextMuted, fontSize = Dimens.sp_11, modifier = Modifier.padding(top = 4.dp))
        }
    }

    override fun onDestroy() {
        // The view is released and the field nulled, so a late FFT frame finds no view to draw on.
        mSingleVisualizeView?.release()
        mSingleVisualizeView = null
        // Empty listeners replace the ones from initContent; those capture this activity, and
        // WhineManager would otherwise keep holding them.
        WhineManager.recordFftDataListener = RecordFftDataListener { }
        WhineManager.recordStateListener = object : RecordStateListener {
            override fun onStateChange(state: RecordHelper.RecordState?) {
            }

            override fun onError(error: String?) {
            }
        }
        // The superclass teardown runs after the cleanup above.
        super.onDestroy()
    }
}
