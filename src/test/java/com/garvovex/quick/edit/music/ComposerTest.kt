/*
 * Two Robolectric tests drive the composer and metronome screens and count SoundPool playbacks by
 * sample path through the Robolectric shadow. Each test lets UIManager start its screen, then
 * relaunches that same intent through ActivityScenario so it can reach the activity. The composer
 * test clicks two grid cells, plays once and waits for the play button to deselect. The metronome
 * test swaps RxJava's computation scheduler for a TestScheduler, so 11.5 virtual seconds pass at
 * once, and the @After reset undoes that swap.
 */
package com.garvovex.quick.edit.music

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.garvovex.quick.edit.music.AudioCheck.idleUntil
import com.garvovex.quick.edit.music.manager.UIManager
import com.garvovex.quick.edit.music.ui.activity.MetronomeActivity
import com.garvovex.quick.edit.music.ui.activity.MusicComposerActivity
import com.garvovex.quick.edit.music.utils.SoundEffects
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The beat composer (J23) and the metronome (J24). */
@RunWith(AppTestRunner::class)
class ComposerTest {

    /**
     * The screens come from ActivityScenario, so this rule only lends the Compose finders used on
     * the metronome's meter picker.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * A getter, so every use reads the application of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun schedulers() {
        // Clears the handler set at 151; without it, computation work in later tests would wait on
        // a frozen TestScheduler.
        RxJavaPlugins.reset()
    }

    @Test
    fun firstPlaySoundsTheCellsOfBeatZero() {
        // The note samples are loaded once per run: load them again into this run's cache.
        SoundEffects.soundIds.clear()
        UIManager.startComposeMusicActivity(app)
        val scenario = ActivityScenario.launch<MusicComposerActivity>(nextStarted())
        // The grid is beat by beat, seven notes (DO … SI) each: DO on beat 0, SOL on beat 2.
        scenario.onActivity {
            it.binding.rvCompose.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            // Position 2 * 7 + 4 = 18: beat 2's cells start at 14, and offset 4 is the fifth note,
            // SOL.
            it.binding.rvCompose.findViewHolderForAdapterPosition(2 * 7 + 4)!!.itemView.performClick()
        }
        val pool = shadowOf(SoundEffects.soundPool)
        // Empties the shadow's record so the counts below cover only what the play button sounds.
        pool.clearPlayed()
        scenario.onActivity { it.binding.ivPlay.performClick() }
        var playing = true
        // onActivity returns no value, so the flag is copied out; the wait ends once ivPlay is no
        // longer selected.
        idleUntil { scenario.onActivity { playing = it.binding.ivPlay.isSelected }; !playing }

        val dir = app.cacheDir
        // The path must match the cache file the samples are loaded from, or the shadow counts
        // zero.
        val doPlayed = pool.getPathPlaybacks(File(dir, MusicComposerActivity.sampleName("DO")).path).size
        val solPlayed = pool.getPathPlaybacks(File(dir, MusicComposerActivity.sampleName("SOL")).path).size
        println("first play: DO (beat 0) sounded $doPlayed time(s), SOL (beat 2) $solPlayed time(s)")
        // Exactly one each: the play run passes over each beat once.
        assertEquals(1, doPlayed)
        assertEquals(1, solPlayed)
        scenario.close()
    }

    @Test
    fun metronomeCountsTicksAndAccentsForTempoAndMeter() {
        val clock = TestScheduler()
        // Scheduled ticks now fire only when the test advances this clock, so the counts below are
        // exact.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        UIManager.startMetronomeActivity(app)
        val scenario = ActivityScenario.launch<MetronomeActivity>(nextStarted())
        scenario.onActivity { it.binding.tvMeter.performClick() }
        compose.onNodeWithText("6/8").performClick()
        // 120 bpm down to 60 with the minus button, then start: one beat a second.
        scenario.onActivity {
            // Sixty presses take the tempo from 120 to 60, one bpm per press.
            repeat(60) { _ -> it.binding.ivMinus.performClick() }
            it.binding.ivPlay.performClick()
        }
        // At one beat a second this yields the 4 + 8 = 12 ticks asserted below, with the half
        // second keeping the count off a tick boundary.
        clock.advanceTimeBy(11_500, TimeUnit.MILLISECONDS)

        scenario.onActivity {
            // The metronome's pool belongs to the activity, not to SoundEffects.
            val pool = shadowOf(it.soundPool)
            val accents = pool.getPathPlaybacks(File(app.cacheDir, "metronome_accent.wav").path).size
            val plain = pool.getPathPlaybacks(File(app.cacheDir, "metronome_normal.wav").path).size
            println("${it.binding.tvBpm.text} bpm in ${it.binding.tvMeter.text}, 11.5 s: $accents accents, $plain plain ticks")
            assertEquals("60", it.binding.tvBpm.text.toString())
            assertEquals("6/8", it.binding.tvMeter.text.toString())
            // Beats 1 to 6 twice; 6/8 accents beats 1 and 4.
            assertEquals(4, accents)
            assertEquals(8, plain)
            // Playback keeps going after the counted ticks.
            assertTrue(it.isPlaying)
        }
        scenario.close()
    }
}
