/*
 * Lets the user choose a time range of one audio file on a waveform and play it back. initViews
 * decodes the waveform on an IO coroutine while a dialog shows progressLoading, then reads the
 * duration from the item or the file to set rightValue, the range view, the seek bar and the
 * labels. Playback goes through exoPlayerUtils, and each play-state change starts mHandler
 * polling. The polling moves the waveform, the time text and the seek bar through setWavePosition
 * and pauses at rightValue. leftValue and rightValue are the shared range state kept in step by
 * the range view's callback, and onDestroy releases the player and clears the handler's queue.
 */
package com.garvovex.quick.edit.music.ui.activity

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.DisplayMetrics
import android.view.View
import android.widget.SeekBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import ad.AdControl
import ad.DefaultAdControl
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.base.BaseAppCompatActivity
import com.garvovex.quick.edit.music.bean.MusicInfo
import com.garvovex.quick.edit.music.databinding.ActivityCutMusicTimeBinding
import com.garvovex.quick.edit.music.manager.RecordingManager
import com.garvovex.quick.edit.music.manager.SaveMusicManager
import com.garvovex.quick.edit.music.ui.theme.dp_24
import com.garvovex.quick.edit.music.utils.AppConstants
import com.garvovex.quick.edit.music.utils.AudioUtils
import com.garvovex.quick.edit.music.utils.LocalMusicUtils
import com.garvovex.quick.edit.music.utils.NumberFormats
import com.garvovex.quick.edit.music.utils.SpUtils
import com.garvovex.quick.edit.music.utils.ExoPlayerUtils
import com.garvovex.quick.edit.music.utils.ToastUtils
import com.garvovex.quick.edit.music.widget.AudioCropRangeView
import com.garvovex.quick.edit.music.widget.DialogView
import com.garvovex.quick.edit.music.widget.MusicDataView
import com.garvovex.quick.edit.music.widget.wavelibrary.utils.SoundFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@UnstableApi
class MusicTrimmerActivity : BaseAppCompatActivity<ActivityCutMusicTimeBinding>() {

