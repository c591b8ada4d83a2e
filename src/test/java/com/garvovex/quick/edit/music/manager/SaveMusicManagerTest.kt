package com.garvovex.quick.edit.music.manager

import android.content.ContentValues
import android.provider.MediaStore.Audio.Media
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import com.garvovex.quick.edit.music.AppTestRunner
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** The name a tool's result is saved under, as the user types it in the save dialog. */
@RunWith(AppTestRunner::class)
class SaveMusicManagerTest {

    @get:Rule
    val compose = createComposeRule()

    private val app get() = RuntimeEnvironment.getApplication()

    /** Types [name] into the open dialog and confirms; answers the message the user sees. */
    private fun confirm(name: String): String? {
        ShadowToast.reset()
        compose.onNode(hasSetTextAction()).performTextReplacement(name)
        compose.onNodeWithText("确定").performClick()
        compose.waitForIdle()
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun saveNameMustBeValidAndFreeOnDiskAndInTheMediaLibrary() {
        val dir = File(app.filesDir, "out").apply { mkdirs() }
        File(dir, "taken.mp3").writeText("audio")
        val saver = SaveMusicManager()
        var saved: String? = null
        compose.setContent { saver.SaveMusicDialog() }
        saver.requestSaveByName("taken", "mp3", dir.path) { saved = it }

        // The dialog proposes a name that is free.
        compose.onNodeWithText("taken(1).mp3").assertExists()
        assertEquals("保存名称不能为空，请重新输入", confirm("  "))
        assertEquals("文件名包含非法字符", confirm("a/b"))
        assertEquals("文件名包含非法字符", confirm(".mp3"))
        assertEquals("该名称已存在，请重新命名", confirm("taken"))

        // A song of that name in the media library, wherever it lies, takes the name too.
        app.contentResolver.insert(Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(Media.DISPLAY_NAME, "listed.mp3")
            put(Media.RELATIVE_PATH, "Music/Other/")
        })
        assertEquals("该名称已存在，请重新命名", confirm("listed"))

        assertNull(confirm("新歌.MP3"))
        assertEquals("新歌", saved)
        compose.onNodeWithText("确定").assertDoesNotExist()
    }
}
