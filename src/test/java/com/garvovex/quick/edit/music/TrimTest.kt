/*
 * Drives the trimmer on real audio through its step buttons and mode switch. The range is checked
 * both in the activity's fields and in the rows the screen shows, then the saved file's length and
 * loudness are measured. The input is a quiet tone followed by a loud one, so the result shows
 * which part was removed. A second test seeks the preview player's slider and checks that the
 * shown total and the slider range still match the file's own length.
 */
package com.garvovex.quick.edit.music

import android.content.Intent
import android.media.MediaMetadataRetriever
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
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
import com.garvovex.quick.edit.music.manager.RecordingManager
import com.garvovex.quick.edit.music.manager.UIManager
import com.garvovex.quick.edit.music.ui.activity.AudioPlayerActivity
import com.garvovex.quick.edit.music.ui.activity.MusicTrimmerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowToast

/** Trim (J6) from the screen's own controls, and the preview (J5) of a file. */
@RunWith(AppTestRunner::class)
class TrimTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun externalStorage() {
        ShadowEnvironment.addExternalDir("external")
    }

    @Test
    fun cutOutModeAndTenMillisecondStepsRemoveTheRange() {
        // 2 s of a quiet tone, then 2 s of a loud one.
        val input = AudioCheck.input("steps", "aevalsrc=if(lt(t\\,2)\\,0.05\\,0.8)*sin(2*PI*440*t)", 4)
        // The device's media retriever knows the file's length.
        ShadowMediaMetadataRetriever.addMetadata(input.path, MediaMetadataRetriever.METADATA_KEY_DURATION, "${durationMs(input)}")
        val info = MusicInfo().apply { covertMusicInfo(input.path) }
        val published = AudioCheck.published()
        val intent = Intent(RuntimeEnvironment.getApplication(), MusicTrimmerActivity::class.java).putExtra("data", info)
        val scenario = ActivityScenario.launch<MusicTrimmerActivity>(intent)
        var total = 0L
        // The fields are read inside onActivity on the main thread. total stays 0 while loading is
        // shown, so the wait ends only once a real duration is known.
        idleUntil { scenario.onActivity { total = if (it.showLoading.value) 0 else it.duration }; total > 0 }

        // Start: +10 ms 150 times, -10 ms 50 times; end: -10 ms 100 times, +10 ms 50 times; then cut out.
        scenario.onActivity {
            val binding = it.binding
            // Start steps: +10 ms × 150 gives 1500, then −10 ms × 50 brings it to 1000 ms.
            repeat(150) { binding.startImage.performClick() }
            repeat(50) { binding.root.findViewById<android.view.View>(R.id.mIVStartMinus)!!.performClick() }
            // End steps: −10 ms × 100 from the full length, then +10 ms × 50, leaving total − 500.
            repeat(100) { binding.endImage.performClick() }
            repeat(50) { binding.root.findViewById<android.view.View>(R.id.mIVEndPlus)!!.performClick() }
            // rightImage selects the cut-out mode, which isSelected confirms below.
            binding.rightImage.performClick()
            assertEquals(1000L, it.leftValue)
            assertEquals(total - 500, it.rightValue)
            assertTrue(binding.rightImage.isSelected)
            // The start, end and length rows read the range; the switch's right half names its mode.
            fun row(label: String) = arrayListOf<View>().also { binding.root.findViewsWithText(it, label, View.FIND_VIEWS_WITH_TEXT) }
                .single().let { (it.parent as ViewGroup).children.filterIsInstance<TextView>().map { it.text.toString() }.toList() }
            // Each row is the list of TextViews under the label's parent, and the start of 1000 ms
            // reads as 00:01.00.
            assertEquals(listOf("开始", "00:01.00"), row("开始"))
            assertEquals(listOf("结束", RecordingManager.formatTime(total - 500)), row("结束"))
            // The length is end minus start: (total − 500) − 1000 = total − 1500.
            assertEquals(listOf("时长", RecordingManager.formatTime(total - 1500)), row("时长"))
            // The mode row has only this single text.
            assertEquals(listOf("剪掉选中"), row("剪掉选中"))
        }
        compose.onNodeWithText("保存裁剪").performClick()
        compose.onNodeWithText("直接保存").performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == "保存成功" }

        // 1000 ms before the range and 500 ms after it stay: 1.5 s, the first second quiet, the rest loud.
        println("input ${durationMs(input)} ms, range 1000..${total - 500} cut out, published ${durationMs(published)} ms; " +
            "0.2-0.8 s ${meanVolume(published, 0.2, 0.6)} dB, 1.1-1.4 s ${meanVolume(published, 1.1, 0.3)} dB")
        // What remains is 0..1000 ms plus the last 500 ms, 1.5 s of a 4 s input, with 120 ms of
        // slack.
        assertEquals(1500.0, durationMs(published).toDouble(), 120.0)
        // 0.2..0.8 s comes from the quiet start and 1.1..1.4 s from the loud tail. Amplitude 0.05
        // against 0.8 is about 24 dB, so a 15 dB gap leaves room.
        assertTrue(meanVolume(published, 0.2, 0.6) < meanVolume(published, 1.1, 0.3) - 15)
        scenario.close()
    }

    @Test
    fun seekKeepsTheFilesTotal() {
        val input = AudioCheck.input("preview", "sine=frequency=440", 3)
        // The player is started through the application context, and nextStarted picks up that
        // intent so it can be launched.
        UIManager.startMusicPlayActivity(RuntimeEnvironment.getApplication(), input.path)
        val scenario = ActivityScenario.launch<AudioPlayerActivity>(nextStarted())
        // Three seconds reads as 00:03 before any seek.
        compose.onNodeWithText("00:00 / 00:03").assertExists()

        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))
            .performSemanticsAction(SemanticsActions.SetProgress) { it(1500f) }
        compose.waitForIdle()

        val range = compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))
            .fetchSemanticsNode().config[SemanticsProperties.ProgressBarRangeInfo]
        println("after the seek: slider ${range.current} of ${range.range}")
        compose.onNodeWithText("00:01 / 00:03").assertExists()
        // The slider works in milliseconds: 1500 is 1.5 s, and the label above shows it as 00:01.
        assertEquals(1500f, range.current, 1f)
        // After the seek, the range end must still equal the file's length, within 60 ms.
        assertEquals(durationMs(input).toFloat(), range.range.endInclusive, 60f)
        scenario.close()
    }
}
