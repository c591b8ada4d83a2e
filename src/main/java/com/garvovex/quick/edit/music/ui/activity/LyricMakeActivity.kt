/*
 * Lets the user build timed lyrics for one audio file and export them embedded in a renamed copy.
 * The screen resolves its MusicInfo once and plays it through ExoPlayerUtils. Player observers and
 * the seek bar drive updateDuration and updateProgress. The lines live as LyricNode items in
 * LyricAdapter, and buildLrc turns them into LRC text whenever it is needed. Dialogs are plain
 * Compose state flags read by the composables under lyricComposeView. Export runs onActionClick,
 * then exportAudioFile, which asks for a name and hands a LyricFileSaver to the ad control;
 * embedLyricToFile then copies the file, writes title and lyric metadata, and reports to
 * LyricMakeObserver case 8 or 10.
 */
package com.garvovex.quick.edit.music.ui.activity

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.util.UnstableApi
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ad.AdControl
import ad.AdControlImpl
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.base.BaseAppCompatActivity
import com.garvovex.quick.edit.music.bean.MusicInfo
import com.garvovex.quick.edit.music.bean.MusicSeparationInfo
import com.garvovex.quick.edit.music.databinding.ActivityLyricMakeBinding
import com.garvovex.quick.edit.music.manager.MediaManager
import com.garvovex.quick.edit.music.manager.RecordingManager
import com.garvovex.quick.edit.music.manager.SaveMusicManager
import com.garvovex.quick.edit.music.media3.lyric.LyricNode
import com.garvovex.quick.edit.music.media3.lyric.LyricParser
import com.garvovex.quick.edit.music.ui.theme.QuickChoiceCard
import com.garvovex.quick.edit.music.ui.theme.QuickRangePanel
import com.garvovex.quick.edit.music.ui.theme.TextActionButton
import com.garvovex.quick.edit.music.ui.theme.quickInk
import com.garvovex.quick.edit.music.ui.theme.quickPanel
import com.garvovex.quick.edit.music.ui.theme.quickText
import com.garvovex.quick.edit.music.utils.AppConstants
import com.garvovex.quick.edit.music.utils.ExoPlayerUtils
import com.garvovex.quick.edit.music.utils.SpUtils
import com.garvovex.quick.edit.music.utils.TempPaths
import com.garvovex.quick.edit.music.utils.ToastUtils
import com.garvovex.quick.edit.music.widget.DialogView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * Makes lyrics for one audio file (extra "data"): each line is stamped at the play position, or
 * a whole LRC text is pasted; lines can be edited, re-timed and deleted. The export saves a copy
 * of the audio under a new name with the lyrics embedded, and an .lrc file beside it.
 */
@UnstableApi
class LyricMakeActivity : BaseAppCompatActivity<ActivityLyricMakeBinding>() {

    /**
     * Computed on first read through LyricMakeInitializer case 0. It may be null; initViews then
     * finds no path and shows the error dialog instead of starting playback.
     */
    val data: MusicInfo? by lazy { LyricMakeInitializer(this, 0).invoke() as MusicInfo? }

    /**
     * The one player of this screen. onDestroy releases it.
     */
    @JvmField
    val playerUtils = ExoPlayerUtils()

    /**
     * Handler on the main looper. onDestroy drops everything queued on it, so nothing posted here
     * runs after the screen is gone.
     */
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    /** True while the seek bar is held, so the position poll leaves it alone. */
    @JvmField
    var pendingFlag = false

    /** Polls the play position every 30 ms while playing. */
    val delayedTask = ProgressUpdater(this)
    /**
     * Asks for the file name of the exported copy; see exportAudioFile.
     */
    val saveManager = SaveMusicManager()
    /**
     * The gate that the export passes through before the lyrics are embedded.
     */
    var adControl: AdControl = AdControlImpl()
    /**
     * Holds the lines as LyricNode items. Row order is display order only; buildLrc sorts by time
     * itself.
     */
    val lyricAdapter = LyricAdapter()

    /** The step, in ms, of the back and forward buttons. */
    var offsetMs = 1000
    /**
     * Stays 0 until a positive duration reaches updateDuration. It bounds the time picker's range.
     */
    var durationMs = 0L

    /** The time last picked with the time picker, shown in endText. */
    var playbackPosition = 0L
    /**
     * Read live from the player on each access, not cached.
     */
    val currentPositionMs: Long
        get() = playerUtils.player.currentPosition

    /** True: the input is a whole LRC text; false: each add stamps one line at the play position. */
    var isAddLyricMode = SpUtils.getValue(false, AppConstants.ADD_LYRIC_MODE) as Boolean

