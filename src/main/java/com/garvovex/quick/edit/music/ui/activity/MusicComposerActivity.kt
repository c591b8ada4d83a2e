package com.garvovex.quick.edit.music.ui.activity

import android.Manifest
import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ad.AdControl
import ad.AdControlImpl
import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor
import com.garvovex.quick.edit.music.base.BaseAppCompatActivity
import com.garvovex.quick.edit.music.bean.ComposeBeatInfo
import com.garvovex.quick.edit.music.bean.ComposeMusicInfo
import com.garvovex.quick.edit.music.databinding.ActivityMusicComposerBinding
import com.garvovex.quick.edit.music.manager.AudioEditorExportProfile
import com.garvovex.quick.edit.music.manager.CommonPermissionManager
import com.garvovex.quick.edit.music.manager.SaveMusicManager
import com.garvovex.quick.edit.music.ui.adapter.ComposeNoteAdapter
import com.garvovex.quick.edit.music.utils.SoundEffects
import com.garvovex.quick.edit.music.utils.ToneWavWriter
import com.garvovex.quick.edit.music.widget.DialogView
import java.io.File
import java.util.UUID
import kotlin.jvm.internal.Ref

/**
 * The beat composer ("合拍"): a grid of notes (rows) by 500 ms beats (columns). A lit cell places
 * that note's sample on the editor timeline at its beat; the grid is kept as a draft in Room after
 * every change, played with the list scrolling under a fixed playhead, and exported as an MP3.
 * The note samples are made in code (ToneWavWriter) into the cache folder.
 */
class MusicComposerActivity : BaseAppCompatActivity<ActivityMusicComposerBinding>() {
    val mEditor: HuaweiAudioEditor = HuaweiAudioEditor.getInstance()
    lateinit var composerAdapter: ComposeNoteAdapter
    var draftId: String? = null
    val permissionManager = CommonPermissionManager()
    val storagePermissions: List<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) emptyList() else listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    val saveManager = SaveMusicManager()
    val adHelper: AdControl = AdControlImpl()
    var exportPath: String = ""

    /** True while the export runs; its dialog shows progress. */
    val isExporting: MutableState<Boolean> = mutableStateOf(false)
    val progress: MutableState<Float> = mutableStateOf(0f)

    /** How far the grid is scrolled, in pixels; the playhead sits at its left edge. */
    val scrollOffset get() = binding.rvCompose.computeHorizontalScrollOffset()
    /** The last position sounded; before the first play none, so cells at 0 ms sound too. */
    private var playbackPositionMs = -1L

    override fun getBindings() = ActivityMusicComposerBinding.inflate(layoutInflater)

    override fun initViews() {
        permissionManager.register(this)
        mEditor.initEnvironment()
        mEditor.setPlayCallback(MusicComposerPlayCallback(this))
        loadNoteSamples()
        val draft = ActivityLambdaAction(this, 5).invoke() as ComposeBeatInfo?
        draftId = draft?.draftId ?: UUID.randomUUID().toString().replace("-", "").take(16)
        val items = draft?.list?.takeIf { it.isNotEmpty() } ?: (0 until BEATS).flatMap { beat ->
            NOTES.map { (note, _) -> ComposeMusicInfo(note = note, fileName = sampleName(note), seconds = beat, duration = 500) }
        }
        // A draft's lit cells go back on the timeline.
        for (item in items.filter { it.isSelect }) {
            item.filePth = File(cacheDir, item.fileName).path
            item.asset = mEditor.timeLine.appendAudioLane().appendAudioAsset(item.filePth!!, item.seconds * 500L)
        }
        composerAdapter = ComposeNoteAdapter(items)
        val callbacks = ActivityCallbacks(this, 0)
        composerAdapter.setOnItemClickListener { adapter, view, position -> callbacks.onItemClick(adapter, view, position) }
        binding.rvCompose.layoutManager = GridLayoutManager(this, NOTES.size, RecyclerView.HORIZONTAL, false)
        binding.rvCompose.adapter = composerAdapter
        val lastClickTime = Ref.LongRef()
        binding.ivBack.setOnClickListener(MusicComposerClickListener(lastClickTime, this, 0))
        binding.tvExport.setOnClickListener(MusicComposerClickListener(lastClickTime, this, 1))
        binding.ivPlay.setOnClickListener(MusicComposerClickListener(lastClickTime, this, 2))
        binding.composeView.setContent { renderComposerScreen() }
    }

    /** Writes each note's sample once and loads it into SoundEffects under the note's name. */
    private fun loadNoteSamples() {
        for ((note, frequency) in NOTES) {
            val file = ToneWavWriter.write(File(cacheDir, sampleName(note)), frequency, 500)
            if (SoundEffects.soundIds[note] == null) {
                SoundEffects.soundIds[note] = SoundEffects.soundPool.load(file.path, 1)
            }
        }
    }

    fun isDraftEmpty() = composerAdapter.items.none { it.isSelect }

    fun isExportFinished() = !isExporting.value

    /**
     * The editor's playback only moves a clock, so the lit cells the position has just passed are
     * sounded here.
     */
    fun setPlaybackPositionMs(positionMs: Long) {
        val from = if (positionMs < playbackPositionMs) -1L else playbackPositionMs
        playbackPositionMs = positionMs
        for (item in composerAdapter.items) {
            val start = item.startTime ?: continue
            if (item.isSelect && start > from && start <= positionMs) SoundEffects.play(item.note)
        }
    }

    /** Renders the timeline into exportPath; ExportProgressCallback reports the result. */
    fun launchCompositionExport() {
        progress.value = 0f
        mEditor.setExportAudioCallback(ExportProgressCallback(this))
        mEditor.exportAudio(AudioEditorExportProfile.mp3(), exportPath)
    }

    @Composable
    fun renderComposerScreen() {
        ActivityContentLambda(this, 6).invoke(currentComposer, 0)
    }

    @Composable
    fun renderMergeDialog() {
        if (isExporting.value) DialogView(progress)
    }

    override fun onPause() {
        super.onPause()
        mEditor.pauseTimeLine()
    }

    override fun onDestroy() {
        super.onDestroy()
        mEditor.stopEditor()
    }

    companion object {
        /** Beats in the grid: 64 columns of 500 ms, 32 s in all. */
        const val BEATS = 64

        /** The rows, top to bottom: solfège names and their pitches (C4 to B4). */
        val NOTES = listOf(
            "DO" to 261.63, "RE" to 293.66, "MI" to 329.63, "FA" to 349.23,
            "SOL" to 392.0, "LA" to 440.0, "SI" to 493.88,
        )

        fun sampleName(note: String) = "compose_${note.lowercase()}.wav"
    }
}
