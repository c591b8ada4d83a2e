package com.garvovex.quick.edit.music

import android.content.ComponentName
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.media3.common.Player
import androidx.media3.session.MediaLibraryService
import androidx.test.core.app.ActivityScenario
import com.garvovex.quick.edit.music.base.AppDataBase
import com.garvovex.quick.edit.music.media3.MPlayer
import com.garvovex.quick.edit.music.media3.extensions.CustomPlayer
import com.garvovex.quick.edit.music.media3.extensions.ListRecycleMode
import com.garvovex.quick.edit.music.media3.service.PlaybackService
import com.garvovex.quick.edit.music.ui.activity.MediaPlayerActivity
import com.garvovex.quick.edit.music.ui.activity.PreviousAction
import com.garvovex.quick.edit.music.widget.WidgetSupplier
import event.AddToList
import event.RemoveItem
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment
import playback.Pause
import playback.SeekTo
import route.ToneRoute
import route.TuneRoute

/**
 * The now-playing player (J32) over the app's own PlaybackService: a queue of two files, one with
 * an embedded lyric tag and one with an .lrc beside it, opened from the mini player's opener.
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
    private val playback = Robolectric.buildService(PlaybackService::class.java)

    @Before
    fun queueOfTwo() {
        ShadowEnvironment.addExternalDir("external")
        // MPlayer keeps its browser across tests, the play history its rows.
        listOf("future", "player").forEach { MPlayer::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null) }
        MPlayer.setPlayMode(ListRecycleMode.INSTANCE)
        AppDataBase.getInstance().clearAllTables()
        val binder = playback.create().get().onBind(Intent(MediaLibraryService.SERVICE_INTERFACE))
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, PlaybackService::class.java), binder)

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

    @After
    fun stopService() {
        playback.destroy()
    }

    private fun openPlayer(): ActivityScenario<MediaPlayerActivity> {
        WidgetSupplier(app, 1).invoke()
        return ActivityScenario.launch(nextStarted())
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

        TuneRoute.instance.launch()
        AudioCheck.idleUntil { service.currentMediaItem?.mediaId == withLrc.path }
        showsLyricLines(3)
        // Next and previous wrap around the queue.
        TuneRoute.instance.launch()
        AudioCheck.idleUntil { service.currentMediaItem?.mediaId == tagged.path }
        PreviousAction.invoke()
        AudioCheck.idleUntil { service.currentMediaItem?.mediaId == withLrc.path }

        MPlayer.doAction(Pause.instance)
        AudioCheck.idleUntil { !service.playWhenReady }
        ToneRoute.launch()
        AudioCheck.idleUntil { service.playWhenReady }
        MPlayer.doAction(SeekTo(1500))
        AudioCheck.idleUntil { service.currentPosition in 1500L..1900L }
        MPlayer.doAction(RemoveItem(tagged.path))
        AudioCheck.idleUntil { service.mediaItemCount == 1 }
    }

    @Test
    fun playModesAndBack() {
        val scenario = openPlayer()
        scenario.onActivity { it.setPlayModel() }
        AudioCheck.idleUntil { service.repeatMode == Player.REPEAT_MODE_ONE && !service.shuffleModeEnabled }
        // Repeat-one still lets next move on.
        TuneRoute.instance.launch()
        AudioCheck.idleUntil { service.currentMediaItem?.mediaId == withLrc.path }
        scenario.onActivity { it.setPlayModel() }
        AudioCheck.idleUntil { service.repeatMode == Player.REPEAT_MODE_ALL && service.shuffleModeEnabled }
        scenario.onActivity { it.setPlayModel() }
        AudioCheck.idleUntil { service.repeatMode == Player.REPEAT_MODE_ALL && !service.shuffleModeEnabled }

        scenario.onActivity {
            assertTrue(it.onBackPressedDispatcher.hasEnabledCallbacks())
            it.onBackPressedDispatcher.onBackPressed()
            assertTrue(it.isFinishing)
        }
    }
}
