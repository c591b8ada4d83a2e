package com.garvovex.quick.edit.music

import android.Manifest
import android.os.Environment
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ActivityScenario
import androidx.test.espresso.Espresso
import com.garvovex.quick.edit.music.manager.UIManager
import com.garvovex.quick.edit.music.ui.activity.MediaPlayerActivity
import java.io.File
import kotlin.jvm.internal.Qa11_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment

/** The file manager (J31): a storage scan lists the audio files, search matches names, a selection is deleted, a played file shows in the play bar. */
@RunWith(AppTestRunner::class)
class FileManagerTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun storage() {
        ShadowEnvironment.addExternalDir("external")
        val needed = Qa11_2.getRequiredPermissions("LOCAL_AUDIO") as List<String>
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*needed.toTypedArray(), Manifest.permission.MANAGE_EXTERNAL_STORAGE)
    }

    private var screen: ActivityScenario<*>? = null

    @After
    fun close() {
        screen?.close()
    }

    private fun audio(path: String, seconds: Int = 1): File {
        val file = File(Environment.getExternalStorageDirectory(), path)
        file.parentFile!!.mkdirs()
        AudioCheck.run("ffmpeg", "-y", "-f", "lavfi", "-i", "sine=d=$seconds", file.path)
        return file
    }

    /** Lets the screen's delayed search and its workers run until [text] shows. */
    private fun waitForText(text: String) = idleUntil { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun scanSearchByNameAndDeleteASelection() {
        val first = audio("Music/loops/a.mp3")
        val second = audio("Music/loops/b.wav")
        audio("Music/c-loops.mp3")
        File(Environment.getExternalStorageDirectory(), "Music/notes.txt").writeText("not audio")
        val app = RuntimeEnvironment.getApplication()
        UIManager.startLocalFileManagerActivity(app)
        screen = ActivityScenario.launch<android.app.Activity>(nextStarted())

        compose.onNodeWithText("扫描").performClick()
        waitForText("共 3 个音频")

        // "loops" names a folder of two files and the name of one more: only that one matches.
        compose.onNode(hasSetTextAction()).performTextInput("loops")
        compose.onNode(hasSetTextAction()).performImeAction()
        waitForText("共 1 个音频")
        compose.onNodeWithText("c-loops.mp3").assertExists()

        compose.onNode(hasSetTextAction()).performTextClearance()
        compose.onNode(hasSetTextAction()).performImeAction()
        waitForText("共 3 个音频")
        compose.onNodeWithText("a.mp3").performTouchInput { longClick() }
        compose.onNodeWithText("b.wav").performTouchInput { longClick() }
        compose.onNodeWithText("已选 2 项").assertExists()
        compose.onNodeWithText("删除所选").performClick()
        compose.onNodeWithText("删除").performClick()
        waitForText("共 1 个音频")
        assertFalse(first.exists())
        assertFalse(second.exists())
        assertTrue(File(Environment.getExternalStorageDirectory(), "Music/c-loops.mp3").exists())
    }

    /**
     * Files played from their rows go to the play bar; the queue's own row plays a file again, and
     * when it ends by itself the bar and the playing row follow the next one. The bar opens the
     * now-playing screen.
     */
    @Test
    fun playBarFollowsTheQueueAndOpensThePlayer() {
        // alpha.mp3 outlasts the queue's visit, so it ends by itself once the queue is closed.
        audio("Music/alpha.mp3", 3)
        audio("Music/beta.mp3")
        UIManager.startLocalFileManagerActivity(RuntimeEnvironment.getApplication())
        screen = ActivityScenario.launch<android.app.Activity>(nextStarted())
        compose.onNodeWithText("扫描").performClick()
        waitForText("共 2 个音频")
        compose.onAllNodesWithText("▶")[0].performClick()
        waitForText("播放列表")
        // While music plays, a tapped row plays next, at the head of the queue.
        compose.onNodeWithText("beta.mp3").performClick()
        idleUntil { compose.onAllNodesWithText("beta.mp3").fetchSemanticsNodes().size == 2 }

        compose.onNodeWithText("播放列表").performClick()
        waitForText("播放列表（2）")
        // The queue lies over the list and the bar: its rows come last.
        compose.onAllNodesWithText("alpha.mp3").onLast().performClick()
        idleUntil { compose.onAllNodesWithText("alpha.mp3").fetchSemanticsNodes().size == 3 }
        Espresso.pressBack()
        idleUntil { compose.onAllNodesWithText("播放列表（2）").fetchSemanticsNodes().isEmpty() }
        // After alpha.mp3, beta.mp3 plays: the bar names it, and alpha's row has its ▶ back.
        idleUntil { compose.onAllNodesWithText("beta.mp3").fetchSemanticsNodes().size == 2 && compose.onAllNodesWithText("▶").fetchSemanticsNodes().size == 1 }
        compose.onAllNodesWithText("alpha.mp3").assertCountEquals(1)

        compose.onAllNodesWithText("beta.mp3")[1].performClick()
        assertEquals(MediaPlayerActivity::class.java.name, nextStarted().component?.className)
    }
}
