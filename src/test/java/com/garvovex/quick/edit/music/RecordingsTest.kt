package com.garvovex.quick.edit.music

import android.app.AppOpsManager
import android.content.ContentValues
import android.content.Intent
import android.os.Process
import android.provider.MediaStore.Audio.Media
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import com.garvovex.quick.edit.music.AudioCheck.idleUntil
import com.garvovex.quick.edit.music.ui.activity.RecordingsListActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast

/** The recordings list (J21): its "more" sheet renames and deletes a recording. */
@RunWith(AppTestRunner::class)
class RecordingsTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun storage() {
        ShadowEnvironment.addExternalDir("external")
        // All-files access, which deleting and renaming in place need.
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
    }

    @Test
    fun recordingRenamedThenDeleted() {
        val take = recording("take.mp3", 1)
        ActivityScenario.launch<RecordingsListActivity>(Intent(app, RecordingsListActivity::class.java))

        compose.openSheet("take.mp3", "重命名")
        compose.onNode(hasSetTextAction()).performTextReplacement(" ")
        compose.onNodeWithText("确定").performClick()
        assertEquals("请输入名称", ShadowToast.getTextOfLatestToast())
        compose.onNode(hasSetTextAction()).performTextReplacement("interview")
        compose.onNodeWithText("确定").performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == "重命名成功" }
        val renamed = File(take.parent, "interview.mp3")
        assertFalse(take.exists())
        assertTrue(renamed.exists())

        // The list shows the recording under its new name; delete it from its sheet.
        compose.openSheet("interview.mp3", "删除")
        // The confirm dialog's last button confirms.
        compose.onAllNodes(hasClickAction() and hasAnyAncestor(isDialog())).onLast()
            .performSemanticsAction(SemanticsActions.OnClick)
        idleUntil { ShadowToast.getTextOfLatestToast() == "删除成功" }
        assertFalse(renamed.exists())
        compose.onNodeWithText("interview.mp3").assertDoesNotExist()
    }
}

/** Opens the "more" sheet of the recordings list's row titled [name], then its 设为铃声 tab's item [item]. */
fun ComposeTestRule.openSheet(name: String, item: String) {
    onNode(hasClickAction() and hasAnyAncestor(hasText(name)) and !hasText(name)).performClick()
    // The tab, above the 编辑 page's tool of the same name.
    onAllNodesWithText("设为铃声").onFirst().performClick()
    onNodeWithText(item).performClick()
    waitForIdle()
}

/** A recording as the recorder publishes it, under Music/会剪录音: [seconds] of tone, or empty for 0. */
fun recording(name: String, seconds: Int): File {
    val app = RuntimeEnvironment.getApplication()
    val values = ContentValues().apply {
        put(Media.DISPLAY_NAME, name)
        put(Media.RELATIVE_PATH, "Music/会剪录音/")
    }
    val row = app.contentResolver.insert(Media.EXTERNAL_CONTENT_URI, values)!!
    val file = app.contentResolver.query(row, arrayOf(Media.DATA), null, null, null)!!
        .use { it.moveToFirst(); File(it.getString(0)) }
    file.parentFile!!.mkdirs()
    if (seconds > 0) AudioCheck.run("ffmpeg", "-y", "-f", "lavfi", "-i", "sine=d=$seconds", file.path) else file.createNewFile()
    return file
}
