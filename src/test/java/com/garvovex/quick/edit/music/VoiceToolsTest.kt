/*
 * Drives three voice screens under Robolectric and checks the audio they produce against outside
 * tools. Each test opens its screen through UIManager, launches the activity with the intent from
 * nextStarted(), then waits with idleUntil on the managers' state or on the latest toast, since
 * the work runs off the test thread. Dubbing is compared with espeak-ng's own reading of the same
 * text. The voice changer's pitch is measured by counting zero crossings in samples decoded by
 * ffmpeg. The noise meter is fed a synthetic tone through ShadowAudioRecord.
 */
package com.garvovex.quick.edit.music

import android.Manifest
import android.app.Activity
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.garvovex.quick.edit.music.AudioCheck.durationMs
import com.garvovex.quick.edit.music.AudioCheck.idleUntil
import com.garvovex.quick.edit.music.bean.MusicInfo
import com.garvovex.quick.edit.music.manager.AIVoiceManager
import com.garvovex.quick.edit.music.manager.UIManager
import com.garvovex.quick.edit.music.manager.WhineManager
import com.garvovex.quick.edit.music.ui.activity.NoiseMeterActivity
import com.garvovex.quick.edit.music.ui.activity.VoiceAIActivity
import com.garvovex.quick.edit.music.ui.activity.VoiceModulationActivity
import java.io.File
import kotlin.math.roundToInt
import kotlin.math.sin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast

