/*
 * A 4 s 440 Hz tone is wrapped in MusicInfo, and AudioFadeActivity is launched on it. Before that,
 * published() routes the app's first MediaStore audio write to a cache file. The fade-in and
 * fade-out sliders are set to 1000, then the test exports with 直接保存 and waits for the 保存成功 toast.
 * ffmpeg then checks that the name, codec and length match the input and that both 0.1 s ends are
 * at least 15 dB quieter than a middle second.
 */
package com.garvovex.quick.edit.music

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import com.garvovex.quick.edit.music.AudioCheck.durationMs
import com.garvovex.quick.edit.music.AudioCheck.idleUntil
import com.garvovex.quick.edit.music.AudioCheck.meanVolume
import com.garvovex.quick.edit.music.bean.MusicInfo
import com.garvovex.quick.edit.music.ui.activity.AudioFadeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast

/** Fade in and out (J7): the sliders set the fades, export renders them through the audio editor. */
@RunWith(AppTestRunner::class)
class FadeTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun externalStorage() {
        ShadowEnvironment.addExternalDir("external")
    }

    @Test
    fun exportFadesInAndOut() {
        val input = AudioCheck.input("tone", "sine=frequency=440", 4)
        val info = MusicInfo().apply { covertMusicInfo(input.path) }
        // Must run before export so the stream for the first audio row is registered before the
        // app opens it.
        val published = AudioCheck.published()
        val intent = Intent(RuntimeEnvironment.getApplication(), AudioFadeActivity::class.java).putExtra("data", info)
        ActivityScenario.launch<AudioFadeActivity>(intent)

        // The sliders: the playback deck's, then fade-in, then fade-out; one second each.
        val sliders = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))
        // Index 0, the deck's own slider, is skipped.
        sliders[1].performSemanticsAction(SemanticsActions.SetProgress) { it(1000f) }
        sliders[2].performSemanticsAction(SemanticsActions.SetProgress) { it(1000f) }
        compose.onNodeWithText("导出音频").performClick()
        compose.onNodeWithText("直接保存").performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == "保存成功" }

        val start = meanVolume(published, 0.0, 0.1)
        // The window from 1.5 s to 2.5 s lies outside both fades of a 4 s file: fade-in ends at
        // 1.0 s and fade-out starts at 3.0 s.
        val middle = meanVolume(published, 1.5, 1.0)
        // Starts 0.1 s before the end; for a 4000 ms file that is at 3.9 s.
        val end = meanVolume(published, durationMs(published) / 1000.0 - 0.1, 0.1)
        println("input ${durationMs(input)} ms, published ${AudioCheck.publishedName()} ${durationMs(published)} ms " +
            "${AudioCheck.probe(published, "stream=codec_name")}; first 0.1 s $start dB, middle $middle dB, last 0.1 s $end dB")
        assertEquals("tone.mp3", AudioCheck.publishedName())
        assertEquals("mp3", AudioCheck.probe(published, "stream=codec_name"))
        // Fading must not change the length, within 100 ms.
        assertEquals(durationMs(input).toDouble(), durationMs(published).toDouble(), 100.0)
        assertTrue(start < middle - 15)
        assertTrue(end < middle - 15)
    }
}
