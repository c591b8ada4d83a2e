/*
 * Exercises the speed and pitch screen with real audio. A generated 440 Hz tone is handed to the
 * screen as a MusicInfo extra, two sliders are moved by semantics actions, and the export is
 * measured afterwards with ffmpeg. The length must shrink by the speed factor, and the frequency,
 * estimated from zero crossings, must rise by three semitones. A second test finds the deck's stop
 * and play buttons by their position on the time row and checks that stop returns the position to
 * zero and keeps it there.
 */
package com.garvovex.quick.edit.music

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import com.garvovex.quick.edit.music.AudioCheck.durationMs
import com.garvovex.quick.edit.music.AudioCheck.idleUntil
import com.garvovex.quick.edit.music.bean.MusicInfo
import com.garvovex.quick.edit.music.ui.activity.SpeedPitchActivity
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast

/** Speed and pitch (J9): the sliders set 1.5× and +3 semitones, export renders them. */
@RunWith(AppTestRunner::class)
class SpeedPitchTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun externalStorage() {
        ShadowEnvironment.addExternalDir("external")
    }

    @Test
    fun exportIsFasterAndHigher() {
        // Six seconds of a 440 Hz sine, so at 1.5× the export should come out near 4000 ms.
        val input = AudioCheck.input("tone", "sine=frequency=440", 6)
        val info = MusicInfo().apply { covertMusicInfo(input.path) }
        val published = AudioCheck.published()
        val intent = Intent(RuntimeEnvironment.getApplication(), SpeedPitchActivity::class.java).putExtra("data", info)
        ActivityScenario.launch<SpeedPitchActivity>(intent)

        // The sliders: the playback deck's, then speed (hundredths), then pitch (tenths of a semitone).
        val sliders = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))
        // Index 1 is the speed slider in hundredths, so 150 means 1.5×.
        sliders[1].performSemanticsAction(SemanticsActions.SetProgress) { it(150f) }
        // Index 2 is the pitch slider in tenths of a semitone, so 30 means +3 semitones.
        sliders[2].performSemanticsAction(SemanticsActions.SetProgress) { it(30f) }
        compose.onNodeWithText("确定").performClick()
        compose.onNodeWithText("直接保存").performClick()
        // The measurements below need the finished file, so the test waits for the success toast
        // first.
        idleUntil { ShadowToast.getTextOfLatestToast() == "导出成功" }

        val frequency = frequency(published)
        println("input ${durationMs(input)} ms 440 Hz, published ${durationMs(published)} ms $frequency Hz")
        // The expected length is the input's divided by 1.5; for example, 6000 ms becomes 4000 ms,
        // with 150 ms of slack.
        assertEquals(durationMs(input) / 1.5, durationMs(published).toDouble(), 150.0)
        // Three semitones above 440 Hz.
        assertEquals(440 * Math.pow(2.0, 3 / 12.0), frequency, 8.0)
    }

    @Test
    fun stopEndsPlayback() {
        // Four seconds of audio gives the position time to pass 00:01 before stop is pressed.
        val input = AudioCheck.input("tone", "sine=frequency=440", 4)
        val info = MusicInfo().apply { covertMusicInfo(input.path) }
        val intent = Intent(RuntimeEnvironment.getApplication(), SpeedPitchActivity::class.java).putExtra("data", info)
        ActivityScenario.launch<SpeedPitchActivity>(intent)

        // The deck's stop and play buttons, left to right, on the row of its "position / length" text.
        val row = compose.onNodeWithText(" / ", substring = true).fetchSemanticsNode().boundsInRoot
        // Destructuring takes the first two nodes after sorting by left edge, so stop must lie
        // left of play. Each node is rewrapped as a matcher on its id, so later clicks reach that
        // exact node.
        val (stop, play) = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
            .filter { it.boundsInRoot.center.y in row.top..row.bottom }.sortedBy { it.boundsInRoot.left }
            .map { node -> compose.onNode(SemanticsMatcher("node ${node.id}") { it.id == node.id }) }
        play.performClick()
        // Waiting for 00:01 proves that playback really advanced before stop is tried.
        idleUntil { compose.onAllNodesWithText("00:01 /", substring = true).fetchSemanticsNodes().isNotEmpty() }
        stop.performClick()
        idleUntil { compose.onAllNodesWithText("00:00 /", substring = true).fetchSemanticsNodes().isNotEmpty() }
        // A second and a half later it still stands at the start.
        repeat(15) {
            // Each round advances the main looper 100 ms and also sleeps 100 ms of real time. Over
            // 15 rounds, both posted callbacks and other threads get 1.5 s to move the position if
            // stop had not held it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
        }
        compose.onNodeWithText("00:00 /", substring = true).assertExists()
    }

    /** The tone's frequency, from the zero crossings of a second of the middle of [file]. */
    private fun frequency(file: File): Double {
        // ffmpeg decodes one second, starting 1 s in, to mono signed 16-bit little-endian PCM at
        // 44100 Hz on standard output, so every sample is two bytes.
        val process = ProcessBuilder("ffmpeg", "-v", "error", "-i", file.path, "-ss", "1", "-t", "1",
            "-f", "s16le", "-ac", "1", "-ar", "44100", "-").start()
        // The whole stream is read before waitFor because a full pipe left unread would block
        // ffmpeg, and waitFor would then never return.
        val bytes = process.inputStream.readBytes()
        process.waitFor()
        var crossings = 0
        var last = 0
        for (i in 0 until bytes.size / 2) {
            // Little-endian: the low byte is masked to 0..255 and the high byte keeps its sign
            // through shl, giving a signed value in -32768..32767.
            val sample = (bytes[2 * i].toInt() and 0xff) or (bytes[2 * i + 1].toInt() shl 8)
            // A crossing counts whenever the sign differs from the previous sample. The i > 0
            // check skips the first sample, which would otherwise be compared with the initial 0.
            if (i > 0 && (last < 0) != (sample < 0)) crossings++
            last = sample
        }
        // A sine crosses zero twice per cycle, and the sample count divided by 44100 gives the
        // seconds analysed. For example, one second of 440 Hz yields about 880 crossings, and 880
        // / 2 / 1.0 = 440 Hz.
        return crossings / 2.0 / (bytes.size / 2 / 44100.0)
    }
}