/** The voice tools: AI dubbing (J27), the voice changer (J26) and the noise meter (J25). */
@RunWith(AppTestRunner::class)
class VoiceToolsTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Read on each access rather than stored, so each test gets the application Robolectric
     * creates for that test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun externalStorage() {
        ShadowEnvironment.addExternalDir("external")
        // Granted before any screen opens, so the screens find the microphone permission already
        // given.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
    }

    @After
    fun microphone() {
        // The tone source is static on ShadowAudioRecord, so it is removed here to keep it out of
        // later tests' recordings.
        ShadowAudioRecord.clearSource()
    }

    /** Taps the node once the screen shows it; the screen's clock moves only when told. */
    private fun click(matcher: SemanticsMatcher) {
        // Each round moves the paused clock 100 ms so animations and recomposition progress, then
        // looks for any matching node; the click follows only once one exists.
        idleUntil { compose.mainClock.advanceTimeBy(100); compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(matcher).performSemanticsAction(SemanticsActions.OnClick)
    }

    /** The main frequency of a tone, from its zero crossings over [seconds] from 0.5 s. */
    private fun frequency(file: File, seconds: Double = 1.0): Int {
        val raw = File(file.parentFile, "${file.name}.raw")
        // Decodes mono 16-bit little-endian PCM at 44.1 kHz, skipping the first half second, so
        // the samples below can be read straight from the bytes.
        AudioCheck.run("ffmpeg", "-y", "-i", file.path, "-ss", "0.5", "-t", "$seconds", "-f", "s16le", "-ac", "1", "-ar", "44100", raw.path)
        val bytes = raw.readBytes()
        // Each byte pair makes one signed sample: the low byte masked to 0..255, the high byte
        // kept signed and shifted; e.g. bytes 0x30, 0xF8 give 48 or (-8 shl 8) = -2000.
        val samples = IntArray(bytes.size / 2) { (bytes[2 * it].toInt() and 0xff) or (bytes[2 * it + 1].toInt() shl 8) }
        // Only rising crossings count, from below zero to zero or above, so each period of the
        // tone is counted once.
        val crossings = (1 until samples.size).count { samples[it - 1] < 0 && samples[it] >= 0 }
        // Crossings per second of decoded audio; e.g. 370 crossings over 44100 samples gives 370
        // Hz.
        return (crossings / (samples.size / 44100.0)).roundToInt()
    }

    @Test
    fun dubbingLastsAsLongAsTheSpeechOfItsText() {
        val text = "Hello world, this is a test of the speech."
        val published = AudioCheck.published()
        UIManager.startAIVoiceActivity(app)
        val scenario = ActivityScenario.launch<VoiceAIActivity>(nextStarted())
        // The language read later for espeak-ng must be selected before the text goes in.
        idleUntil { AIVoiceManager.selectLanguage.value != null }
        compose.onNode(hasSetTextAction()).performTextInput(text)
        compose.onNodeWithText("播放").performSemanticsAction(SemanticsActions.OnClick)
        // Playback must be seen starting (1) before its end (0) is awaited; waiting for 0 alone
        // could pass before playback began.
        idleUntil { AIVoiceManager.playState.value == 1 }
        idleUntil { AIVoiceManager.playState.value == 0 }
        compose.onNodeWithText("保存").performSemanticsAction(SemanticsActions.OnClick)
        idleUntil { ShadowToast.getTextOfLatestToast() == "保存成功" }

        // espeak-ng's own reading of the text, in the language and at the rate the screen asked for.
        val language = AIVoiceManager.selectLanguage.value!!.getShowType()
        // espeak-ng's 175 words per minute scaled by the speed value over 100, at least 80; e.g.
        // speed 50 gives 87, and speed 40 gives 70, raised to 80.
        val wpm = maxOf(80, 175 * AIVoiceManager.getSpeed().value.toInt() / 100)
        val spoken = File(app.cacheDir, "spoken.wav")
        AudioCheck.run("espeak-ng", "-w", spoken.path, "-v", language!!, "-s", "$wpm", text)
        println("dubbing ($language, $wpm wpm): published ${durationMs(published)} ms " +
            "${AudioCheck.probe(published, "stream=sample_rate")} Hz; espeak-ng ${durationMs(spoken)} ms")
        // The published audio must last within 10% of espeak-ng's reading; e.g. 3000 ms allows
        // 2700 to 3300 ms.
        assertEquals(durationMs(spoken).toDouble(), durationMs(published).toDouble(), durationMs(spoken) * 0.1)
        scenario.close()
    }

    @Test
    fun uncleVoiceLowersAnImportedTonesPitch() {
        val input = AudioCheck.input("voice", "sine=frequency=440", 3)
        val info = MusicInfo().apply { covertMusicInfo(input.path) }
        val published = AudioCheck.published()
        // Cleared first so the wait below ends only once the import has set it again.
        WhineManager.showSave.value = false
        UIManager.startWhineActivity(app, "WHINE")
        val scenario = ActivityScenario.launch<VoiceModulationActivity>(nextStarted())
        // The spectrum view animates for ever: the test's clock moves only when told.
        compose.mainClock.autoAdvance = false

        // The picker the import opens hands back the chosen file.
        compose.onNodeWithText("导入音频").performSemanticsAction(SemanticsActions.OnClick)
        // The picker's intent; the result sent back to the screen carries the tone's MusicInfo as
        // if the user had chosen it.
        val picker = nextStarted()
        scenario.onActivity {
            shadowOf(it).receiveResult(picker, Activity.RESULT_OK, Intent().putExtra("itemData", info))
        }
        idleUntil { WhineManager.showSave.value }
        click(hasText("大叔"))
        // The first save is the screen's own button, outside any dialog; the next line confirms in
        // the dialog it opens.
        click(hasText("保存") and !hasAnyAncestor(isDialog()))
        click(hasText("保存") and hasAnyAncestor(isDialog()))
        // The file having content and the success toast are both awaited before the pitch is read
        // from it.
        idleUntil { published.length() > 0 && ShadowToast.getTextOfLatestToast() == "保存成功" }

        val pitch = frequency(published)
        println("voice changer, uncle: input ${frequency(input)} Hz, published ${durationMs(published)} ms at $pitch Hz")
        // The uncle voice must bring pitch to 0.84 of the input: 440 × 0.84 = 369.6 Hz, give or
        // take 12 Hz.
        assertEquals(440 * 0.84, pitch.toDouble(), 12.0)
        scenario.close()
    }

    @Test
    fun noiseMeterReadsAToneLevelInDb() {
        // A 1 kHz tone of amplitude 10000: RMS 7071, 20·log10 = 77.0 dB.
        var phase = 0
        // Every read fills the buffer with the next samples of the tone; phase carries over
        // between reads, so the wave stays continuous.
        ShadowAudioRecord.setSourceProvider {
            object : ShadowAudioRecord.AudioRecordSource {
                override fun readInShortArray(data: ShortArray, offset: Int, size: Int, blocking: Boolean): Int {
                    for (i in 0 until size) data[offset + i] = (10000 * sin(2 * Math.PI * 1000 * phase++ / 44100)).toInt().toShort()
                    return size
                }
            }
        }
        UIManager.startNoiseMeasurementActivity(app)
        val scenario = ActivityScenario.launch<NoiseMeterActivity>(nextStarted())
        var shown = "0.0"
        // The reading starts at 0.0, so any other text means a level was computed; onActivity
        // reads the view on the main thread.
        idleUntil { scenario.onActivity { shown = it.binding.tvDb.text.toString() }; shown != "0.0" }
        println("noise meter shows $shown dB")
        assertEquals("77.0", shown)
        scenario.close()
    }
}
