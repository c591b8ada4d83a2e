/*
 * Runs the metadata screen's cover flow end to end, with native graphics so real bitmaps are
 * decoded and cropped. ffmpeg makes a 2 s tone and a 96x64 image of three bands. The test answers
 * the photo picker with that image, runs uCrop's own activity to produce the crop, and feeds its
 * result back. It then saves and waits for the success toast. The written file is probed last: it
 * must hold an MP3 stream plus an attached MJPEG picture, 64x64, whose column colours show that
 * the centre square was kept.
 */
package com.garvovex.quick.edit.music

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import com.garvovex.quick.edit.music.AudioCheck.idleUntil
import com.garvovex.quick.edit.music.bean.MusicInfo
import com.garvovex.quick.edit.music.ui.activity.AudioMetadataActivity
import com.yalantis.ucrop.UCropActivity
import com.yalantis.ucrop.view.UCropView
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast

/** Metadata cover (J15): the picked image goes through uCrop's crop screen and is written into the file's tags. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MetadataCoverTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun externalStorage() {
        ShadowEnvironment.addExternalDir("external")
    }

    @Test
    fun croppedCoverIsWrittenIntoTheTags() {
        val input = AudioCheck.input("song", "sine=frequency=440", 2)
        val image = File(RuntimeEnvironment.getApplication().cacheDir, "picked.jpg")
        // 96x64: red, green and blue bands 32 wide.
        val bands = "color=red:s=32x64[r];color=lime:s=32x64[g];color=blue:s=32x64[b];[r][g][b]hstack=3"
        AudioCheck.run("ffmpeg", "-y", "-f", "lavfi", "-i", bands, "-frames:v", "1", image.path)
        // Obtained before the screen opens; the file it returns is the one probed after saving.
        val published = AudioCheck.published()
        val intent = Intent(RuntimeEnvironment.getApplication(), AudioMetadataActivity::class.java)
            .putExtra("data", MusicInfo().apply { covertMusicInfo(input.path) })
        val scenario = ActivityScenario.launch<AudioMetadataActivity>(intent)

        // The device's part: the photo picker answers with the image, the user confirms uCrop's crop.
        compose.onNodeWithText("选择图片").performClick()
        scenario.onActivity {
            // The photo picker never shows: the intent it was started with is answered directly,
            // with RESULT_OK and a file URI for the image.
            val pick = shadowOf(it).nextStartedActivityForResult.intent
            shadowOf(it).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        }
        compose.waitForIdle()
        lateinit var cropIntent: Intent
        // The picked image leads the screen to start uCrop for a result; that intent is captured
        // to build the real crop activity.
        scenario.onActivity { cropIntent = shadowOf(it).nextStartedActivityForResult.intent }
        assertEquals(UCropActivity::class.java.name, cropIntent.component?.className)
        // uCrop's own screen crops the centre square when the user confirms.
        val crop = Robolectric.buildActivity(UCropActivity::class.java, cropIntent).setup().get()
        val view = crop.findViewById<UCropView>(com.yalantis.ucrop.R.id.ucrop)!!.cropImageView
        // The crop menu is clicked only after the crop view holds a bitmap.
        idleUntil { view.viewBitmap != null }
        shadowOf(crop).clickMenuItem(com.yalantis.ucrop.R.id.menu_crop)
        idleUntil { crop.isFinishing }
        val cropped = shadowOf(crop).resultIntent
        // uCrop's own result code and intent are handed back as they are, to the request the
        // screen made.
        scenario.onActivity { shadowOf(it).receiveResult(cropIntent, shadowOf(crop).resultCode, cropped) }

        compose.onNodeWithText("保存修改").performScrollTo().performClick()
        compose.onNodeWithText("直接保存").performClick()
        val done = RuntimeEnvironment.getApplication().getString(R.string.modified_successfully)
        // The expected text is read from the app's string resources rather than written out here.
        idleUntil { ShadowToast.getTextOfLatestToast() == done }

        val streams = AudioCheck.probe(published, "stream=codec_type,codec_name:stream_disposition=attached_pic")
        val size = AudioCheck.probe(published, "stream=width,height").trim()
        // The strongest colour of the picture's four columns: the centre square is a quarter red, half green, a quarter blue.
        val columns = File(RuntimeEnvironment.getApplication().cacheDir, "columns.rgb")
        AudioCheck.run("ffmpeg", "-y", "-i", published.path, "-an", "-vf", "format=rgb24,scale=4:1:flags=area",
            "-f", "rawvideo", "-pix_fmt", "rgb24", columns.path)
        // Each 3-byte pixel becomes the index of its largest channel: 0 red, 1 green, 2 blue.
        val strongest = columns.readBytes().map { it.toInt() and 0xff }.chunked(3).map { rgb -> rgb.indexOf(rgb.max()) }
        println("published ${AudioCheck.publishedName()}: streams [$streams], picture $size, columns $strongest")
        // Sorting on !contains("audio") puts the audio line first, since false sorts before true;
        // the trailing 1 is the attached_pic disposition.
        assertEquals(listOf("mp3,audio,0", "mjpeg,video,1"), streams.lines().sortedBy { !it.contains("audio") })
        // The crop is square, 64 on each side, the full height of the source.
        assertEquals("64,64", size)
        // The centre 64x64 square of the 96-wide image spans x 16..80: 16..32 red, 32..64 green,
        // 64..80 blue. Scaled to four 16-pixel columns, that gives red, green, green, blue, or 0,
        // 1, 1, 2.
        assertEquals(listOf(0, 1, 1, 2), strongest)
    }
}
