package com.garvovex.quick.edit.music

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.garvovex.quick.edit.music.base.AppDataBase
import com.garvovex.quick.edit.music.bean.MediaItemInfo
import com.garvovex.quick.edit.music.ui.activity.MainActivity
import com.garvovex.quick.edit.music.utils.DownloadClientHolder
import com.garvovex.quick.edit.music.utils.TempPaths
import java.io.File
import java.security.KeyStore
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowEnvironment

/**
 * The online list's download (J36): a play-history row for an online song, served over HTTPS,
 * downloaded from the play-queue sheet, opened from home's play bar, into the music folder.
 */
@RunWith(AppTestRunner::class)
class OnlineDownloadTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Started in the set-up and shut down in the teardown; its port goes into the stored row's
     * url.
     */
    private val server = MockWebServer()
    private lateinit var song: ByteArray

    @Before
    fun httpsServerAndHistory() {
        ShadowEnvironment.addExternalDir("external")
        // The bytes the server sends, kept so the downloaded file can be compared with them byte
        // for byte.
        song = AudioCheck.input("online", "sine=f=440", 1).readBytes()
        // A certificate for 127.0.0.1, trusted by the JVM's default trust store: the app builds its
        // own client.
        val held = HeldCertificate.Builder().addSubjectAlternativeName("127.0.0.1").build()
        val store = File(app.cacheDir, "trust.p12")
        KeyStore.getInstance("PKCS12").apply {
            // Loading with null makes an empty store that holds only the one certificate entry
            // added next.
            load(null, null)
            setCertificateEntry("server", held.certificate)
            store.outputStream().use { store(it, "secret".toCharArray()) }
        }
        System.setProperty("javax.net.ssl.trustStore", store.path)
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        System.setProperty("javax.net.ssl.trustStorePassword", "secret")
        // Cleared after the trust-store properties are set, so a client held from an earlier test
        // is not reused.
        DownloadClientHolder.downloadOkHttp = null
        // The server presents the held certificate, so the handshake succeeds only against a trust
        // store that contains it.
        server.useHttps(HandshakeCertificates.Builder().heldCertificate(held).build().sslSocketFactory(), false)
        server.dispatcher = object : Dispatcher() {
            // Only /song.mp3 gets the song; any other path gets 404, so a wrong request cannot
            // produce a matching file.
            override fun dispatch(request: RecordedRequest) =
                if (request.path == "/song.mp3") MockResponse().setBody(Buffer().write(song)) else MockResponse().setResponseCode(404)
        }
        server.start()

        // The queue comes back from the play history.
        AppDataBase.getInstance().clearAllTables()
        // The tables were just cleared, so the history holds only this row. Its url has no scheme,
        // and the server speaks only HTTPS.
        AppDataBase.getInstance().getQuickMusicDao().insert(
            MediaItemInfo(id = 7, title = "在线歌曲", url = "//127.0.0.1:${server.port}/song.mp3", singer = "歌手")
        )
    }

    @After
    fun stop() {
        server.shutdown()
        // Restores the JVM's default trust store for later tests.
        listOf("trustStore", "trustStoreType", "trustStorePassword").forEach { System.clearProperty("javax.net.ssl.$it") }
        DownloadClientHolder.downloadOkHttp = null
    }

    @Test
    fun queueSheetDownloadsTheOnlineSongIntoTheMusicFolder() {
        ActivityScenario.launch(MainActivity::class.java)
        // Home's play bar names the song the queue was restored with; its list button opens the queue.
        AudioCheck.idleUntil { compose.onAllNodesWithText("在线歌曲").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("播放列表").performClick()
        // Matches a clickable node inside a clickable row, leaving out the list button itself.
        // Waiting for exactly one match keeps onNode from failing on several.
        val downloadButton = hasAnyAncestor(hasClickAction()).and(hasClickAction()).and(hasText("播放列表").not())
        AudioCheck.idleUntil { compose.onAllNodes(downloadButton).fetchSemanticsNodes().size == 1 }
        compose.onNodeWithText("歌手").assertExists()

        val target = File(TempPaths.getMusicDirPath(), "在线歌曲.aac")
        // Removes a file left by an earlier run, so the wait below cannot pass before the
        // download.
        target.delete()
        compose.onNode(downloadButton).performClick()
        AudioCheck.idleUntil { target.exists() }
        assertArrayEquals(song, target.readBytes())
        // No leftover file with the .part suffix may stay beside the finished target.
        assertFalse(File(target.path + ".part").exists())
    }
}
