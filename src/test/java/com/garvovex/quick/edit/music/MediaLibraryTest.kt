/*
 * Exercises the media library tab with storage permissions granted before anything launches. Two
 * listed audio files appear once the tab is selected. One row's action sheet renames its file
 * through a dialog, and another's deletes its file after a confirmation. The checks look at the
 * file system, the media store and the list. Last, the 视频 tab is pressed and its video search hint
 * must appear. The launched scenario is kept in a field so that the after hook closes it even when
 * an assertion fails.
 */
package com.garvovex.quick.edit.music

import android.Manifest
import android.provider.MediaStore.Audio.Media
import androidx.compose.ui.test.filterToOne
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onChildren
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.garvovex.quick.edit.music.ui.activity.MainActivity
import java.io.File
import kotlin.jvm.internal.Qa11_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment

/** The media library tab (J30): a row's sheet renames and deletes the file; the 视频 tab turns to the videos. */
@RunWith(AppTestRunner::class)
class MediaLibraryTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun storage() {
        ShadowEnvironment.addExternalDir("external")
        // The list returned for a null argument is granted together with MANAGE_EXTERNAL_STORAGE,
        // before the home screen opens.
        val needed = Qa11_2.getRequiredPermissions(null) as List<String>
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*needed.toTypedArray(), Manifest.permission.MANAGE_EXTERNAL_STORAGE)
    }

    /**
     * Nullable, so close() does nothing when a test fails before launching.
     */
    private var screen: ActivityScenario<*>? = null

    @After
    fun close() {
        screen?.close()
    }

    private fun openSheetOf(name: String) {
        // Waits up to 10 s for the row's text, since a direct lookup made too early would find no
        // node.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(name)).fetchSemanticsNodes().isNotEmpty() }
        // The text node is not the target; the single clickable child under it opens the sheet,
        // and filterToOne fails on none or several.
        compose.onNodeWithText(name).onChildren().filterToOne(hasClickAction()).performClick()
    }

    @Test
    fun sheetRenamesAndDeletes() {
        val kept = AudioCheck.listed("kept.mp3")
        val gone = AudioCheck.listed("gone.mp3")
        screen = ActivityScenario.launch(MainActivity::class.java).onActivity {
            it.binding.bottomNavigation.selectedItemId = R.id.tab_mine
        }

        openSheetOf("kept.mp3")
        compose.onNodeWithText("重命名").performClick()
        // The name field, not the library's search box.
        val nameField = hasSetTextAction() and hasAnyAncestor(isDialog())
        // The unmerged tree is searched so the dialog's text field is matched directly, even where
        // merged semantics would fold it into a parent.
        compose.onNode(nameField, useUnmergedTree = true).performTextClearance()
        compose.onNode(nameField, useUnmergedTree = true).performTextInput("renamed")
        compose.onNodeWithText("确定").performClick()
        compose.waitForIdle()
        assertFalse(kept.exists())
        // The extension survives: typing renamed leaves renamed.mp3 in the same folder.
        assertTrue(File(kept.parentFile, "renamed.mp3").exists())

        openSheetOf("gone.mp3")
        compose.onNodeWithText("删除").performClick()
        // The first 删除 only opens a confirmation, shown by its 取消 button; the second 删除 press
        // confirms.
        compose.onNodeWithText("取消").assertExists()
        compose.onNodeWithText("删除").performClick()
        compose.waitForIdle()
        assertFalse(gone.exists())
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        // A query by the DATA column for the deleted path must return no rows, so the media store
        // entry went too.
        resolver.query(Media.EXTERNAL_CONTENT_URI, arrayOf(Media.DATA), "${Media.DATA} = ?", arrayOf(gone.path), null)!!
            .use { assertEquals(0, it.count) }
        compose.onNodeWithText("gone.mp3").assertDoesNotExist()

        // The 视频 tab, beside the search field, turns the page to the videos.
        compose.onNodeWithText("视频").performClick()
        compose.onNodeWithText("搜索视频").assertExists()
    }
}
