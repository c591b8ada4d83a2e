/*
 * Tests the mine tab with its network calls pointed at a MockWebServer. Before each test, the
 * server answers the config path with a JSON offer of version 1.8.0, a download URL on the same
 * server and a share link. Every other path gets the 20 000-byte body. The Retrofit base URL and
 * the service locator are swapped to use the server and restored afterwards. The tests cover the
 * update dialog with its download and install intent, the share chooser plus clipboard copy, and
 * the page opened for the ICP entry.
 */
package com.garvovex.quick.edit.music

import android.content.ClipboardManager
import android.content.Intent
import android.os.Environment
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.garvovex.quick.edit.music.base.BaseRetrofit
import com.garvovex.quick.edit.music.repository.api.DefaultServiceLocator
import com.garvovex.quick.edit.music.repository.api.ServiceLocator
import com.garvovex.quick.edit.music.ui.activity.BaseWebActivity
import com.garvovex.quick.edit.music.ui.activity.MainActivity
import com.garvovex.quick.edit.music.ui.fragment.MineFragment
import com.garvovex.quick.edit.music.ui.fragment.UpdateDialogFragment
import java.io.File
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertArrayEquals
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
 * The "mine" tab against a local config server: update check and download, sharing the app, and
 * the ICP record page.
 */
@RunWith(AppTestRunner::class)
class MineTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app get() = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()
    /**
     * it.toByte() wraps every 256, giving a repeating byte pattern to compare the downloaded file
     * against.
     */
    private val apk = ByteArray(20_000) { it.toByte() }
    private val shareUrl = "https://share.example/quick-edit"

    @Before
    fun configServer() {
        // Cleared first, so that FileProvider reads its roots again for this test's folders.
        forgetFileProviderRoots()
        ShadowEnvironment.addExternalDir("external")
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val config = """{"isUpdate":true,"newVersion":"1.8.0","updateLog":["更快的导出"],""" +
            """"apkFileUrl":"${server.url("/app.apk")}","shareUrl":"$shareUrl","isForce":false}"""
        // The reply is chosen by path, so the config call and the download can arrive in any
        // order.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                if (request.path!!.startsWith("/v1/hj/readConfig")) MockResponse().setBody(config)
                else MockResponse().setBody(Buffer().write(apk))
        }
        // BaseRetrofit.baseUrl and the swapped locator outlive the test, which is why stopServer
        // puts both back.
        BaseRetrofit.baseUrl = server.url("/").toString()
        ServiceLocator.swap(DefaultServiceLocator(app, false))
    }

    @After
    fun stopServer() {
        server.shutdown()
        // Restored after the server stops, so later tests do not reach the shut-down address.
        BaseRetrofit.baseUrl = BaseRetrofit.DEFAULT_BASE_URL
        ServiceLocator.swap(DefaultServiceLocator(app, false))
    }

    /** Starts the app's home screen and selects its "我的" tab. */
    private fun openMine(): MineFragment {
        lateinit var mine: MineFragment
        ActivityScenario.launch(MainActivity::class.java).onActivity {
            // The tab_settings item is the one that shows MineFragment; single() fails if none or
            // several are attached.
            it.binding.bottomNavigation.selectedItemId = R.id.tab_settings
            mine = it.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()
        }
        compose.waitForIdle()
        return mine
    }

    @Test
    fun checkForUpdateOffersTheNewVersionAndDownloadsIt() {
        val mine = openMine()
        compose.onNodeWithText("检查更新").performClick()
        // This top-level idleUntil polls up to 150 times, each advancing the main looper 200 ms,
        // and throws AssertionError if the dialog never appears.
        idleUntil { mine.childFragmentManager.findFragmentByTag("UpdateDialogFragment") != null }
        val dialog = mine.childFragmentManager.findFragmentByTag("UpdateDialogFragment") as UpdateDialogFragment
        assertTrue(dialog.binding.titleText.text.contains("1.8.0"))
        // A package left from an earlier offer is not the one offered now.
        File(app.externalCacheDir, "update/HJ-v-1.7.1").apply { parentFile!!.mkdirs() }.writeBytes(ByteArray(10))

        dialog.binding.confirmButton.performClick()
        val install = nextStarted()
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        // The bar at 100 means the whole body was read before the install intent went out.
        assertEquals(100, dialog.binding.progressBar.progress)
        // The file is named after the offered newVersion, so it cannot be confused with the older
        // 1.7.1 file written above.
        assertArrayEquals(apk, File(app.externalCacheDir, "update/HJ-v-1.8.0").readBytes())
    }

    @Test
    fun shareAppSendsAndCopiesTheShareLink() {
        openMine()
        compose.onNodeWithText("分享应用").performClick()
        val chooser = nextStarted()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(shareUrl, send.getStringExtra(Intent.EXTRA_TEXT))
        val clipboard = app.getSystemService(ClipboardManager::class.java)!!
        // The same link must reach both the send intent's text and the clipboard's first item.
        assertEquals(shareUrl, clipboard.primaryClip!!.getItemAt(0).text)
    }

    @Test
    fun icpEntryOpensItsWebPage() {
        openMine()
        compose.onNodeWithText("ICP备案信息").performClick()
        val page = nextStarted()
        assertEquals(BaseWebActivity::class.java.name, page.component?.className)

        ActivityScenario.launch<BaseWebActivity>(page).onActivity {
            assertEquals("ICP备案信息", it.binding.title.text)
            // The URL is read from the shadow WebView's last load, as no page is fetched in the
            // test.
            assertEquals("https://beian.miit.gov.cn/", shadowOf(it.binding.webView).lastLoadedUrl)
        }
    }
}

/** FileProvider keeps the roots it read in a static map; the test JVM gives each test other folders. */
internal fun forgetFileProviderRoots() {
    // Reflection opens the private static field sCache; this throws NoSuchFieldException if the
    // FileProvider on the class path has no field by that name.
    androidx.core.content.FileProvider::class.java.getDeclaredField("sCache")
        .apply { isAccessible = true }.let { (it.get(null) as HashMap<*, *>).clear() }
}
