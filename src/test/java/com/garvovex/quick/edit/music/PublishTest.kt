/*
 * Drives the tool screens (format conversion, audio taken from a video, the recorder and the lyric
 * maker) through their "直接保存" choice. Each test then reads the newest finished audio row under
 * Music/ with published() and checks its name, its codec and its duration. Every screen opens
 * through launch(), which records its scenario so the teardown can close it; the teardown also
 * removes the fake microphone source. The last test composes SaveMusicManager's dialog in a bare
 * activity and checks the name it proposes.
 */
package com.garvovex.quick.edit.music

import android.Manifest
import android.content.ContentValues
import android.app.Activity
import android.content.Intent
import android.provider.MediaStore
import android.provider.MediaStore.Audio.Media
import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.core.view.allViews
import androidx.core.view.children
import androidx.test.core.app.ActivityScenario
import com.garvovex.quick.edit.music.AudioCheck.durationMs
import com.garvovex.quick.edit.music.AudioCheck.idleUntil
import com.garvovex.quick.edit.music.AudioCheck.probe
import com.garvovex.quick.edit.music.base.BaseApplication
import com.garvovex.quick.edit.music.bean.MusicInfo
import com.garvovex.quick.edit.music.manager.RecordingManager
import com.garvovex.quick.edit.music.manager.SaveMusicManager
import com.garvovex.quick.edit.music.ui.activity.AudioRecorderActivity
import com.garvovex.quick.edit.music.ui.activity.LyricMakeActivity
import com.garvovex.quick.edit.music.ui.activity.MusicEditorActivity
import com.garvovex.quick.edit.music.ui.activity.RecordingsListActivity
import com.garvovex.quick.edit.music.ui.activity.VideoExtractActivity
import com.garvovex.quick.edit.music.widget.TagsLayout
import com.zlw.main.recorderlib.recorder.RecordService
import java.io.File
import kotlin.math.PI
import kotlin.math.sin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowEnvironment

/**
 * Tool results that must end in the media library under Music/: a converted file, the audio
 * taken from a video, a recording, a copy with lyrics; and the name "直接保存" proposes.
 */
