package com.garvovex.quick.edit.music.ui.activity

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.dragswipe.QuickDragAndSwipe
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.base.BaseAppCompatActivity
import com.garvovex.quick.edit.music.bean.MUSIC_FROM
import com.garvovex.quick.edit.music.bean.MusicInfo
import com.garvovex.quick.edit.music.databinding.ActivityAudioSelectBinding
import com.garvovex.quick.edit.music.ui.adapter.SelectedAudioAdapter
import com.garvovex.quick.edit.music.ui.fragment.MediaFragment
import com.garvovex.quick.edit.music.utils.AppFileUtils
import com.garvovex.quick.edit.music.utils.DecodeOrTrimCallback
import com.garvovex.quick.edit.music.utils.DeleteFileOnError
import com.garvovex.quick.edit.music.widget.DialogProgressView
import com.garvovex.quick.edit.music.widget.DialogView
import com.garvovex.quick.edit.music.widget.DialogViewLoading
import java.util.Date
import kotlin.jvm.internal.Qa11_2
import kotlin.jvm.internal.Ref

/**
 * Picks audio (or video, whose sound is extracted) for a tool, or several files to merge, mix or
 * open in the multitrack editor. "from" names the tool (a MUSIC_FROM value); the media library
 * below the header posts "SELECT_FILE" for each pick.
 */
class AudioPickerActivity : BaseAppCompatActivity<ActivityAudioSelectBinding>() {

    companion object {
        /** Read by PickerActions before the "from" extra. */
        const val DEFAULT_FLAG = 0

        /** A drag only reorders the list, so nothing has to be prepared when it starts. */
        @JvmStatic
        fun dragListenerStart() {
        }
    }

    /** The "from" extra; null when the picker was opened without a tool. */
    val from: String? by lazy { PickerActions(this, 0).invoke() as String? }

    /** The picked files, in the order they are merged or mixed. */
    val mAdapter = SelectedAudioAdapter()

    @JvmField val mergeProgress: MutableIntState = mutableIntStateOf(0)
    @JvmField val showMergeProgress: MutableState<Boolean> = mutableStateOf(false)
    @JvmField val unifiedAudio: MutableState<String> = mutableStateOf("")
    @JvmField val extractProgress: MutableFloatState = mutableFloatStateOf(0f)
    /** True while a picked video's sound is being extracted. */
    @JvmField val showProgressState: MutableState<Boolean> = mutableStateOf(false)

    override fun getBindings(): ActivityAudioSelectBinding = ActivityAudioSelectBinding.inflate(layoutInflater)

    override fun initViews() {
        binding.composeView.setContent { ActivityContentLambda(this, 3).renderContent() }
        supportFragmentManager.beginTransaction()
            .replace(binding.frameContainer.id, MediaFragment().apply { fromType = 1 })
            .commit()

        binding.audioRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.audioRecyclerView.adapter = mAdapter
        mAdapter.setOnItemClickListener { adapter, view, position ->
            ActivityCallbacks(this, 1).onItemClick(adapter, view, position)
        }
        mAdapter.addOnItemChildClickListener(R.id.pickedRemove) { adapter, view, position ->
            AdapterItemClickListener(this, 0).onItemClick(adapter, view, position)
        }
        QuickDragAndSwipe()
            .setDragMoveFlags(ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT)
            .setItemDragListener(AudioPickerDragListener(this))
            .setDataCallback(mAdapter)
            .attachToRecyclerView(binding.audioRecyclerView)
        binding.emptyTextView.setOnClickListener(DebounceClickListener(Ref.LongRef(), this, 0))

        LiveEventBus.get<Any?>("SELECT_FILE").observe(this, ActivityEventObserver(this, 0))
    }

    /** Adds a file to the list of picked files; type is "audio" or "video". */
    fun addItem(info: MusicInfo, type: String) {
        info.fileType = type
        mAdapter.add(info)
        binding.listContainer.visibility = View.VISIBLE
        binding.audioRecyclerView.scrollToPosition(mAdapter.itemCount - 1)
    }

