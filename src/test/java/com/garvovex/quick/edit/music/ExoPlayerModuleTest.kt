/*
 * Before each test a fake H.264 decoder is registered with Robolectric's codec list, and each test
 * makes a one-second 64x48 clip with ffmpeg. The clip is opened in QuickExoPlayerActivity through
 * UIManager, and the EasyExoPlayerView is found by walking the view tree. One test waits for
 * playback to end and checks the duration and the title. The other opens the speed dialog, picks
 * its fourth row, and checks the player's speed and the label. @After closes the screen and clears
 * the codec caches and lists so the decoder does not carry over.
 */
package com.garvovex.quick.edit.music

import android.media.MediaCodecInfo.CodecCapabilities
import android.media.MediaCodecInfo.CodecProfileLevel
import android.media.MediaFormat
import android.view.View
import android.view.ViewGroup
import androidx.media3.common.Player
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import com.garvovex.quick.edit.music.manager.UIManager
import com.garvovex.quick.exoplayer.activity.QuickExoPlayerActivity
import com.garvovex.quick.exoplayer.dialog.ExoSpeedDialog
import com.garvovex.quick.exoplayer.widget.EasyExoPlayerView
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList

/** The video player module (M1): a small video plays to its end, and the speed panel sets the speed. */
@RunWith(AppTestRunner::class)
class ExoPlayerModuleTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /** The device's H.264 decoder: hands each frame on as it is. */
    @Before
    fun decoder() {
        val format = MediaFormat().apply { setString(MediaFormat.KEY_MIME, "video/avc") }
        // A single profile and level pair, High at level 6.2, is advertised with flexible YUV420
        // color. ExoPlayer reads these capabilities through MediaCodecUtil when it picks a
        // decoder.
        val level = CodecProfileLevel().apply { profile = CodecProfileLevel.AVCProfileHigh; level = CodecProfileLevel.AVCLevel62 }
        val capabilities = MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format)
            .setProfileLevels(arrayOf(level)).setColorFormats(intArrayOf(CodecCapabilities.COLOR_FormatYUV420Flexible)).build()
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("device.avc").setCapabilities(capabilities).build())
        // Input and output buffers of 100,000 bytes each are far larger than a raw 64x48 YUV420
        // frame (64 × 48 × 1.5 = 4,608 bytes).
        ShadowMediaCodec.addDecoder("device.avc", ShadowMediaCodec.CodecConfig(100_000, 100_000) { input, output -> output.put(input) })
    }

    private var screen: ActivityScenario<*>? = null

    @After
    fun noDecoder() {
        screen?.close()
        // MediaCodecUtil keeps decoder lookups in a static cache, so a later test could otherwise
        // see this decoder after the list is reset.
        MediaCodecUtil.clearDecoderInfoCache()
        ShadowMediaCodecList.reset()
        ShadowMediaCodec.clearCodecs()
    }

    private fun openPlayer(): Pair<QuickExoPlayerActivity, EasyExoPlayerView> {
        val video = File(app.cacheDir, "clip.mp4")
        // testsrc at 10 fps for 1 s gives ten frames; yuv420p is the format the fake decoder
        // advertises.
        AudioCheck.run("ffmpeg", "-y", "-f", "lavfi", "-i", "testsrc=size=64x48:rate=10:d=1",
            "-c:v", "libx264", "-pix_fmt", "yuv420p", video.path)
        // The title "clip" is what smallVideoPlaysToItsEnd checks on the player view.
        UIManager.startVideoPlayer(app, video.path, "clip")
        lateinit var activity: QuickExoPlayerActivity
        // Kept in [screen] so @After can close it.
        screen = ActivityScenario.launch<QuickExoPlayerActivity>(nextStarted()).onActivity { activity = it }
        // The !! fails the test if the activity has no EasyExoPlayerView.
        return activity to find(activity.window.decorView, EasyExoPlayerView::class.java)!!
    }

    /**
     * Depth-first, checking each view before its children, so the first match in tree order wins;
     * null when none matches.
     */
    private fun <T> find(view: View, type: Class<T>): T? {
        if (type.isInstance(view)) return type.cast(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), type)?.let { return it }
        return null
    }

    @Test
    fun smallVideoPlaysToItsEnd() {
        val (_, view) = openPlayer()
        idleUntil { view.player.playbackState == Player.STATE_ENDED }
        // Ten frames at 10 fps should last 1000 ms, and 150 ms of slack is allowed.
        assertEquals(1000.0, view.player.duration.toDouble(), 150.0)
        assertEquals("clip", view.mIVTitle.text.toString())
    }

    @Test
    fun speedPanelListsTheSpeedsAndAPickSetsIt() {
        val (activity, view) = openPlayer()
        view.mTVSpeed.performClick()
        var list: RecyclerView? = null
        // The dialog is added by tag and laid out later, so the test polls until its list shows
        // more than three rows and index 3 exists.
        idleUntil {
            val dialog = activity.supportFragmentManager.findFragmentByTag("ExoSpeedDialog") as ExoSpeedDialog?
            list = dialog?.view?.let { find(it, RecyclerView::class.java) }
            (list?.childCount ?: 0) > 3
        }
        // The adapter holds eight speeds, even if fewer rows are laid out.
        assertEquals(8, list!!.adapter!!.itemCount)
        // Index 3 is a laid-out child, not an adapter position; it is the fourth row while the
        // list is scrolled to the top.
        list!!.getChildAt(3).performClick()
        // Picking a speed dismisses the dialog.
        idleUntil { activity.supportFragmentManager.findFragmentByTag("ExoSpeedDialog") == null }
        assertEquals(1.5f, view.player.playbackParameters.speed)
        assertEquals("x 1.5", view.mTVSpeed.text.toString())
    }
}
