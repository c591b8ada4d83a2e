/*
 * The meter opens the microphone in onResume and ends the worker in onPause, and the recorder
 * lives only inside measure. The worker passes each level to the UI thread, and only show touches
 * the running statistics.
 */
package com.garvovex.quick.edit.music.ui.activity

import android.media.AudioFormat
import android.media.AudioRecord
import androidx.compose.runtime.currentComposer
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.base.BaseAppCompatActivity
import com.garvovex.quick.edit.music.databinding.ActivityNoiseMeterBinding
import com.garvovex.quick.edit.music.utils.ToastUtils
import kotlin.jvm.internal.Ref
import kotlin.math.log10
import kotlin.math.sqrt

/**
 * The noise meter: reads the microphone (AudioRecord from NoiseRecorderFactory) on a worker thread
 * and shows the level of each 100 ms as 20·log10 of the RMS amplitude, with minimum, average and
 * maximum since the screen opened. NoiseLevelDialog explains the levels.
 */
class NoiseMeterActivity : BaseAppCompatActivity<ActivityNoiseMeterBinding>() {
    @JvmField
    val sampleRate = 44100
    @JvmField
    val bufferSize = maxOf(
        AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), 4410 * 2
    )
    /**
     * The UI thread writes this flag and the worker reads it, so it must be volatile for the
     * worker to see onPause's change.
     */
    @Volatile
    private var running = false
    private var worker: Thread? = null
    /**
     * Starting at MAX_VALUE makes the first reading the minimum. maxDb can start at 0 because show
     * never receives a level below 0.
     */
    private var minDb = Double.MAX_VALUE
    private var maxDb = 0.0
    private var sumDb = 0.0
    private var count = 0

    override fun getBindings() = ActivityNoiseMeterBinding.inflate(layoutInflater)

    override fun initViews() {
        binding.composeView.setContent { ActivityContentLambda(this, 9).invoke(currentComposer, 0) }
        binding.tvReference.setOnClickListener(DebounceClickListener(Ref.LongRef(), this, 2))
    }

    override fun onResume() {
        super.onResume()
        // A failure to create the recorder ends as null, which takes the toast path below.
        val recorder = runCatching { NoiseRecorderFactory(this, 0).invoke() as AudioRecord }.getOrNull()
        if (recorder == null || recorder.state != AudioRecord.STATE_INITIALIZED) {
            recorder?.release()
            ToastUtils.show(R.string.noise_no_microphone)
            return
        }
        running = true
        worker = Thread({ measure(recorder) }, "noise-meter").apply { start() }
    }

    override fun onPause() {
        super.onPause()
        running = false
        // Waits up to half a second for the worker to leave its loop, stop and release the
        // recorder.
        worker?.join(500)
        worker = null
    }

    private fun measure(recorder: AudioRecord) {
        // 4410 samples, which is one 100 ms reading.
        val chunk = ShortArray(sampleRate / 10)
        recorder.startRecording()
        try {
            while (running) {
                var read = 0
                while (running && read < chunk.size) {
                    val n = recorder.read(chunk, read, chunk.size - read)
                    // A zero or negative count (AudioRecord's error codes) ends the fill with
                    // whatever was read.
                    if (n <= 0) break
                    read += n
                }
                // If nothing was read, measuring stops and the finally block frees the recorder.
                if (read == 0) break
                var sum = 0.0
                for (i in 0 until read) sum += chunk[i].toDouble() * chunk[i]
                val rms = sqrt(sum / read)
                // An RMS below 1 reads as 0 dB rather than a negative or infinite log. An RMS of
                // 1000 gives 60 dB, and full scale (32767) gives about 90.3 dB.
                val db = if (rms < 1) 0.0 else 20 * log10(rms)
                runOnUiThread { show(db) }
            }
        } finally {
            recorder.stop()
            recorder.release()
        }
    }

    private fun show(db: Double) {
        minDb = minOf(minDb, db)
        maxDb = maxOf(maxDb, db)
        sumDb += db
        count++
        val levels = resources.getStringArray(R.array.noise_reference_levels)
        // Take 65 dB: the first limit above it is 70, at index 3. For 105 dB no limit matches, so
        // -1 picks the last row.
        val level = LEVEL_LIMITS.indexOfFirst { db < it }.let { if (it < 0) levels.size - 1 else it }
        binding.tvDb.text = String.format("%.1f", db)
        binding.pbLevel.progress = db.toInt()
        // Only the text between the '|' and the full-width colon of the chosen row is shown.
        binding.tvLevel.text = levels[level].substringAfter('|').substringBefore('：')
        binding.tvStats.text = getString(R.string.noise_stats, minDb, sumDb / count, maxDb)
    }

    companion object {
        /** Upper bounds (dB) of the rows of noise_reference_levels; the last row has none. */
        private val LEVEL_LIMITS = intArrayOf(20, 40, 60, 70, 90, 100)
    }
}
