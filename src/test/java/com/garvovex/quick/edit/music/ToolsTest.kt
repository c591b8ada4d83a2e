/*
 * Runs each audio tool end to end from its own screen with generated audio, then judges the output
 * with ffmpeg measurements. Inputs come from AudioCheck, and screens are launched with a MusicInfo
 * or a path extra. The output is found in one of two ways: published searches the media store's
 * Music/ rows, and played follows the intent the tool starts for the player. pick grants the
 * picker's permissions, selects files in order and presses the view that starts the merge or mix.
 * Length, loudness and channel balance are then compared against fixed margins.
 */
package com.garvovex.quick.edit.music

import android.content.Intent
import android.os.SystemClock
import android.provider.MediaStore.Audio.Media
import android.view.MotionEvent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.core.view.allViews
import androidx.core.view.children
import androidx.test.core.app.ActivityScenario
import com.garvovex.quick.edit.music.AudioCheck.durationMs
import com.garvovex.quick.edit.music.AudioCheck.idleUntil
import com.garvovex.quick.edit.music.AudioCheck.meanVolume
import com.garvovex.quick.edit.music.bean.MusicInfo
import com.garvovex.quick.edit.music.ui.activity.AudioNoiseReducerActivity
import com.garvovex.quick.edit.music.ui.activity.AudioPickerActivity
import com.garvovex.quick.edit.music.ui.activity.AudioPlayerActivity
import com.garvovex.quick.edit.music.ui.activity.AudioSeparatorActivity
import com.garvovex.quick.edit.music.ui.activity.SpatialAudioRenderActivity
import com.garvovex.quick.edit.music.ui.activity.VolumeAdjustActivity
import com.garvovex.quick.edit.music.widget.TagsLayout
import java.io.File
import kotlin.jvm.internal.Qa11_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment

