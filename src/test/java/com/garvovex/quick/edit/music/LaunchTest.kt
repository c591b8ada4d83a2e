/*
 * Follows the launch screen to where it hands off. One test stores the consent value and writes
 * two small WAV files to the public Music folder. It then shows that a launch intent carrying
 * their paths leads through the home screen to the clip editor, with the paths in order. Another
 * sets the manufacturer so a custom splash view shows, taps its skip text and expects the home
 * screen next. The last finds the consent dialog's two clickable spans and checks that each opens
 * the web screen on a bundled asset page.
 */
package com.garvovex.quick.edit.music

import android.content.Intent
import android.os.Environment
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import com.garvovex.quick.edit.music.ui.activity.BaseWebActivity
import com.garvovex.quick.edit.music.ui.activity.MainActivity
import com.garvovex.quick.edit.music.ui.activity.QuickLaunchActivity
import com.garvovex.quick.edit.music.utils.SpUtils
import com.huawei.hms.audioeditor.ui.api.AudioInfo
import com.huawei.hms.audioeditor.ui.editor.clip.AudioClipsActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowEnvironment

/** Where the launch path ends: files shared with the app, the Vivo splash, the consent's links. */
@RunWith(AppTestRunner::class)
class LaunchTest {

    // Drives the screens' frames, so a spinner's endless animation does not hold the main thread.
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * A getter, so each use reads the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun externalStorage() {
        ShadowEnvironment.addExternalDir("external")
    }

    @Test
    fun sharedFilesOpenInTheMultitrackEditor() {
        // The value 2 under this key is stored before the launch screen starts, here and in the
        // splash test; the consent-link test stores nothing and finds the dialog.
        SpUtils.putValue("SHOW_PRIVACY_PROTOCOL_1", 2)
        val music = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).apply { mkdirs() }
        // Each file is 64 zero bytes: only their paths are compared, never their audio.
        val files = listOf("one.wav", "two.wav").map { File(music, it).apply { writeBytes(ByteArray(64)) } }
        // The launch screen as the share screen starts it (StartTest follows the share that far).
        val launch = Intent(app, QuickLaunchActivity::class.java)
            .putStringArrayListExtra("pathList", ArrayList(files.map { it.path }))
        ActivityScenario.launch<QuickLaunchActivity>(launch)
        // The launch screen's next intent is started as MainActivity without its target being
        // checked; the home screen's own next intent is the one examined.
        ActivityScenario.launch<MainActivity>(nextStarted())

        val editor = nextStarted()
        assertEquals(AudioClipsActivity::class.java.name, editor.component?.className)
        @Suppress("UNCHECKED_CAST")
        val audios = editor.getSerializableExtra(AudioClipsActivity.EXTRA_AUDIO_LIST) as List<AudioInfo>
        // The order matters: the editor's list must match the pathList order.
        assertEquals(files.map { it.path }, audios.map { it.audioPath })
    }

    @Test
    fun vivoSplashSkippedGoesOnToHome() {
        ShadowBuild.setManufacturer("vivo")
        SpUtils.putValue("SHOW_PRIVACY_PROTOCOL_1", 2)
        lateinit var launch: QuickLaunchActivity
        ActivityScenario.launch(QuickLaunchActivity::class.java).onActivity { launch = it }
        // The ?. lets the poll return false while the splash view is still null, instead of
        // throwing.
        idleUntil { launch.customSplashAdView?.visibility == View.VISIBLE }

        launch.customSplashAdView!!.skipTextView.performClick()
        assertEquals(MainActivity::class.java.name, nextStarted().component?.className)
    }

    @Test
    fun consentLinksOpenTheAgreementAndThePrivacyPages() {
        lateinit var content: TextView
        ActivityScenario.launch(QuickLaunchActivity::class.java).onActivity {
            // Pending fragment transactions are run first, so the dialog added during launch can
            // be found by its tag.
            it.supportFragmentManager.executePendingTransactions()
            val dialog = it.supportFragmentManager.findFragmentByTag("PrivacyProtocolDialog") as DialogFragment
            content = dialog.requireView().findViewById<TextView>(R.id.contentView)!!
        }
        val text = content.text as Spanned
        // The spans are sorted by start offset, so the links are compared in the order they appear
        // in the text.
        val links = text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }
        val pages = listOf("用户协议" to "user_agreement.html", "隐私政策" to "user_privacy.html")
        assertEquals(pages.map { it.first }, links.map { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) })

        // zip pairs each link with its expected page; a length mismatch has already failed the
        // assertion above.
        for ((link, page) in links.zip(pages)) {
            link.onClick(content)
            val web = nextStarted()
            val url = "file:///android_asset/${page.second}"
            assertEquals(url, web.getStringExtra("url"))
            ActivityScenario.launch<BaseWebActivity>(web).onActivity {
                assertEquals(page.first, it.binding.title.text)
                assertEquals(url, shadowOf(it.binding.webView).lastLoadedUrl)
            }
            // The asset file itself must contain the link text, so the loaded page is the one the
            // link names.
            assertTrue(app.assets.open(page.second).reader().readText().contains(page.first))
        }
    }
}