@RunWith(AppTestRunner::class)
class PublishTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun externalStorage() {
        ShadowEnvironment.addExternalDir("external")
    }

    /**
     * Filled by launch() and emptied by nobody; the teardown closes each scenario in it.
     */
    private val scenarios = mutableListOf<ActivityScenario<*>>()

    private fun <A : Activity> launch(intent: Intent): ActivityScenario<A> =
        ActivityScenario.launch<A>(intent).also { scenarios.add(it) }

    @After
    fun closeScreensAndMicrophone() {
        scenarios.forEach { it.close() }
        // Drops the fake microphone the recording test installs, so later tests do not read its
        // samples.
        ShadowAudioRecord.clearSource()
    }

    /** The newest audio row once there are more than [before]: "folder/name" and its file. */
    private fun published(before: Int = 0): Pair<String, File> {
        var row: Pair<String, File>? = null
        idleUntil {
            // Only rows whose IS_PENDING is 0 and whose RELATIVE_PATH starts with Music/ count,
            // newest _ID first. Rows still being written are therefore skipped.
            app.contentResolver.query(Media.EXTERNAL_CONTENT_URI, arrayOf(Media.RELATIVE_PATH, Media.DISPLAY_NAME, Media.DATA),
                "${Media.IS_PENDING} = 0 AND ${Media.RELATIVE_PATH} LIKE 'Music/%'", null, "${Media._ID} DESC")?.use {
                // With before = 2 and three rows, the newest row is taken; with two rows the query
                // repeats. The name joins RELATIVE_PATH and DISPLAY_NAME, for example "Music/" +
                // "tone.wav".
                if (it.count > before && it.moveToFirst()) row = it.getString(0) + it.getString(1) to File(it.getString(2))
            }
            row != null
        }
        // Never null here, because the wait above ends only once a row was read.
        return row!!
    }

    /**
     * Builds the MusicInfo from the file's path, in the form these screens take in their extras.
     */
    private fun info(file: File) = MusicInfo().apply { covertMusicInfo(file.path) }

    @Test
    fun convertedFileIsPublishedInMusic() {
        val input = AudioCheck.input("tone", "sine=frequency=440", 2)
        val intent = Intent(app, MusicEditorActivity::class.java).putExtra("musicFile", info(input)).putExtra("kgmOrNcm", false)
        launch<MusicEditorActivity>(intent).onActivity { activity ->
            val tags = activity.window.decorView.allViews.filterIsInstance<TagsLayout>().single()
            // Picks the format tag whose text views include "wav", so the saved file must be
            // 16-bit PCM.
            tags.children.first { it.allViews.filterIsInstance<TextView>().any { t -> t.text == "wav" } }.performClick()
        }
        compose.onNodeWithText("保存").performSemanticsAction(SemanticsActions.OnClick)
        compose.onNodeWithText("直接保存").performClick()

        val (name, file) = published()
        println("converted: $name ${probe(file, "stream=codec_name")} ${durationMs(file)} ms")
        assertEquals("Music/tone.wav", name)
        assertEquals("pcm_s16le", probe(file, "stream=codec_name"))
        // The 2 s input must come out as 2000 ms, give or take 50 ms.
        assertEquals(2000.0, durationMs(file).toDouble(), 50.0)
    }

    @Test
    fun convertingToItsOwnFormatSavesACopyUnderTheNewName() {
        // From the list of convertible files (kgmOrNcm): the same format needs no conversion.
        val input = AudioCheck.input("same", "sine=frequency=440", 1)
        // With kgmOrNcm true, the first tag is the input's own format.
        val intent = Intent(app, MusicEditorActivity::class.java).putExtra("musicFile", info(input)).putExtra("kgmOrNcm", true)
        launch<MusicEditorActivity>(intent).onActivity { activity ->
            val tags = activity.window.decorView.allViews.filterIsInstance<TagsLayout>().single()
            tags.children.first().performClick()
        }
        compose.onNodeWithText("保存").performSemanticsAction(SemanticsActions.OnClick)
        compose.onNodeWithText("直接保存").performClick()

        val (name, file) = published()
        assertEquals("Music/same.mp3", name)
        // Equal size, with the input still in place, shows a copy rather than a re-encode or a
        // move.
        assertEquals(input.length(), file.length())
        assertTrue(input.exists())
    }

    @Test
    fun audioExtractedFromAVideoIsPublishedInMusic() {
        // Lists a video in the media library under Movies/. The query then gives the path where
        // its file must be written.
        val row = app.contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.Video.Media.DISPLAY_NAME, "clip.mp4")
            put(MediaStore.Video.Media.RELATIVE_PATH, "Movies/")
            put(MediaStore.Video.Media.DURATION, 3000L)
        })!!
        val video = app.contentResolver.query(row, arrayOf(MediaStore.Video.Media.DATA), null, null, null)!!
            .use { it.moveToFirst(); File(it.getString(0)) }
        video.parentFile!!.mkdirs()
        // Writes 3 s of a test picture and a 440 Hz tone to that path; -shortest ends the file
        // with the shorter stream.
        AudioCheck.run("ffmpeg", "-y", "-f", "lavfi", "-i", "testsrc=size=160x120:rate=10:d=3", "-f", "lavfi",
            "-i", "sine=frequency=440:d=3", "-shortest", "-pix_fmt", "yuv420p", video.path)

        val scenario = launch<VideoExtractActivity>(Intent(app, VideoExtractActivity::class.java))
        var action: View? = null
        // Polls the screen's view tree until the videoAction view exists, since it may appear only
        // after loading.
        idleUntil {
            scenario.onActivity { a -> action = a.window.decorView.allViews.firstOrNull { it.id == R.id.videoAction } }
            action != null
        }
        action!!.performClick()
        compose.onNodeWithText("直接保存").performClick()

        val (name, file) = published()
        println("extracted: $name ${probe(file, "stream=codec_name")} ${durationMs(file)} ms")
        assertEquals("Music/clip.mp3", name)
        assertEquals("mp3", probe(file, "stream=codec_name"))
        // The 3 s clip's sound must come out as 3000 ms, give or take 100 ms.
        assertEquals(3000.0, durationMs(file).toDouble(), 100.0)
    }

    @Test
    fun recordingIsPublishedUnderTheRecordingsFolder() {
        // The microphone hears one second of a tone, then silence is all it gives.
        var fed = 0
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            // Gives out 16000 samples in all, one second at the 16000 Hz the probe expects. Sample
            // k is 8000·sin(2π·440·k/16000). After that it returns 0 and sleeps 10 ms, so the
            // reading loop does not spin. For example, with fed = 15000 and size = 4096, it
            // returns 1000; the next call returns 0.
            override fun readInShortArray(data: ShortArray, offset: Int, size: Int, blocking: Boolean): Int {
                val n = minOf(size, 16000 - fed)
                if (n <= 0) Thread.sleep(10)
                for (i in 0 until n) data[offset + i] = (8000 * sin(2 * PI * 440 * (fed + i) / 16000)).toInt().toShort()
                fed += maxOf(n, 0)
                return maxOf(n, 0)
            }
        })
        // The recorder needs RECORD_AUDIO before it can read from the fake source.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        RecordingManager.handleRecordingAction(AudioRecorderActivity.RecordingAction.STOP_RECORDING)
        // The set-up the launch screen runs once the user agreed to the privacy terms.
        launch<AudioRecorderActivity>(Intent(app, AudioRecorderActivity::class.java)).onActivity { BaseApplication.initSdk(it) }
        // Robolectric only records started services. This drains that queue, creating each
        // RecordService and delivering its start command, until nextStartedService returns null.
        val service = { generateSequence { shadowOf(app).nextStartedService }.forEach {
            Robolectric.buildService(RecordService::class.java, it).create().startCommand(0, 1)
        } }

        compose.onNodeWithContentDescription("录音").performClick()
        // Keeps running the service until the whole second has been read.
        idleUntil { service(); fed >= 16000 }
        compose.onNodeWithContentDescription("结束并保存").performClick()
        // Runs the drain once more, so the stop request reaches the service.
        idleUntil { service(); true }

        val (name, file) = published()
        println("recorded: $name ${probe(file, "stream=codec_name,sample_rate,channels")} ${durationMs(file)} ms")
        assertTrue(name, name.startsWith("Music/会剪录音/record_"))
        assertEquals("pcm_s16le,16000,1", probe(file, "stream=codec_name,sample_rate,channels"))
        // The 16000 fed samples at 16000 Hz make 1000 ms. The silence afterwards returns 0
        // samples, so it adds nothing.
        assertEquals(1000.0, durationMs(file).toDouble(), 10.0)
        // "我的录音" lists it.
        launch<RecordingsListActivity>(Intent(app, RecordingsListActivity::class.java))
        // The list shows the file by its display name, the part after the last slash.
        idleUntil { compose.onAllNodes(hasText(name.substringAfterLast('/'))).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun lyricsAreEmbeddedInThePublishedCopy() {
        val input = AudioCheck.input("song", "sine=frequency=440", 2)
        val intent = Intent(app, LyricMakeActivity::class.java).putExtra("data", info(input))
        launch<LyricMakeActivity>(intent).onActivity {
            // Clicking startText after entering the text stamps the line; the tags must later hold
            // it as [00:00.00].
            it.binding.lyricEditText.setText("你好歌词")
            it.binding.startText.performClick()
        }
        compose.onNodeWithText("导出").performClick()
        compose.onNodeWithText("直接保存").performClick()

        val (name, file) = published()
        val tags = probe(file, "format_tags")
        println("with lyrics: $name tags $tags")
        assertEquals("Music/song.mp3", name)
        assertTrue(tags, tags.contains("[00:00.00]你好歌词"))
        assertTrue(tags, tags.contains("song"))
    }

    @Test
    fun directSaveProposesANameTheMediaLibraryDoesNotHold() {
        // The chosen file is listed in the media library under its own name, in another folder.
        app.contentResolver.insert(Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(Media.DISPLAY_NAME, "tone.mp3")
            put(Media.RELATIVE_PATH, "Music/in/")
        })
        val saver = SaveMusicManager()
        var saved: String? = null
        val scenario = launch<ComponentActivity>(Intent(app, ComponentActivity::class.java))
        // Composes the save dialog in a bare activity, so the test can call requestSaveByName
        // directly.
        scenario.onActivity { it.setContent { saver.SaveMusicDialog() } }
        saver.requestSaveByName("tone", "mp3") { saved = it }
        compose.onNodeWithText("直接保存").performClick()
        // "tone" is taken, so the first free name is "tone(1)".
        assertEquals("tone(1)", saved)
    }
}
