/*
 * Checks two storage-facing screens against real files that ffmpeg writes. The first test fills
 * external storage with two generated audio files and two text files. It waits for the converter
 * screen's scan to settle, checks that only the audio paths are listed, and checks that a tapped
 * row starts the editor with that file. The second test hands a rising tone to the reverse screen
 * and saves through two dialog taps. It then checks the returned path and the reversed file's
 * length and loudness profile.
 */
package com.garvovex.quick.edit.music

import android.app.Activity
import android.content.Intent
import android.os.Environment
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.garvovex.quick.edit.music.AudioCheck.durationMs
import com.garvovex.quick.edit.music.AudioCheck.idleUntil
import com.garvovex.quick.edit.music.AudioCheck.meanVolume
import com.garvovex.quick.edit.music.bean.MusicInfo
import com.garvovex.quick.edit.music.ui.activity.FileConverterActivity
import com.garvovex.quick.edit.music.ui.activity.MusicEditorActivity
import com.garvovex.quick.edit.music.ui.activity.UpendActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowEnvironment

/** Finding convertible files on storage (J18) and reversing a file for the editor (J11). */
@RunWith(AppTestRunner::class)
class FilesTest {

    /**
     * The rule sets no content of its own; it attaches to whatever Compose hierarchy the launched
     * activity shows, so onNodeWithText reaches that activity's UI.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun externalStorage() {
        // Runs before each test, so the files written below land under an external directory that
        // reports itself mounted before any screen starts.
        ShadowEnvironment.addExternalDir("external")
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
    }

    @Test
    fun scanListsTheAudioFilesAndARowOpensTheConverter() {
        val root = Environment.getExternalStorageDirectory()
        val song = File(root, "Music/song.mp3").apply { parentFile!!.mkdirs() }
        val voice = File(root, "Download/voice.wav").apply { parentFile!!.mkdirs() }
        // Each file gets a one-second 300 Hz sine from ffmpeg's lavfi source; ffmpeg picks the
        // container from the extension, so one file is MP3 and the other WAV.
        for (file in listOf(song, voice)) AudioCheck.run("ffmpeg", "-y", "-f", "lavfi", "-i", "sine=frequency=300:d=1", file.path)
        // Not audio, though one sits in a folder whose name matches a format.
        val notes = File(root, "Documents/notes.txt").apply { parentFile!!.mkdirs(); writeText("notes") }
        val inFolder = File(root, "mp3 backup/readme.txt").apply { parentFile!!.mkdirs(); writeText("readme") }

        val scenario = ActivityScenario.launch(FileConverterActivity::class.java)
        var found = listOf<String>()
        var scanning = true
        // Both values are read inside onActivity, on the main thread. The poll stops only once
        // searchName is empty as well as two paths are listed; stopping at two paths alone could
        // pass before the scan ends and miss a wrongly listed third file.
        idleUntil {
            scenario.onActivity { found = it.data.map { info -> info.path!! }; scanning = it.searchName.value.isNotEmpty() }
            found.size >= 2 && !scanning
        }
        println("scan of ${root.path} lists $found")
        // The paths are compared as sets, so the order the scan lists them in is not checked.
        assertEquals(setOf(song.path, voice.path), found.toSet())
        // The text files still exist, so their absence from the list is not down to a failed
        // write.
        assertTrue(notes.exists() && inFolder.exists())

        compose.onNodeWithText(voice.path).performClick()
        val converter = nextStarted()
        // The row tap must start MusicEditorActivity, carrying the tapped file as a MusicInfo
        // under the musicFile key.
        assertEquals(MusicEditorActivity::class.java.name, converter.component?.className)
        assertEquals(voice.path, converter.getParcelableExtra<MusicInfo>("musicFile")!!.path)
        scenario.close()
    }

    @Test
    fun upendReturnsTheReversedFileToTheEditor() {
        // A tone that swells from silence: reversed, it starts loud and dies away.
        val input = AudioCheck.input("rise", "aevalsrc=0.4*t*sin(2*PI*440*t)", 2)
        val info = MusicInfo().apply { covertMusicInfo(input.path) }
        val intent = Intent(RuntimeEnvironment.getApplication(), UpendActivity::class.java).putExtra("musicData", info)
        val scenario = ActivityScenario.launchActivityForResult<UpendActivity>(intent)
        var reversed = ""
        // upendPath stays empty until the reversed file's path is set; its value is kept to
        // compare with the path the screen returns.
        idleUntil { scenario.onActivity { reversed = it.upendPath.value }; reversed.isNotEmpty() }

        compose.onNodeWithText("保存").performClick()
        compose.onNodeWithText("确定").performClick()
        val result = scenario.result
        val path = result.resultData.getStringExtra("editData")!!
        println("result ${result.resultCode}, editData $path: ${durationMs(File(path))} ms, first/last 0.2 s " +
            "${meanVolume(File(path), 0.0, 0.2)}/${meanVolume(File(path), 1.8, 0.2)} dB")
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals(reversed, path)
        // The 60 ms delta lets a 2000 ms input come back anywhere from 1940 to 2060 ms.
        assertEquals(durationMs(input).toDouble(), durationMs(File(path)).toDouble(), 60.0)
        // The input's amplitude grows as 0.4*t, so once reversed, the first 0.2 s must be more
        // than 10 dB louder than the 0.2 s starting at 1.8 s.
        assertTrue(meanVolume(File(path), 0.0, 0.2) > meanVolume(File(path), 1.8, 0.2) + 10)
        scenario.close()
        // The screen is gone; the file it handed on stays for the editor.
        assertTrue(File(path).exists())
    }
}
