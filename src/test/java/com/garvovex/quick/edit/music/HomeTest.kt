package com.garvovex.quick.edit.music

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ActivityScenario
import com.garvovex.quick.edit.music.ui.activity.AudioPickerActivity
import com.garvovex.quick.edit.music.ui.activity.AudioReverseActivity
import com.garvovex.quick.edit.music.ui.activity.MainActivity
import java.time.Duration
import kotlin.jvm.internal.Qa11_2
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment

/** Runs the main thread (and lets worker threads run) until [done] holds. */
fun idleUntil(done: () -> Boolean) {
    repeat(150) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        if (done()) return
        Thread.sleep(20)
    }
    throw AssertionError("the app never got there")
}

/** The next screen the app starts. */
fun nextStarted(): Intent {
    var intent: Intent? = null
    idleUntil { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { intent = it } != null }
    return intent!!
}

/** The home screen sends each tool to the audio picker, telling it which tool asked; the picker outlasts a turn. */
@RunWith(AppTestRunner::class)
class HomeTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun externalStorage() {
        ShadowEnvironment.addExternalDir("external")
    }

    private fun assertPickerFor(tool: String): Intent {
        val picker = nextStarted()
        assertEquals(AudioPickerActivity::class.java.name, picker.component?.className)
        assertEquals(tool, picker.getStringExtra("from"))
        return picker
    }

    // A phone's size, so that the turned picker still has room for its list.
    @Config(qualifiers = "w360dp-h800dp")
    @Test
    fun quickCardAndToolTileOpenThePickerForTheirTool() {
        val needed = listOf("CHANGE_MUSIC", "UPEND").flatMap { Qa11_2.getRequiredPermissions(it) as List<String> }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*needed.toTypedArray())
        val home = ActivityScenario.launch(MainActivity::class.java)

        compose.onNodeWithText("格式转换").performClick()
        assertPickerFor("CHANGE_MUSIC")

        compose.onNode(hasScrollAction()).performScrollToNode(hasText("音频倒放"))
        compose.onNodeWithText("音频倒放").performClick()
        val picker = assertPickerFor("UPEND")
        home.close()

        // Turning the phone keeps the picker and its list; a file tapped then opens the tool.
        AudioCheck.listed("turned.mp3")
        val screen = Robolectric.buildActivity(AudioPickerActivity::class.java, picker).setup()
        idleUntil { compose.onAllNodesWithText("turned.mp3").fetchSemanticsNodes().isNotEmpty() }
        RuntimeEnvironment.setQualifiers("+land")
        screen.configurationChange()
        compose.onNodeWithText("turned.mp3").performClick()
        assertEquals(AudioReverseActivity::class.java.name, nextStarted().component?.className)
    }
}