    /**
     * Null when the intent carries no "data" extra; every use below handles null.
     */
    val item: MusicInfo? by lazy {
        intent.getParcelableExtra<MusicInfo>("data")
    }
    /**
     * End of the selected range in milliseconds, compared with the player's position; it is set to
     * duration in initViews.
     */
    @JvmField
    var rightValue: Long = 1
    /**
     * Start of the selected range in milliseconds; the play button's restart path sets it back to
     * 0.
     */
    @JvmField
    var leftValue: Long = 0
    /**
     * Total length in milliseconds, set in initViews and again whenever the player reports a new
     * duration.
     */
    @JvmField
    var duration = 0L
    /**
     * Decoded audio from SoundFile.create; stays null until the background load finishes, and
     * after a failed load.
     */
    var soundFile: SoundFile? = null
    /**
     * True only while the seek bar is being dragged during playback, so the handler does not move
     * the thumb under the finger.
     */
    var startTouchProgress = false
    val saveMusicManager = SaveMusicManager()
    /**
     * Load fraction from SoundFile.create's progress callback, shown by ShowAnalysisLoading's
     * dialog.
     */
    val progressLoading: MutableState<Float> = mutableStateOf(0f)
    val exoPlayerUtils = ExoPlayerUtils()
    /**
     * Starts true so the loading dialog shows from the first frame until the load ends, whether it
     * succeeds or fails.
     */
    val showLoading: MutableState<Boolean> = mutableStateOf(true)
    /**
     * Read by showSaveLoading to show the save progress dialog with saveProgress.
     */
    val showSaveLoading = mutableStateOf(false)
    val saveProgress = mutableStateOf(0f)
    /**
     * Set false when the waveform load throws; onViewClick then answers play and rewind taps with
     * a toast instead.
     */
    var initSucceed = true
    var adControl: AdControl = DefaultAdControl()
    /**
     * Polls the play position every 30 ms while playing (unless the seek bar is held), and pauses
     * at the range end.
     */
    val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (!startTouchProgress) setWavePosition(exoPlayerUtils.player.currentPosition)
            // This check runs even while the seek bar is held, so playback still stops at
            // rightValue; once paused the loop ends until the play-state callback posts message 0
            // again.
            if (exoPlayerUtils.player.currentPosition >= rightValue) {
                exoPlayerUtils.pause()
                binding.waveformView.invalidate()
            } else if (exoPlayerUtils.isPlaying()) {
                sendEmptyMessageDelayed(msg.what, 30)
            }
        }
    }

    /**
     * Length of the chosen range, e.g. leftValue 2000 and rightValue 9500 give 7500 ms.
     */
    fun getmDuration(): Long {
        return rightValue - leftValue
    }

    override fun initViews() {
        // The save button; the header, the audio's data and the dialogs are in composeView.
        binding.waveComposeView.setContent {
            ActivityContentLambda(this, 8).renderContent()
        }

        binding.composeView.setContent {
            TrimmerTitleContent(this).Content()
        }

        // Clears the waveform's offset and playback marker so nothing is drawn as played before
        // the audio loads.
        binding.waveformView.setLine_offset(0)
        binding.waveformView.setPlayback(0)
        binding.waveformView.invalidate()
        binding.durationText.text = "00:00.00"
        binding.progressBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {
                if (fromUser) {
                    // The seek bar's unit is milliseconds, since its max is duration, so progress
                    // goes straight to seekTo on each user move.
                    exoPlayerUtils.player.seekTo(progress.toLong())
                    setWavePosition(progress.toLong())
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // The flag is set only when playing, because the handler does not poll while
                // paused.
                if (exoPlayerUtils.player.isPlaying) {
                    startTouchProgress = true
                }
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Seeks once more on release, then clears the flag so the handler's polling
                // updates the display again.
                seekBar?.progress?.toLong()?.let {
                    exoPlayerUtils.player.seekTo(it)
                    setWavePosition(it)
                }
                startTouchProgress = false
            }

        })
        // The start's and end's 10 ms steps.
        binding.root.findViewById<View>(R.id.mIVStartMinus)!!.setOnClickListener(MusicTrimmerClickListener(this, 1))
        binding.startImage.setOnClickListener(MusicTrimmerClickListener(this, 2))
        binding.endImage.setOnClickListener(MusicTrimmerClickListener(this, 3))
        binding.root.findViewById<View>(R.id.mIVEndPlus)!!.setOnClickListener(MusicTrimmerClickListener(this, 4))
        binding.playImage.setOnClickListener {
            onViewClick(it)
        }
        binding.leftImage.setOnClickListener {
            onViewClick(it)
        }
        // Keeps leftValue and rightValue in step with the range view, writes the start, end and
        // length rows, and moves the playback display to the new start.
        val rangeLabels = ActivityCallback(this, 4)
        binding.cropRangeView.setOnRangeChanged { leftTime, rightTime ->
            rangeLabels(leftTime, rightTime)
            setWavePosition(leftTime)
        }
        // While a range handle is dragged these views are disabled, so their clicks are ignored.
        binding.cropRangeView.setOnDraggingStateChanged { isDragging ->
            binding.endLayout.isEnabled = !isDragging
            binding.rightImage.isEnabled = !isDragging
        }
        // Applies the stored keep or cut mode before the mode buttons get their listeners.
        updateShadowMode()
        // The mode switch: keep the range (1) or cut it out (2).
        binding.endLayout.setOnClickListener(MusicTrimmerClickListener(this, 5))
        binding.rightImage.setOnClickListener(MusicTrimmerClickListener(this, 6))

        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // progressLoading is a Compose state, and here it is written from the IO thread on
                // each progress callback.
                soundFile = SoundFile.create(item?.path) { fractionComplete ->
                    progressLoading.value = fractionComplete.toFloat()
                    true
                }
                binding.waveformView.setSoundFile(soundFile)
                withContext(Dispatchers.Main) {
                    val metrics = DisplayMetrics()
                    windowManager.defaultDisplay.getMetrics(metrics)
                    val waveformView = binding.waveformView
                    val density = metrics.density
                    // Drop the cached heights and scale the time text to the screen density
                    waveformView.cachedHeights = null
                    // Truncates to whole pixels, e.g. density 2.75 gives 33.0 and then 33f.
                    waveformView.textPaint.textSize = (density * 12.0f).toInt().toFloat()
                    waveformView.invalidate()
                    showLoading.value = false
                }
            } catch (e: Throwable) {
                // Any Throwable ends here, so the dialog always closes and later play taps are
                // refused.
                initSucceed = false
                withContext(Dispatchers.Main) {
                    showLoading.value = false
                    ToastUtils.show(getString(R.string.music_analysis_failed_message))
                }
            }
        }


        // The item's duration is used when positive, otherwise the duration read from the file,
        // otherwise 0. For example, an item duration of 0 with a file read of 183000 gives 183000,
        // which is also written back to the item. If both fail and the item holds -1, the else
        // branch keeps -1.
        val musicDuration = item?.duration?.takeIf { it > 0 } ?: (AudioUtils.getAudioDurationMs(item?.path) ?: 0L)
        if (musicDuration > 0) {
            duration = musicDuration
            item?.duration = musicDuration
        } else {
            duration = item?.duration ?: 0L
        }
        // This runs at once while decoding continues in the background, so the labels and the
        // range are ready before the waveform.
        rightValue = duration
        val totalTime = RecordingManager.formatTime(rightValue)
        binding.totalTimeText.text = totalTime
        binding.endTimeText.text = totalTime
        binding.waveformView.setDuration(duration)
        binding.cropRangeView.setTotalDuration(duration)
        binding.cropRangeView.setEndPosition(duration)
        binding.progressBar.max = duration.toInt()
        item?.path?.let { exoPlayerUtils.setPath(it) }
        // Posts message 0 only when none is queued, so repeated play-state changes never start two
        // 30 ms loops.
        exoPlayerUtils.setPlayingChanged {
            if (mHandler.hasMessages(0).not()) {
                mHandler.sendEmptyMessage(0)
            }
            binding.playImage.isSelected = it
        }
        exoPlayerUtils.setPlaybackStateChanged {
            if (it == Player.STATE_ENDED) {
                // When playback ends, the display jumps to the full duration.
                setWavePosition(duration)
            }
        }
        exoPlayerUtils.setDurationChanged {
            // Only duration and item change here; rightValue, the range view and the seek bar's
            // max keep the earlier value.
            duration = it
            item?.duration = it
        }
    }

    /**
     * Moves the waveform marker, the time label and the seek bar together; the handler, the seek
     * bar, the range callback and the end state all use it.
     */
    fun setWavePosition(currentPosition: Long) {
        binding.waveformView.setCurrentPos(currentPosition)
        binding.currentTimeText.text = RecordingManager.formatTime(currentPosition)
        binding.progressBar.progress = currentPosition.toInt()
    }

    fun updateShadowMode() {
        val cutMusicModel = AppConstants.CUT_MUSIC_MODEL
        // A stored 1 selects endLayout and the INSIDE shadow; any other value selects rightImage
        // and OUTSIDE.
        if ((SpUtils.getValue(1, cutMusicModel) as Int) == 1) {
            binding.endLayout.isSelected=true
            binding.rightImage.isSelected=false
            binding.cropRangeView.setShadowMode(AudioCropRangeView.ShadowMode.INSIDE)
        } else {
            binding.endLayout.isSelected=false
            binding.rightImage.isSelected=true
            binding.cropRangeView.setShadowMode(AudioCropRangeView.ShadowMode.OUTSIDE)
        }
    }

    private fun onViewClick(view: View) {
        // Checked before the enabled test, so a failed load shows the toast even on a view in its
        // 300 ms lockout.
        if (initSucceed.not()) {
            ToastUtils.show(getString(R.string.music_analysis_failed_message))
            return
        }
        if (view.isEnabled) {
            when (view) {
                binding.playImage -> {
                    // setPreparedPlay returns a player state. If that state is ended, the range
                    // start and the display go back to 0 and play is requested a second time to
                    // restart from the top.
                    if (exoPlayerUtils.setPreparedPlay() == Player.STATE_ENDED) {
                        binding.cropRangeView.leftAbsolute = 0
                        leftValue = 0
                        setWavePosition(0)
                        exoPlayerUtils.setPreparedPlay()
                    }
                }

                binding.leftImage -> {
                    // Moves only the range's start handle and the display to 0; leftValue and the
                    // player's position stay as they are.
                    binding.cropRangeView.leftAbsolute = 0
                    setWavePosition(0)
                }
            }
            // A 300 ms lockout: a second tap in that time fails the isEnabled check and is
            // ignored.
            view.isEnabled = false
            view.postDelayed({
                view.isEnabled = true
            }, 300)
        }
    }

    @Composable
    fun ShowAnalysisLoading() {
        if (showLoading.value) {
            DialogView(progressLoading)
        }
    }

    @Composable
    fun showSaveLoading() {
        if (showSaveLoading.value) {
            DialogView(saveProgress)
        }
    }

    @Composable
    fun setMusicDataView() {
        val size = item?.size ?: 0L
        // Bytes to megabytes, e.g. 5,242,880 bytes gives 5.0; a negative size shows as -1.0.
        val mbSize = if (size < 0L) -1.0 else size.toDouble() / (1024 * 1024)
        val text =
            "${getString(R.string.local_time)}  ${LocalMusicUtils.formatShortDuration(item?.duration)}  |  ${
                NumberFormats.format.format(mbSize)
            }M"
        // The title is the file path, or empty when there is no item.
        MusicDataView(
            paddingStart = dp_24,
            paddingEnd = dp_24,
            titleText = item?.path ?: "",
            descText = text,
            image = item?.covertEmbeddedPicture()
        )
    }

    override fun getBindings(): ActivityCutMusicTimeBinding {
        return ActivityCutMusicTimeBinding.inflate(layoutInflater)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Both calls run on the main thread, so no queued poll can run between releasing the
        // player and clearing the handler's messages.
        exoPlayerUtils.release()
        mHandler.removeCallbacksAndMessages(null)
    }
}