    /** Shows the add-mode menu. */
    @JvmField
    val dialogVisible = mutableStateOf(false)
    /**
     * Shown when the audio path is missing or not a file, or set elsewhere on failure.
     */
    val errorVisible = mutableStateOf(false)
    /**
     * Visibility and fill of the progress dialog shown while embedding; embedLyricToFile sets 0.5
     * and turns it on.
     */
    val progressVisible = mutableStateOf(false)
    val progressValue = mutableStateOf(0f)
    /**
     * Null means no picker is shown; showTimePicker sets it and the picker's close lambda clears
     * it.
     */
    private val timePickerState = mutableStateOf<LyricTimePicker?>(null)
    val timePicker: LyricTimePicker?
        get() = timePickerState.value
    /**
     * Built on first use with the selection taken from isAddLyricMode at that moment. Later picks
     * only flip the items' isSelect flags through onSeparationSelected.
     */
    private val modeMenu by lazy {
        LyricMakeState(
            listOf(
                MusicSeparationInfo(getString(R.string.lyric_mode_line), "line", !isAddLyricMode),
                MusicSeparationInfo(getString(R.string.lyric_mode_all), "all", isAddLyricMode)
            )
        )
    }

    override fun getBindings(): ActivityLyricMakeBinding = ActivityLyricMakeBinding.inflate(layoutInflater)

