/*
 * Checks the home screen's update path against a local MockWebServer. The config request reports
 * an available update and points the download at the same server, and the dispatcher cuts off the
 * first download partway through the body. The test presses the dialog's confirm button twice. The
 * first attempt must leave no file and start nothing; the second must save all the bytes and start
 * an install intent. Setup points the Retrofit base URL and the service locator at the server, and
 * teardown restores both to their defaults.
 */
package com.garvovex.quick.edit.music

import android.os.Environment
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import com.garvovex.quick.edit.music.base.BaseRetrofit
import com.garvovex.quick.edit.music.repository.api.DefaultServiceLocator
import com.garvovex.quick.edit.music.repository.api.ServiceLocator
import com.garvovex.quick.edit.music.ui.activity.MainActivity
import com.garvovex.quick.edit.music.ui.fragment.UpdateDialogFragment
import java.io.File
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast

/** The home screen's update check on start, and a download that breaks off halfway. */
@RunWith(AppTestRunner::class)
class UpdateDownloadTest {

    // Drives the screens' frames, so a spinner's endless animation does not hold the main thread.
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app get() = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()
    /**
     * 200 000 bytes counting up and wrapping through the byte values, so a truncated or reordered
     * copy cannot equal it.
     */
    private val apk = ByteArray(200_000) { it.toByte() }
    /**
     * Counts download requests across both attempts; the dispatcher reads it to decide whether to
     * break the response.
     */
    private var apkRequests = 0

    @Before
    fun configServer() {
        forgetFileProviderRoots()
        ShadowEnvironment.addExternalDir("external")
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // server.url gives an absolute address on the mock server, so the download also reaches
        // the dispatcher below.
        val config = """{"isUpdate":true,"newVersion":"1.8.0","updateLog":["更快的导出"],""" +
            """"apkFileUrl":"${server.url("/app.apk")}","isForce":false}"""
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = when {
                // A path starting with the config endpoint gets the update JSON, and every other
                // request is served as the apk download.
                request.path!!.startsWith("/v1/hj/readConfig") -> MockResponse().setBody(config)
                // The first download breaks off in the middle of the file.
                apkRequests++ == 0 -> MockResponse().setBody(Buffer().write(apk))
                    .setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY)
                else -> MockResponse().setBody(Buffer().write(apk))
            }
        }
        // This is changed together with the service locator, and stopServer undoes both in the
        // same order.
        BaseRetrofit.baseUrl = server.url("/").toString()
        ServiceLocator.swap(DefaultServiceLocator(app, false))
    }

    @After
    fun stopServer() {
        server.shutdown()
        BaseRetrofit.baseUrl = BaseRetrofit.DEFAULT_BASE_URL
        ServiceLocator.swap(DefaultServiceLocator(app, false))
    }

    @Test
    fun brokenDownloadIsNotInstalledAndIsDownloadedAgain() {
        lateinit var main: MainActivity
        ActivityScenario.launch(MainActivity::class.java).onActivity { main = it }
        idleUntil { main.supportFragmentManager.findFragmentByTag("UpdateDialogFragment") != null }
        val dialog = main.supportFragmentManager.findFragmentByTag("UpdateDialogFragment") as UpdateDialogFragment
        // The expected location of the download: it must be absent after the break and complete
        // after the retry.
        val target = File(app.externalCacheDir, "update/HJ-v-1.8.0")

        dialog.binding.confirmButton.performClick()
        // After the cut-off, the connection-failure toast must appear.
        idleUntil { ShadowToast.getTextOfLatestToast() == "无法连接服务器，请稍后重试" }
        assertFalse(target.exists())
        // No started activity shows that no install was attempted with the partial file.
        assertEquals(null, shadowOf(app).nextStartedActivity)

        dialog.binding.confirmButton.performClick()
        // The started intent carries the package-archive MIME type, which marks it as the install
        // step.
        assertEquals("application/vnd.android.package-archive", nextStarted().type)
        // Exactly two requests were made: one broken and one complete.
        assertEquals(2, apkRequests)
        assertArrayEquals(apk, target.readBytes())
        assertEquals("下载完成", ShadowToast.getTextOfLatestToast())
    }
}
