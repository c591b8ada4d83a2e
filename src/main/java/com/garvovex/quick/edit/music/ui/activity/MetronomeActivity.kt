/*
 * Runs the metronome screen, and most of its state is public fields that the listener and consumer
 * objects built with `this` read and change. initViews must run first: it builds the SoundPool and
 * loads the three clicks, sets the knob's range and tempo, wires the buttons and restores the
 * saved meter. startMetronome resets the beat and calls restartMetronome, which replaces the
 * timer. onPause stops playback through the play button's handler. onDestroy disposes the timer
 * before releasing the pool.
 */
package com.garvovex.quick.edit.music.ui.activity

import android.media.AudioAttributes
import android.media.SoundPool
import androidx.compose.runtime.currentComposer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.base.BaseAppCompatActivity
import com.garvovex.quick.edit.music.bean.MetronomeInfo
import com.garvovex.quick.edit.music.bean.MetronomeUIInfo
import com.garvovex.quick.edit.music.databinding.ActivityMetronomeBinding
import com.garvovex.quick.edit.music.ui.adapter.MetronomeBeatAdapter
import com.garvovex.quick.edit.music.ui.dialog.MetronomeDialog
import com.garvovex.quick.edit.music.utils.SpUtils
import com.garvovex.quick.edit.music.utils.ToneWavWriter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The metronome: an RxJava interval ticks once per beat at bpm, and BeatTickConsumer sounds an
 * accent or a plain click (clicks made in code by ToneWavWriter, played by a SoundPool) and
 * flashes the beat's dot. Tempo comes from the knob, the ± buttons or the keypad; the meter from
 * MetronomeDialog, kept as "BEATS_PER_MEASURE".
 */
class MetronomeActivity : BaseAppCompatActivity<ActivityMetronomeBinding>() {
    @JvmField
    var bpm = 120
    val minBpm = 30
    val maxBpm = 250
    @JvmField
    var isPlaying = false
    var currentBeat = 0
    var beatsPerBar = 4
    /**
     * These are 1-based beat numbers, matching the dots numbered from 1 in applyInfo, so the
     * default accents the first beat of the bar.
     */
    var accentBeats: List<Int> = listOf(1)
    lateinit var soundPool: SoundPool
    var accentSoundId = 0
    var normalSoundId = 0
    var rotateSoundId = 0
    var rotateTickCount = 0
    /**
     * The adapter reads accentBeats through this lambda each time, so applyInfo's new list shows
     * without rebuilding the adapter.
     */
    val beatAdapter = MetronomeBeatAdapter { accentBeats }
    var timerDisposable: Disposable? = null

    /** When the last beat sounded (elapsedRealtime). */
    private var lastTickTime = 0L

    override fun getBindings() = ActivityMetronomeBinding.inflate(layoutInflater)