    override fun initViews() {
        // The Compose layer also hosts the time picker and the mode menu; each draws nothing until
        // its state is set.
        binding.lyricComposeView.setContent {
            ActivityContentLambda(this, 0).renderContent()
            ShowTimePicker()
            ShowModeMenu()
        }
        binding.titleText.text = data?.filename
        // Every view button shares LyricMakeClickListener and picks its action by case number.
        // Cases 10 and 11 are used by the time picker's buttons.
        binding.titleText.setOnClickListener(LyricMakeClickListener(this, 5))
        binding.backImage.setOnClickListener(LyricMakeClickListener(this, 0))
        binding.playImage.setOnClickListener(LyricMakeClickListener(this, 1))
        binding.countText.setOnClickListener(LyricMakeClickListener(this, 2))
        binding.deleteImage.setOnClickListener(LyricMakeClickListener(this, 3))
        binding.saveImage.setOnClickListener(LyricMakeClickListener(this, 4))
        binding.endText.setOnClickListener(LyricMakeClickListener(this, 6))
        binding.labelText.setOnClickListener(LyricMakeClickListener(this, 7))
        binding.startText.setOnClickListener(LyricMakeClickListener(this, 8))
        binding.hintText.setOnClickListener(LyricMakeClickListener(this, 9))
        // The add button alone goes through DebounceClickListener, which gets a fresh Ref.LongRef
        // of its own.
        binding.addImage.setOnClickListener(DebounceClickListener(Ref.LongRef(), this, 1))
        binding.progressBar.setOnSeekBarChangeListener(SeekBarListener(this, 0))

        binding.lyricRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.lyricRecyclerView.adapter = lyricAdapter
        // A tap routes to LyricItemClickListener case 0 and a long press to case 1.
        lyricAdapter.setOnItemClickListener { adapter, view, position ->
            LyricItemClickListener(this, 0).onItemClick(adapter, view, position)
        }
        lyricAdapter.setOnItemLongClickListener { adapter, view, position ->
            LyricItemClickListener(this, 1).onItemClick(adapter, view, position)
            // Returning true reports the long press as handled.
            true
        }
        // Keeps the empty hint in step with the list. Only full changes, inserts and removes
        // re-check it, since these are the notifications that can move the count to or from zero.
        lyricAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                binding.emptyText.isVisible = lyricAdapter.itemCount == 0
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = onChanged()
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = onChanged()
        })

        // Initial texts: the step, the add mode, and the picked time, which starts at 0.
        updateStepUi()
        updateLyricModeUi()
        binding.endText.text = RecordingManager.formatTime(playbackPosition)
        // Observer cases 0, 1 and 2 take play/pause, playback state and duration changes from the
        // player.
        playerUtils.setPlayingChanged(LyricMakeObserver(this, 0))
        playerUtils.setPlaybackStateChanged(LyricMakeObserver(this, 1))
        playerUtils.setDurationChanged(LyricMakeObserver(this, 2))
        // Seeds the bar from the file's stored duration. A value of 0 is ignored by updateDuration
        // until the player reports one.
        updateDuration(data?.duration ?: 0L)
        updateProgress(0L)
        val path = data?.path
        // A null, empty or non-file path never reaches the player; only the error dialog shows.
        if (path.isNullOrEmpty() || !File(path).isFile) {
            errorVisible.value = true
        } else {
            playerUtils.setPath(path)
        }
    }

    /**
     * Non-positive durations are dropped, so a late 0 cannot shrink the bar. Example: 185000 ms
     * sets the bar max to 185000 and shows formatTime(185000).
     */
    fun updateDuration(duration: Long) {
        if (duration <= 0L) return
        durationMs = duration
        binding.progressBar.max = duration.toInt()
        binding.totalTimeText.text = RecordingManager.formatTime(duration)
    }

    /**
     * Positions are in ms and are narrowed to Int for the seek bar.
     */
    fun updateProgress(position: Long) {
        binding.progressBar.progress = position.toInt()
        binding.currentTimeText.text = RecordingManager.formatTime(position)
    }

    fun updatePlaybackPosition(position: Long) = updateProgress(position)

    fun updateStepUi() {
        // offsetMs fills the format argument of the lyric_step string.
        binding.countText.text = getString(R.string.lyric_step, offsetMs)
    }

    fun updateLyricModeUi() {
        binding.hintText.text = getString(if (isAddLyricMode) R.string.lyric_mode_all else R.string.lyric_mode_line)
    }

    /** Opens the time picker at [timeMs]; its confirm hands the picked time (Long) to [onPicked]. */
    fun showTimePicker(timeMs: Long, onPicked: (Any?) -> Unit) {
        // Clamps the start time into 0..durationMs. With durationMs 60000, 90000 becomes 60000;
        // with an unknown duration of 0, any time becomes 0. coerceAtLeast keeps the upper bound
        // from falling below 0, which would make coerceIn throw.
        timePickerState.value = LyricTimePicker(timeMs.coerceIn(0L, durationMs.coerceAtLeast(0L)), onPicked) {
            timePickerState.value = null
        }
    }

    /** Asks the name of the copy, then (after the ad gate) embeds the lyrics into it. */
    fun exportAudioFile(path: String) {
        // The copy keeps the source's extension. Only the confirmed name goes on, with the source
        // file, into the LyricFileSaver given to the ad control.
        saveManager.requestSave(path, File(path).extension, onConfirm = { name ->
            adControl.createVideoAdView(this, LyricFileSaver(this, File(path), name, 0))
        })
    }

    /**
     * The LRC text is built on the main thread before the IO job starts, so the job never reads
     * the adapter. The toast is shown right away and does not wait for the .lrc write.
     */
    fun onExportSuccess(path: String) {
        val lyric = buildLrc()
        lifecycleScope.launch(Dispatchers.IO) { MediaManager.saveLyricFile(path, lyric) }
        ToastUtils.show(R.string.save_success)
    }

    fun onBackClick() = finish()

    fun onActionClick() {
        // Without a path nothing happens. Without lines the user gets a toast and no export
        // starts.
        val path = data?.path ?: return
        if (lyricAdapter.itemCount == 0) {
            ToastUtils.show(R.string.lyric_need_lines)
        } else {
            exportAudioFile(path)
        }
    }

    /** The lines as LRC text, in time order: "[mm:ss.xx]text". */
    fun buildLrc(): String = LyricParser.format(lyricAdapter.items.mapNotNull { it.toLyricLine() }.sortedBy { it.time })

    /**
     * Dismissing only hides the dialog; the close button runs LyricMakeInitializer case 3.
     */
    @Composable
    fun showErrorView() {
        if (errorVisible.value) {
            AlertDialog(
                onDismissRequest = { errorVisible.value = false },
                confirmButton = { TextActionButton(getString(R.string.lyric_close)) { LyricMakeInitializer(this, 3).invoke() } },
                text = { Text(getString(R.string.lyric_play_failed), color = quickText) },
                containerColor = quickPanel
            )
        }
    }

    @Composable
    fun showProgressDialog() {
        if (progressVisible.value) {
            DialogView(progressValue)
        }
    }

    /**
     * Draws only while a picker exists. The range panel edits picker.timeMs in 10 ms steps. Its
     * max is at least 1, so the range is never empty when the duration is unknown.
     */
    @Composable
    private fun ShowTimePicker() {
        val picker = timePickerState.value ?: return
        Dialog(onDismissRequest = { picker.dismiss() }) {
            Column(Modifier.background(quickInk, RoundedCornerShape(16.dp)).padding(vertical = 12.dp)) {
                QuickRangePanel(
                    getString(R.string.lyric_pick_time),
                    value = picker.timeMs,
                    max = durationMs.coerceAtLeast(1L),
                    valueText = RecordingManager.formatTime(picker.timeMs.longValue),
                    step = 10L
                )
                Row(Modifier.align(Alignment.End)) {
                    // Cancel and confirm go through click cases 10 and 11, with binding.root
                    // standing in as the clicked view.
                    TextActionButton(getString(R.string.cancel)) { LyricMakeClickListener(this@LyricMakeActivity, 10).onClick(binding.root) }
                    TextActionButton(getString(R.string.affirm)) { LyricMakeClickListener(this@LyricMakeActivity, 11).onClick(binding.root) }
                }
            }
        }
    }

    @Composable
    private fun ShowModeMenu() {
        // Dismissing runs LyricMakeInitializer case 2. Each choice is passed, with the menu state,
        // to MultiActionDispatcher case 8.
        if (dialogVisible.value) {
            AlertDialog(
                onDismissRequest = { LyricMakeInitializer(this, 2).invoke() },
                confirmButton = {},
                title = { Text(getString(R.string.lyric_mode_title), color = quickText) },
                text = {
                    Column {
                        modeMenu.items.forEach { item ->
                            QuickChoiceCard(item.title, selected = item.isSelect, onClick = { MultiActionDispatcher(this@LyricMakeActivity, modeMenu, 8)(item) })
                        }
                    }
                },
                containerColor = quickPanel
            )
        }
    }

    /**
     * A null token removes every callback and message on mainHandler.
     */
    override fun onDestroy() {
        super.onDestroy()
        playerUtils.release()
        mainHandler.removeCallbacksAndMessages(null)
    }

    /** The time picker's value; confirm hands it to [onPicked], dismiss closes the picker. */
    class LyricTimePicker(initialMs: Long, private val onPicked: (Any?) -> Unit, private val onClose: () -> Unit) {
        /**
         * The range panel writes this state directly; confirm reads it back.
         */
        val timeMs = mutableLongStateOf(initialMs)

        /**
         * Hands the picked time on as a boxed Long.
         */
        fun confirm() = onPicked(timeMs.longValue)

        fun dismiss() = onClose()
    }

    /** The lyric lines, each shown as its time and text. */
    class LyricAdapter : BaseQuickAdapter<LyricNode, QuickViewHolder>() {
        /**
         * Rows are plain TextViews made in code. The padding is 16 pixels above and below, not dp.
         */
        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) =
            QuickViewHolder(TextView(context).apply {
                setTextColor(Color.WHITE)
                setPadding(0, 16, 0, 16)
            })

        /**
         * A null item, or one with no lyric line, shows empty text. Otherwise a row reads like
         * "[time] content".
         */
        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: LyricNode?) {
            val line = item?.toLyricLine()
            (holder.itemView as TextView).text =
                line?.let { "[${RecordingManager.formatTime(it.time)}] ${it.content}" } ?: ""
        }
    }

    companion object {
        /** Opens the add-mode menu. */
        @JvmStatic
        fun onMenuAction(activity: LyricMakeActivity) {
            activity.dialogVisible.value = true
        }

        /** A mode picked in the menu: closes it and switches the add mode if it differs. */
        @JvmStatic
        fun onSeparationSelected(activity: LyricMakeActivity, state: LyricMakeState, info: MusicSeparationInfo) {
            // Compares by identity, so only the picked object stays selected even if another item
            // is equal to it by value.
            state.items.forEach { it.isSelect = it === info }
            // Closes the menu through the same case as its dismiss.
            LyricMakeInitializer(activity, 2).invoke()
            // Tag "all" means whole-text mode. Example: with isAddLyricMode false, picking "all"
            // gives true != false, so the hint-text action runs; picking "line" changes nothing.
            if (activity.isAddLyricMode != (info.tag == "all")) {
                LyricMakeClickListener(activity, 9).onClick(activity.binding.hintText)
            }
        }

        /**
         * After the ad gate ([go]): copies [file] to the temp folder as [title], embeds the lyrics
         * and publishes the copy; the result goes to LyricMakeObserver 8 (path) or its failure case.
         */
        @JvmStatic
        fun embedLyricToFile(activity: LyricMakeActivity, file: File, title: String, go: Boolean) {
            // With go false nothing happens: no progress dialog and no copy.
            if (!go) return
            // Built on the calling thread before the IO job starts.
            val lyric = activity.buildLrc()
            activity.progressValue.value = 0.5f
            activity.progressVisible.value = true
            activity.lifecycleScope.launch(Dispatchers.IO) {
                // Example: title "Song" and source a.mp3 give TEMP_MUSIC_PATH/Song.mp3. An
                // existing file there is overwritten.
                val copy = File(TempPaths.TEMP_MUSIC_PATH, "$title.${file.extension}")
                // A failed copy reports through observer case 10 with the lyric text, on the UI
                // thread, and skips the metadata step.
                if (runCatching { file.copyTo(copy, overwrite = true) }.isFailure) {
                    activity.runOnUiThread { LyricMakeObserver(activity, 10)(lyric) }
                    return@launch
                }
                // The callback's path is the published copy. An empty path means the write failed.
                MediaManager.updateMediaMetadata(copy.path, title = title, lyric = lyric) { path ->
                    activity.runOnUiThread {
                        if (path.isNotEmpty()) LyricMakeObserver(activity, 8)(path) else LyricMakeObserver(activity, 10)(lyric)
                    }
                }
            }
        }
    }
}

/** The add-mode menu's choices. */
class LyricMakeState(val items: List<MusicSeparationInfo>)
