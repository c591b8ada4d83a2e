/*
 * Drives the recordings list through its sheet twice. A zero-byte recording must be refused with a
 * toast and leave the default ringtone unset, while a one-byte recording must become the default
 * ringtone. The ringtone's URI is then read back through the content resolver to check its folder,
 * its ringtone flag and that its bytes match the source file. Before each test, setup gives the
 * app an external storage folder and the write-settings permission.
 */
package com.garvovex.quick.edit.music

import android.Manifest
import android.content.Intent
import android.media.RingtoneManager
import android.provider.MediaStore.Audio.Media
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import com.garvovex.quick.edit.music.AudioCheck.idleUntil
import com.garvovex.quick.edit.music.ui.activity.RecordingsListActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast

/** Setting a recording as the phone's ringtone (J35), from the recordings list's sheet. */
@RunWith(AppTestRunner::class)
class RingtoneTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun storageAndSettings() {
        ShadowEnvironment.addExternalDir("external")
        // Android guards writes to system settings, including the default ringtone, with
        // WRITE_SETTINGS, so it is granted here before any screen opens.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_SETTINGS)
    }

    @Test
    fun emptyFileIsReportedAndARecordingIsSet() {
        // The two recordings differ only in the number passed: 0 for the one that must be rejected
        // as empty and 1 for the one that must be accepted.
        val empty = recording("empty.mp3", 0)
        val take = recording("take.mp3", 1)
        ActivityScenario.launch<RecordingsListActivity>(Intent(app, RecordingsListActivity::class.java))

        compose.openSheet("empty.mp3", "来电铃声")
        idleUntil { ShadowToast.getTextOfLatestToast() == "音频文件不存在或为空" }
        // Checked right after the refusal toast, so the rejected attempt must have left no default
        // ringtone behind.
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE))

        compose.openSheet("take.mp3", "来电铃声")
        idleUntil { ShadowToast.getTextOfLatestToast() == "已设为来电铃声" }
        val tone = RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE)!!
        // Column 0 is RELATIVE_PATH and column 1 is IS_RINGTONE, in the order of the projection
        // array.
        app.contentResolver.query(tone, arrayOf(Media.RELATIVE_PATH, Media.IS_RINGTONE), null, null, null)!!.use {
            it.moveToFirst()
            assertEquals("Ringtones/", it.getString(0))
            assertEquals(1, it.getInt(1))
        }
        // Reading through the ringtone URI and comparing whole byte arrays shows that the entry's
        // content matches take.mp3 byte for byte, not just that a row exists.
        assertArrayEquals(take.readBytes(), app.contentResolver.openInputStream(tone)!!.use { it.readBytes() })
    }
}
