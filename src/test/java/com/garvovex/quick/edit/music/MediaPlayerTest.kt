package com.garvovex.quick.edit.music

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.media3.common.Player
import androidx.test.core.app.ActivityScenario
import com.garvovex.quick.edit.music.base.AppDataBase
import com.garvovex.quick.edit.music.media3.MPlayer
import com.garvovex.quick.edit.music.media3.extensions.CustomPlayer
import com.garvovex.quick.edit.music.media3.extensions.ListRecycleMode
import com.garvovex.quick.edit.music.media3.service.PlaybackService
import com.garvovex.quick.edit.music.ui.activity.MediaPlayerActivity
import com.garvovex.quick.edit.music.ui.activity.MainActivity
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import event.AddToList
import event.RemoveItem
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment
import playback.SeekTo

/**
 * The now-playing player (J32) over the app's own PlaybackService: a queue of two files, one with
 * an embedded lyric tag and one with an .lrc beside it, opened from the home screen's play bar.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w400dp-h1000dp")
class MediaPlayerTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app get() = RuntimeEnvironment.getApplication()
    private val service get() = CustomPlayer.sessionPlayer!!
    private lateinit var tagged: File
    private lateinit var withLrc: File

    private companion object {
        const val MODE = 0
        const val PREVIOUS = 1
        const val PLAY_PAUSE = 2
        const val NEXT = 3
    }

    @Before
    fun queueOfTwo() {
        ShadowEnvironment.addExternalDir("external")
        MPlayer.setPlayMode(ListRecycleMode.INSTANCE)
        // The play history keeps its rows across tests.
        AppDataBase.getInstance().clearAllTables()

        withLrc = AudioCheck.input("second", "sine=f=440", 2)
        File(withLrc.parentFile, "second.lrc").writeText("[00:00.00]第一行\n[00:00.50]第二行\n[00:01.00]第三行\n")
        tagged = File(withLrc.parentFile, "first.mp3")
        AudioCheck.run("ffmpeg", "-y", "-f", "lavfi", "-i", "sine=f=660:d=2", "-metadata", "lyrics=[00:00.00]第一行\n[00:01.00]第二行", tagged.path)
        // Each played file goes to the head of the queue: the tagged one plays first.
        MPlayer.doAction(AddToList(withLrc.path))
        AudioCheck.idleUntil { CustomPlayer.sessionPlayer?.mediaItemCount == 1 }
        MPlayer.doAction(AddToList(tagged.path))
        AudioCheck.idleUntil { service.mediaItemCount == 2 && service.currentMediaItem?.mediaId == tagged.path }
    }

    /** The home screen's play bar names the playing file; a tap on it opens the now-playing screen. */
    private fun openPlayer(): ActivityScenario<MediaPlayerActivity> {
        val home = ActivityScenario.launch(MainActivity::class.java)
        AudioCheck.idleUntil { compose.onAllNodesWithText("first", substring = true).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("first", substring = true).performClick()
        val started = nextStarted()
        // Home's own lists would answer the player's queries.
        home.close()
        return ActivityScenario.launch<MediaPlayerActivity>(started).also { compose.mainClock.autoAdvance = false }
    }

    /** The control row at the foot of the 1000dp screen, left to right: mode, previous, play/pause, next, close. */
    private fun tap(button: Int) {
        val row = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().filter { it.boundsInRoot.top > 900 }.sortedBy { it.boundsInRoot.left }
        compose.onNode(SemanticsMatcher("control $button") { it.id == row[button].id }).performClick()
    }

    /**
     * The lyric list draws its lines on a canvas: its rows are counted (the embedded lyric has
     * two lines, the .lrc three). The screen animates without end, so frames are stepped by hand.
     */
    private fun showsLyricLines(count: Int) {
        compose.mainClock.autoAdvance = false
        AudioCheck.idleUntil {
            compose.mainClock.advanceTimeByFrame()
            compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.IndexForKey))
                .fetchSemanticsNodes().singleOrNull()?.children?.size == count
        }
    }

    @Test
    fun opensOnTheQueueWithItsLyricsAndDrivesTheService() {
        openPlayer()
        showsLyricLines(2)

        tap(NEXT)
        AudioCheck.idleUntil { service.currentMediaItem?.mediaId == withLrc.path }
        showsLyricLines(3)
        // Next and previous wrap around the queue.
        tap(NEXT)
        AudioCheck.idleUntil { service.currentMediaItem?.mediaId == tagged.path }
        tap(PREVIOUS)
        AudioCheck.idleUntil { service.currentMediaItem?.mediaId == withLrc.path }

        tap(PLAY_PAUSE)
        AudioCheck.idleUntil { !service.playWhenReady }
        tap(PLAY_PAUSE)
        AudioCheck.idleUntil { service.playWhenReady }
        MPlayer.doAction(SeekTo(1500))
        AudioCheck.idleUntil { service.currentPosition in 1500L..1900L }
        MPlayer.doAction(RemoveItem(tagged.path))
        AudioCheck.idleUntil { service.mediaItemCount == 1 }
    }

    @Test
    fun playModesAndBack() {
        val scenario = openPlayer()
        tap(MODE)
        AudioCheck.idleUntil { service.repeatMode == Player.REPEAT_MODE_ONE && !service.shuffleModeEnabled }
        // Repeat-one still lets next move on.
        tap(NEXT)
        AudioCheck.idleUntil { service.currentMediaItem?.mediaId == withLrc.path }
        tap(MODE)
        AudioCheck.idleUntil { service.repeatMode == Player.REPEAT_MODE_ALL && service.shuffleModeEnabled }
        tap(MODE)
        AudioCheck.idleUntil { service.repeatMode == Player.REPEAT_MODE_ALL && !service.shuffleModeEnabled }

        scenario.onActivity {
            assertTrue(it.onBackPressedDispatcher.hasEnabledCallbacks())
            it.onBackPressedDispatcher.onBackPressed()
            assertTrue(it.isFinishing)
        }
    }
}