    /**
     * A picked audio file: merge, mix, the editor and a plain pick collect it in the list; a caller
     * waiting for a result gets it back; every other tool opens with it (AudioPickerCallback codes).
     */
    fun routeMusic(info: MusicInfo, from: String) {
        if (from.isEmpty() || from == MUSIC_FROM.MERGE_AUDIO || from == MUSIC_FROM.MUSIC_MIX || from == MUSIC_FROM.MAIN) {
            addItem(info, "audio")
            return
        }
        val code = if (callingActivity != null) 15 else when (from) {
            MUSIC_FROM.CHANGE_MUSIC -> 8
            MUSIC_FROM.SPEED_AND_PITCH -> 9
            MUSIC_FROM.UPEND -> 10
            MUSIC_FROM.NOISE_REDUCTION_MUSIC -> 11
            MUSIC_FROM.EXTRACT_VOICE_MUSIC -> 12
            MUSIC_FROM.VOLUME_MUSIC -> 13
            MUSIC_FROM.FADE_IN_MUSIC -> 14
            MUSIC_FROM.DURATION_CAPTURE -> 16
            MUSIC_FROM.SPACE_RENDER -> 17
            MUSIC_FROM.AUDIO_METADATA -> 18
            else -> 19
        }
        AudioPickerCallback(this, code).invoke(info)
    }

    /**
     * Merges the picked files into one mp3: ffmpeg brings every input to 44.1 kHz stereo and
     * concatenates them in list order. Progress, failure and the output path go to
     * AudioPickerCallback 0, 1 and 2.
     */
    suspend fun unifiedAudioFormat() {
        val sel = mAdapter.items.toList()
        val onProgress = AudioPickerCallback(this, 0)
        val onError = AudioPickerCallback(this, 1)
        val onSuccess = AudioPickerCallback(this, 2)
        val inputs = sel.mapNotNull { it.path?.trim()?.takeIf(String::isNotEmpty) }
        if (inputs.isEmpty() || inputs.size != sel.size) {
            runOnUiThread { onError.invoke("合并输入文件为空") }
            return
        }
        val outFile = AppFileUtils.getOutputFile(
            getString(R.string.merged_audio_name) + TimeUtils.getSafeDateFormat("yyyy-MM-dd-HH-mm-ss").format(Date()) + ".mp3"
        )
        val command = ArrayList<String>()
        val filter = StringBuilder()
        for ((i, path) in inputs.withIndex()) {
            command.add("-i")
            command.add(path)
            filter.append("[$i:a]aresample=44100,aformat=sample_fmts=fltp:channel_layouts=stereo[a$i];")
        }
        for (i in inputs.indices) filter.append("[a$i]")
        filter.append("concat=n=${inputs.size}:v=0:a=1[out]")
        command.addAll(listOf("-filter_complex", filter.toString(), "-map", "[out]", "-vn",
            "-c:a", "libmp3lame", "-qscale:a", "2", "-f", "mp3", "-y", outFile.path))
        // The merged length is the sum of the inputs, which scales the progress.
        val totalDuration = sel.sumOf { it.duration ?: 0L }.coerceAtLeast(1L)
        Qa11_2.executeCommandAsync(
            command.toTypedArray(), totalDuration, onProgress,
            DeleteFileOnError(outFile, onError, 0),
            DecodeOrTrimCallback(outFile, onSuccess, outFile.path, onError, 0)
        )
    }

    /** A spinner until the extraction reports its first progress. */
    @Composable
    fun showProgressDialog() {
        if (showProgressState.value && extractProgress.floatValue <= 0f) {
            DialogViewLoading()
        }
    }

    /** The extraction's progress once ffmpeg reports it. */
    @Composable
    fun showExtractProgress() {
        if (showProgressState.value && extractProgress.floatValue > 0f) {
            DialogView(extractProgress)
        }
    }

    @Composable
    fun showMergeProgressDialog() {
        if (showMergeProgress.value) {
            val percent = remember { mutableStateOf(0f) }
            percent.value = mergeProgress.intValue / 100f
            DialogProgressView(percent, unifiedAudio)
        }
    }
}
