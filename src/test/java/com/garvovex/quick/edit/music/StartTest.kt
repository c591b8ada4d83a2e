/*
 * Follows the first launch through the launch screen. The consent dialog is read and answered
 * through its views, and the result is checked in stored preferences and in the next activity the
 * app starts. nextStarted runs the main looper and polls the shadow application for started
 * intents. The tests use it to follow the hop from the launch screen to the home screen, and from
 * the share handler to the launch screen. The home screen is checked through Compose nodes,
 * including a scroll to a tool further down the list.
 */
package com.garvovex.quick.edit.music

import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import com.garvovex.quick.edit.music.ui.activity.MainActivity
import com.garvovex.quick.edit.music.ui.activity.MusicIntentHandlerActivity
import com.garvovex.quick.edit.music.ui.activity.QuickLaunchActivity
import com.garvovex.quick.edit.music.utils.SpUtils
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment

/**
 * The program's start as a user meets it: the consent on first launch, the home screen, and a
 * file shared with the app.
 */
@RunWith(AppTestRunner::class)
class StartTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun externalStorage() {
        // The media library asks whether the app manages all files, which reads the first
        // external storage folder of the device.
        ShadowEnvironment.addExternalDir("external")
    }

    /** The consent dialog's view, once the launch screen shows it. */
    private fun consentView(activity: QuickLaunchActivity): View {
        // The dialog arrives through a fragment transaction, so pending ones are executed first;
        // otherwise findFragmentByTag could still return null.
        activity.supportFragmentManager.executePendingTransactions()
        // If no fragment carries the tag, casting null to DialogFragment throws, and the test
        // fails here.
        return (activity.supportFragmentManager.findFragmentByTag("PrivacyProtocolDialog") as DialogFragment).requireView()
    }

    /** Runs the main thread until the app starts another screen, and answers that intent. */
    private fun nextStarted(): Intent {
        // At most 100 rounds of 200 ms of looper time plus a 20 ms sleep, about 20 s of simulated
        // time, before the test gives up.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            // Robolectric removes the intent it hands back here, so a later call returns the next
            // started intent or null.
            shadowOf(app).nextStartedActivity?.let { return it }
            // The real sleep gives work on other threads a chance to finish before the next check.
            Thread.sleep(20)
        }
        throw AssertionError("no screen was started")
    }

    @Test
    fun firstLaunchAsksConsentThenOpensHomeWithTools() {
        ActivityScenario.launch(QuickLaunchActivity::class.java).onActivity {
            val consent = consentView(it)
            assertEquals("用户协议与隐私政策", consent.findViewById<TextView>(R.id.titleView)!!.text)
            consent.findViewById<View>(R.id.confirmButton)!!.performClick()
        }

        val main = nextStarted()
        assertEquals(MainActivity::class.java.name, main.component?.className)
        // Agreeing stores 2 under this key. disagreeingFinishesTheStart expects 1 there, and
        // laterLaunchRemembersConsent presets 2 to skip the dialog.
        assertEquals(2, SpUtils.getValue(1, "SHOW_PRIVACY_PROTOCOL_1"))

        // Robolectric records started activities without running them, so the captured intent is
        // launched by hand.
        ActivityScenario.launch<MainActivity>(main)
        compose.waitForIdle()
        compose.onNodeWithText("音频裁剪").assertExists()
        // The reverse tool sits below the first screenful of tools, so the scrollable list is
        // scrolled until that node is composed, and only then is it asserted.
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("音频倒放"))
        compose.onNodeWithText("音频倒放").assertExists()
        // What the home screen shows, for whoever starts the app through this test.
        println(compose.onAllNodes(hasText("", substring = true)).fetchSemanticsNodes()
            .joinToString(" | ") { it.config.getOrNull(SemanticsProperties.Text)?.joinToString().orEmpty() })
    }

    @Test
    fun disagreeingFinishesTheStart() {
        ActivityScenario.launch(QuickLaunchActivity::class.java).onActivity {
            consentView(it).findViewById<View>(R.id.cancelButton)!!.performClick()
            // The check runs inside onActivity right after the click, so the cancel handler must
            // have called finish before returning.
            assertTrue(it.isFinishing)
            // The value stays 1, the not-yet-agreed state, unlike the 2 stored on agreement.
            assertEquals(1, SpUtils.getValue(1, "SHOW_PRIVACY_PROTOCOL_1"))
        }
    }

    @Test
    fun laterLaunchRemembersConsent() {
        // Presetting 2 makes the launch screen behave as if consent had been given on an earlier
        // run.
        SpUtils.putValue("SHOW_PRIVACY_PROTOCOL_1", 2)
        ActivityScenario.launch(QuickLaunchActivity::class.java).onActivity {
            // No fragment under the dialog's tag shows that the consent step was skipped.
            assertEquals(null, it.supportFragmentManager.findFragmentByTag("PrivacyProtocolDialog"))
        }
        assertEquals(MainActivity::class.java.name, nextStarted().component?.className)
    }

    @Test
    fun sharedFileReachesTheStartWithItsPath() {
        // The file is created in the public Music folder of the external storage added in setup.
        val music = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "shared.wav")
        music.parentFile!!.mkdirs()
        // The content is 64 zero bytes, not real audio; this test checks only that the path is
        // passed on.
        music.writeBytes(ByteArray(64))
        val share = Intent(app, MusicIntentHandlerActivity::class.java)
            .setAction(Intent.ACTION_SEND)
            .setType("audio/wav")
            .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(music))
        ActivityScenario.launch<MusicIntentHandlerActivity>(share)

        val start = nextStarted()
        assertEquals(QuickLaunchActivity::class.java.name, start.component?.className)
        // contains is used rather than equality, so the list may hold other entries besides the
        // shared path.
        assertTrue(start.getStringArrayListExtra("pathList")!!.contains(music.path))
    }
}