/** The audio tools from their screens: picker merge and mix, volume, denoise, separation, spatial render. */
@RunWith(AppTestRunner::class)
// A phone's height, so that the picker's list shows both rows under its tabs and search field.
@Config(qualifiers = "h640dp")
class ToolsTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun externalStorage() {
        ShadowEnvironment.addExternalDir("external")
    }

    /** The published audio file whose display name ends with [suffix]. */
    private fun published(suffix: String): File {
        // The variable is set inside the query callback and read after idleUntil. If several names
        // end with the suffix, the last row returned wins.
        var file: File? = null
        idleUntil {
            // Only rows with IS_PENDING = 0 count, so a file still being written is skipped, and
            // the relative path limits the search to Music/.
            app.contentResolver.query(Media.EXTERNAL_CONTENT_URI, arrayOf(Media.DISPLAY_NAME, Media.DATA),
                "${Media.IS_PENDING} = 0 AND ${Media.RELATIVE_PATH} = ?", arrayOf("Music/"), null)?.use {
                // Column 0 is DISPLAY_NAME and column 1 is DATA, the file path, following the
                // projection.
                while (it.moveToNext()) if (it.getString(0).endsWith(suffix)) file = File(it.getString(1))
            }
            file != null
        }
        return file!!
    }

    /** Mean loudness in dB of a whole file after the filter [af]. */
    private fun level(file: File, af: String): Double {
        // The af filter runs before volumedetect, so the measurement covers its output, and -f
        // null throws the audio away once it is measured.
        val out = AudioCheck.run("ffmpeg", "-i", file.path, "-af", "$af,volumedetect", "-f", "null", "-")
        // The regex pulls the number from a line such as "mean_volume: -23.4 dB", giving -23.4. If
        // no such line exists, find returns null and the !! fails the test.
        return Regex("mean_volume: (-?[0-9.]+) dB").find(out)!!.groupValues[1].toDouble()
    }

    /** The file a finished tool hands to the player. */
    private fun played(): File {
        var intent: Intent
        // Intents for other screens are skipped until one targets the player, so screens opened
        // along the way do not end the search.
        do intent = nextStarted() while (intent.component?.className != AudioPlayerActivity::class.java.name)
        // The player's MusicInfo extra carries the path of the tool's output.
        return File(intent.getParcelableExtra<MusicInfo>("data")!!.path!!)
    }

    private fun info(file: File) = MusicInfo().apply { covertMusicInfo(file.path) }

    /** Picks [names] in the picker opened for [from], in this order, and starts the merge or mix. */
    private fun pick(from: String, vararg names: String) {
        // The permissions to grant depend on the same "from" value the picker is launched with.
        val needed = Qa11_2.getRequiredPermissions(from) as List<String>
        shadowOf(app).grantPermissions(*needed.toTypedArray())
        val scenario = ActivityScenario.launch<AudioPickerActivity>(Intent(app, AudioPickerActivity::class.java).putExtra("from", from))
        for (name in names) {
            // Each name is waited for and clicked in turn, so the click order is the order of
            // names, which decides the merge order.
            idleUntil { compose.onAllNodesWithText(name).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText(name).performClick()
        }
        // The picker's start action is a click on a View from the activity's binding, so it is
        // made on the activity rather than through Compose.
        scenario.onActivity { it.binding.emptyTextView.performClick() }
    }

    @Test
    fun pickerMergesInListOrder() {
        // A minute of audio, so that the merge lasts long enough for its progress hint to be read.
        AudioCheck.listed("quiet.mp3", "aevalsrc=0.05*sin(2*PI*440*t)", 59)
        // The loud and quiet amplitudes differ tenfold, about 20 dB, so the order of the parts can
        // be read from the result.
        AudioCheck.listed("loud.mp3", "aevalsrc=0.5*sin(2*PI*440*t)", 1)
        // loud.mp3 is picked first, so a merge in pick order begins with the one-second loud part.
        pick("MERGE_AUDIO", "loud.mp3", "quiet.mp3")
        // Checked right after the merge starts, while the minute of audio is still being
        // processed.
        compose.onNodeWithText("正在统一音频格式并合并…").assertExists()
        val merged = played()
        println("merged ${durationMs(merged)} ms, ${meanVolume(merged, 0.2, 0.6)} / ${meanVolume(merged, 1.5, 1.0)} dB")
        // 59 s plus 1 s gives 60000 ms, with 100 ms of slack.
        assertEquals(60000.0, durationMs(merged).toDouble(), 100.0)
        // 0.2..0.8 s lies inside the loud first second and 1.5..2.5 s inside the quiet part, so a
        // gap of more than 10 dB shows that the loud part came first.
        assertTrue(meanVolume(merged, 0.2, 0.6) > meanVolume(merged, 1.5, 1.0) + 10)
    }

    @Test
    fun pickerMixesToTheLongerLength() {
        AudioCheck.listed("short.mp3", "sine=frequency=440", 1)
        AudioCheck.listed("long.mp3", "sine=frequency=660", 3)
        pick("MUSIC_MIX", "short.mp3", "long.mp3")
        val mixed = played()
        println("mixed ${durationMs(mixed)} ms")
        // The mix must last as long as the longer input, 3 s, not the 1 s of the first pick.
        assertEquals(3000.0, durationMs(mixed).toDouble(), 100.0)
    }

    @Test
    fun halfVolumeLowersLoudnessBySixDecibels() {
        val input = AudioCheck.input("tone", "sine=frequency=440", 2)
        ActivityScenario.launch<VolumeAdjustActivity>(Intent(app, VolumeAdjustActivity::class.java).putExtra("data", info(input)))
        // The sliders: the playback deck's, then the volume in percent.
        compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))[1]
            .performSemanticsAction(SemanticsActions.SetProgress) { it(50f) }
        // The export button is found by the text of its string resource after the volume slider,
        // index 1, has been set to 50.
        compose.onNodeWithText(app.getString(R.string.export_volume_adjust)).performClick()
        compose.onNodeWithText("直接保存").performClick()

        val out = published("tone.mp3")
        // Both means cover 0.5..1.5 s. Halving the amplitude lowers the level by 20·log10(2),
        // about 6.02 dB, hence 6 with 1 dB of slack.
        val drop = meanVolume(input, 0.5, 1.0) - meanVolume(out, 0.5, 1.0)
        println("volume 50%: ${durationMs(out)} ms, $drop dB lower")
        assertEquals(6.0, drop, 1.0)
    }

    @Test
    fun denoiseQuietensTheNoiseAndKeepsTheTone() {
        // Noise throughout, a tone from the second second on.
        val input = AudioCheck.input("noisy", "aevalsrc=0.05*(2*random(0)-1)+gte(t\\,1)*0.5*sin(2*PI*440*t)", 3)
        ActivityScenario.launch<AudioNoiseReducerActivity>(Intent(app, AudioNoiseReducerActivity::class.java).putExtra("data", info(input)))
        // The button to press is found by the app name's text from resources.
        compose.onNodeWithText(app.getString(R.string.app_name)).performClick()
        compose.onNodeWithText("直接保存").performClick()

        val out = published("noisy.wav")
        // 0.1..0.9 s holds only noise because the tone starts at 1 s, and the drop there must
        // exceed 4 dB.
        val noise = meanVolume(input, 0.1, 0.8) - meanVolume(out, 0.1, 0.8)
        // 1.5..2.5 s holds the tone plus noise, and its level must stay within 2 dB of the input.
        val tone = meanVolume(input, 1.5, 1.0) - meanVolume(out, 1.5, 1.0)
        println("denoise: noise-only stretch $noise dB lower, tone $tone dB lower")
        assertTrue(noise > 4)
        assertEquals(0.0, tone, 2.0)
    }

    @Test
    fun separationGivesTheCentreAndTheSide() {
        // A 440 Hz tone in the centre (same in both channels), 660 Hz at the sides (opposite).
        val input = File(app.cacheDir, "band.wav")
        // The "|" separates the channels: left is 440 + 660 and right is 440 − 660. Summing the
        // channels leaves twice the 440 Hz tone, the difference leaves twice the 660 Hz tone, and
        // d=2 makes the file 2 s long.
        AudioCheck.run("ffmpeg", "-y", "-f", "lavfi", "-i",
            "aevalsrc=0.3*sin(2*PI*440*t)+0.3*sin(2*PI*660*t)|0.3*sin(2*PI*440*t)-0.3*sin(2*PI*660*t):d=2", input.path)
        ActivityScenario.launch<AudioSeparatorActivity>(Intent(app, AudioSeparatorActivity::class.java).putExtra("data", info(input)))
            .onActivity { activity ->
                // The first two tracks: vocals, accompaniment.
                val tags = activity.window.decorView.allViews.filterIsInstance<TagsLayout>().single()
                // take(2) stops after two children, so any further tags remain unselected.
                tags.children.take(2).forEach { it.performClick() }
            }
        compose.onNodeWithText("导出所选").performClick()
        compose.onNodeWithText("直接保存").performClick()

        val vocals = published("_vocals.wav")
        val accomp = published("_accomp.wav")
        // c0-c1 keeps what differs between the channels, the 660 Hz side tone, while c0+c1 keeps
        // what they share, the 440 Hz centre tone.
        val side = "pan=mono|c0=c0-c1"
        val centre = "pan=mono|c0=c0+c1"
        println("vocals: centre ${level(vocals, centre)} side ${level(vocals, side)} dB; " +
            "accompaniment: centre ${level(accomp, centre)} side ${level(accomp, side)} dB")
        // A 40 dB margin is a hundredfold amplitude ratio, so each output must hold far more of
        // its own part than of the other.
        assertTrue(level(vocals, centre) > level(vocals, side) + 40)
        assertTrue(level(accomp, side) > level(accomp, centre) + 40)
    }

    @Test
    fun positionToTheRightMakesTheRightChannelLouder() {
        val input = AudioCheck.input("mono", "sine=frequency=440", 2)
        // This screen takes a plain path extra rather than a MusicInfo.
        val intent = Intent(app, SpatialAudioRenderActivity::class.java).putExtra("path", input.path)
        ActivityScenario.launch<SpatialAudioRenderActivity>(intent).onActivity {
            it.binding.positionCheckBox.isChecked = true
            // A touch on the pad's right edge, level with the listener.
            val pad = it.binding.positionView
            // DOWN and UP share one timestamp and one point, forming a tap at x = width − 1, the
            // last pixel inside the pad, and at half the height.
            val now = SystemClock.uptimeMillis()
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                pad.dispatchTouchEvent(MotionEvent.obtain(now, now, action, pad.width - 1f, pad.height / 2f, 0))
            }
            // A positive X orientation confirms that the tap registered on the right before the
            // render starts.
            assertTrue(pad.getOrientationX() > 0)
        }
        compose.onNodeWithText("生成").performClick()

        val out = played()
        val left = level(out, "pan=mono|c0=c0")
        val right = level(out, "pan=mono|c0=c1")
        println("position right: left $left dB, right $right dB")
        // The right channel must exceed the left by more than 6 dB, roughly double the amplitude.
        assertTrue(right > left + 6)
    }
}