    override fun initViews() {
        // Up to four clicks can overlap before the pool drops one.
        soundPool = SoundPool.Builder().setMaxStreams(4)
            .setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).build()).build()
        // Each tone is written into the cache and loaded by path. The accent (1600) is pitched
        // above the plain beat (1000), and the knob tick (2400, 15) is both higher and shorter.
        accentSoundId = soundPool.load(ToneWavWriter.write(File(cacheDir, "metronome_accent.wav"), 1600.0, 60, 8.0).path, 1)
        normalSoundId = soundPool.load(ToneWavWriter.write(File(cacheDir, "metronome_normal.wav"), 1000.0, 60, 8.0).path, 1)
        rotateSoundId = soundPool.load(ToneWavWriter.write(File(cacheDir, "metronome_rotate.wav"), 2400.0, 15, 8.0).path, 1)
        binding.composeView.setContent { ActivityContentLambda(this, 5).invoke(currentComposer, 0) }
        binding.bpmSlider.minBpm = minBpm
        binding.bpmSlider.maxBpm = maxBpm
        binding.bpmSlider.setOnTempChangeListener(MetronomeActivityHolder(this))
        binding.bpmSlider.setValue(bpm)
        binding.tvBpm.text = bpm.toString()
        binding.tvTempoName.text = getTempoName(bpm)
        // One listener class serves all five controls, and the index chooses the action. Index 0
        // is the play/stop action that onPause also runs.
        binding.ivPlay.setOnClickListener(ActivityClickListener(this, 0))
        binding.ivMinus.setOnClickListener(ActivityClickListener(this, 1))
        binding.ivPlus.setOnClickListener(ActivityClickListener(this, 2))
        binding.tvBpm.setOnClickListener(ActivityClickListener(this, 3))
        binding.tvMeter.setOnClickListener(ActivityClickListener(this, 4))
        binding.rvBeat.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.rvBeat.adapter = beatAdapter
        // A saved meter that fails to parse, or parses to null, falls back to
        // MetronomeDialog.METERS[3].
        val saved = SpUtils.getValue("", MetronomeDialog.PREF_KEY) as String
        val info = runCatching { Gson().fromJson(saved, MetronomeInfo::class.java) }.getOrNull()
        applyInfo(this, info ?: MetronomeDialog.METERS[3])
    }

    fun setLastClickTime(time: Long) {
        lastTickTime = time
    }

    /** Starts from beat 1. */
    fun startMetronome() {
        isPlaying = true
        currentBeat = 0
        binding.ivPlay.setImageResource(R.drawable.metronome_stop)
        restartMetronome()
    }

    /** Restarts the tick timer at the current bpm, keeping the beat count. */
    fun restartMetronome() {
        // Disposing first keeps two timers from ticking at once; otherwise a tempo change would
        // leave the old rate running alongside the new one.
        timerDisposable?.dispose()
        // The period is 60,000,000 µs divided by bpm: 500,000 µs at 120 bpm and 240,000 µs at 250.
        // Microseconds keep 70 bpm at 857,142 µs instead of rounding to 857 ms. With no initial
        // delay, the first beat sounds at once.
        timerDisposable = Observable.interval(0, 60_000_000L / bpm, TimeUnit.MICROSECONDS)
            .subscribe(BeatTickConsumer(this), TimerErrorConsumer)
    }

    override fun onPause() {
        super.onPause()
        // This runs only while playing, so leaving the screen goes through the same stop path as
        // tapping the button.
        if (isPlaying) ActivityClickListener(this, 0).onClick(binding.ivPlay)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The timer is disposed before the pool is released, so no tick reaches a released
        // SoundPool.
        timerDisposable?.dispose()
        soundPool.release()
    }

    companion object {
        /** The tempo's Italian marking, with its Chinese name. */
        @JvmStatic
        fun getTempoName(bpm: Int): String = when {
            bpm < 40 -> "庄板 Grave"
            bpm < 60 -> "广板 Largo"
            bpm < 66 -> "小广板 Larghetto"
            bpm < 76 -> "柔板 Adagio"
            bpm < 108 -> "行板 Andante"
            bpm < 120 -> "中板 Moderato"
            bpm < 168 -> "快板 Allegro"
            bpm < 200 -> "急板 Presto"
            else -> "最急板 Prestissimo"
        }

        /** Sets the meter: beats per bar, accented beats, one dot per beat. */
        @JvmStatic
        fun applyInfo(activity: MetronomeActivity, info: MetronomeInfo) {
            // A meter with 0 beats still gets one beat and one dot.
            activity.beatsPerBar = maxOf(1, info.beatsPerMeasure)
            activity.accentBeats = info.strongBeats
            // Resetting the beat keeps a shorter new meter from leaving currentBeat beyond its
            // last beat.
            activity.currentBeat = 0
            activity.binding.tvMeter.text = info.title
            // A 3-beat meter submits dots numbered 1, 2 and 3.
            activity.beatAdapter.submitList((1..activity.beatsPerBar).map { MetronomeUIInfo(best = it) })
        }
    }
}
