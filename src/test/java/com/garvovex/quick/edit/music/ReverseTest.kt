/*
 * Opens the reverse screen on a made 2 s tone whose loudness grows. It waits for the screen's
 * reversed path, then saves through "直接保存" and waits until the published file has the reversed
 * file's size. The checks compare name, codec and duration, and show that the loud end has moved
 * from the end to the start.
 */
package com.garvovex.quick.edit.music

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.garvovex.quick.edit.music.AudioCheck.durationMs
import com.garvovex.quick.edit.music.AudioCheck.idleUntil
import com.garvovex.quick.edit.music.AudioCheck.meanVolume
import com.garvovex.quick.edit.music.bean.MusicInfo
import com.garvovex.quick.edit.music.ui.activity.AudioReverseActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowEnvironment

/** Audio reverse (J10): ffmpeg reverses the chosen file when the screen opens; saving publishes it. */
@RunWith(AppTestRunner::class)
class ReverseTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun externalStorage() {
        ShadowEnvironment.addExternalDir("external")
    }

    @Test
    fun reversesOnOpenAndSavesTheReversedFile() {
        // A tone that swells from silence: reversed, it starts loud and dies away.
        val input = AudioCheck.input("swell", "aevalsrc=0.4*t*sin(2*PI*440*t)", 2)
        val info = MusicInfo().apply { covertMusicInfo(input.path) }
        // Taken before the screen opens; the later wait watches its length.
        val published = AudioCheck.published()
        val intent = Intent(RuntimeEnvironment.getApplication(), AudioReverseActivity::class.java).putExtra("data", info)
        val scenario = ActivityScenario.launch<AudioReverseActivity>(intent)

        var reversed = ""
        // upendPath stays empty until the reversal finishes, so the poll ends only once a reversed
        // file exists.
        idleUntil { scenario.onActivity { reversed = it.upendPath.value }; reversed.isNotEmpty() }
        val size = File(reversed).length()
        compose.onNodeWithText("保存").performClick()
        compose.onNodeWithText("直接保存").performClick()
        // A matching size ties the published file to the reversed one, not to the input.
        idleUntil { published.length() == size }

        println("input ${durationMs(input)} ms, published ${durationMs(published)} ms; first/last 0.2 s: " +
            "input ${meanVolume(input, 0.0, 0.2)}/${meanVolume(input, 1.8, 0.2)} dB, " +
            "published ${meanVolume(published, 0.0, 0.2)}/${meanVolume(published, 1.8, 0.2)} dB")
        assertEquals("swell.mp3", AudioCheck.publishedName())
        assertEquals("mp3", AudioCheck.probe(published, "stream=codec_name"))
        // The reversed copy must keep the input's length within 60 ms.
        assertEquals(durationMs(input).toDouble(), durationMs(published).toDouble(), 60.0)
        // The envelope 0.4·t averages about 0.05 in the first 0.2 s and 0.76 in the last, some 24
        // dB apart. This leaves room for the 10 dB margin both ways.
        assertTrue(meanVolume(input, 0.0, 0.2) < meanVolume(input, 1.8, 0.2) - 10)
        assertTrue(meanVolume(published, 0.0, 0.2) > meanVolume(published, 1.8, 0.2) + 10)
    }
}
