/*
 * Opens the player on a made file with "confirm" set, taps "保存副本" and chooses "直接保存". With no ad
 * coming, the save must still publish the input unchanged. With the network flag set off, the save
 * must stop at the offline toast without writing a file or inserting a media row. The teardown
 * turns the flag back on.
 */
package com.garvovex.quick.edit.music

import android.content.Intent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.garvovex.ad.SystemUtils
import com.garvovex.quick.edit.music.bean.MusicInfo
import com.garvovex.quick.edit.music.ui.activity.AudioPlayerActivity
import kotlin.jvm.internal.Qa11_2
import org.junit.After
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

/** The reward gate before the player's "save a copy": no ad network has an ad for it. */
@RunWith(AppTestRunner::class)
class RewardGateTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun externalStorage() {
        ShadowEnvironment.addExternalDir("external")
        // Grants every permission in the list that Qa11_2.getRequiredPermissions(null) returns.
        shadowOf(app).grantPermissions(*(Qa11_2.getRequiredPermissions(null) as List<String>).toTypedArray())
    }

    @After
    fun online() {
        // Turns the flag back on after saveStopsWhileOffline turned it off.
        SystemUtils.NetworkMonitor.isConnected = true
    }

    /** Opens the player on a made file as a tool's result does, and asks to save a copy directly. */
    private fun saveACopy(): Long {
        val input = AudioCheck.input("gate", "sine=frequency=440", 1)
        val intent = Intent(app, AudioPlayerActivity::class.java)
            .putExtra("data", MusicInfo().apply { covertMusicInfo(input.path) })
            .putExtra("confirm", true)
        ActivityScenario.launch<AudioPlayerActivity>(intent)
        // Requiring a click action picks the button among the nodes showing that text.
        compose.onNode(hasText("保存副本") and hasClickAction()).performClick()
        compose.onNodeWithText("直接保存").performClick()
        return input.length()
    }

    @Test
    fun saveGoesOnWhenNoAdComes() {
        val published = AudioCheck.published()
        val size = saveACopy()
        // Waits until the published file has the input's size, meaning the save went on without an
        // ad.
        idleUntil { published.length() == size }
    }

    @Test
    fun saveStopsWhileOffline() {
        SystemUtils.NetworkMonitor.isConnected = false
        val published = AudioCheck.published()
        saveACopy()
        idleUntil { ShadowToast.getTextOfLatestToast() == "当前网络不可用" }
        // Lets pending work settle after the toast, so a late write would show up before the
        // checks.
        compose.waitForIdle()
        assertFalse(published.exists())
        // The shadow resolver recorded no insert, so nothing reached the media library.
        assertEquals(0, shadowOf(app.contentResolver).insertStatements.size)
    }
}
