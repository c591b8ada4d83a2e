/*
 * Publishes a one-second sine made by ffmpeg through MediaManager.updateMediaMetadata. It then
 * queries Robolectric's MediaStore for the row's display name, relative path, pending flag and
 * bytes. It also checks that the callback received the row's DATA path. Publishing is
 * asynchronous, so the test waits until either callback sets the outcome, and the work file must
 * be gone afterwards.
 */
package com.garvovex.quick.edit.music.manager

import android.content.ContentUris
import android.provider.MediaStore.Audio.Media
import com.garvovex.quick.edit.music.AppTestRunner
import com.garvovex.quick.edit.music.idleUntil
import com.garvovex.quick.edit.music.utils.TempPaths
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/** A tool's result published into the media library (Robolectric's MediaStore provider). */
@RunWith(AppTestRunner::class)
class MediaManagerTest {

    @Test
    fun madeFileIsPublishedUnderMusicWithItsName() {
        val made = File(TempPaths.TEMP_MUSIC_PATH, "work.wav")
        // waitFor makes sure ffmpeg has finished writing before the bytes are read.
        ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "sine=d=1", made.path).start().waitFor()
        val sound = made.readBytes()

        // The error callback sets the outcome too, so a failure ends the wait and shows in the
        // assertions instead of hanging.
        var outcome: String? = null
        MediaManager.updateMediaMetadata(made.path, fileName = "我的混音", subDir = "QuickEdit",
            onError = { outcome = "failed: $it" }, callback = { outcome = it })
        idleUntil { outcome != null }

        val resolver = RuntimeEnvironment.getApplication().contentResolver
        val columns = arrayOf(Media._ID, Media.DISPLAY_NAME, Media.RELATIVE_PATH, Media.DATA, Media.IS_PENDING)
        resolver.query(Media.EXTERNAL_CONTENT_URI, columns, null, null, null)!!.use {
            assertTrue(it.moveToFirst())
            // The given name has no extension, and the row is expected to carry the work file's
            // .wav.
            assertEquals("我的混音.wav", it.getString(1))
            assertEquals("Music/QuickEdit/", it.getString(2))
            // IS_PENDING must be back to 0, so the row is no longer marked as being written.
            assertEquals(0, it.getInt(4))
            val row = ContentUris.withAppendedId(Media.EXTERNAL_CONTENT_URI, it.getLong(0))
            assertArrayEquals(sound, resolver.openInputStream(row)!!.use { s -> s.readBytes() })
            // The caller is told where the library keeps it.
            assertEquals(it.getString(3), outcome)
        }
        // The work file goes once its copy is in the library.
        assertFalse(made.exists())
    }
}
