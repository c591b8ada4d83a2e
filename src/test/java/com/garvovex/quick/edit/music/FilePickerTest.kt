/*
 * Each test grants the permissions Qa11_2 returns plus MANAGE_EXTERNAL_STORAGE and writes
 * Takes/take.mp3 with ffmpeg. It then opens the home screen on tab_mine and taps 全部文件 to reach the
 * LocalFilesFragment page. row() polls the picker's current listing fragment, finds its first
 * RecyclerView, and returns the laid-out row whose texts include a given name. One test taps the
 * folder and then the file, and checks that the file's name and 重命名 appear. The other searches
 * inside the folder and checks that Back pops only the search, leaving the picker on Takes.
 */
package com.garvovex.quick.edit.music

import android.Manifest
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.espresso.Espresso
import com.garvovex.quick.edit.music.ui.activity.MainActivity
import com.garvovex.quick.edit.music.ui.fragment.LocalFilesFragment
import java.io.File
import kotlin.jvm.internal.Qa11_2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment

/** The file picker module (M2) in the library's 全部文件 tab: a folder tap opens it, a file tap hands the file on. */
@RunWith(AppTestRunner::class)
class FilePickerTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun storage() {
        ShadowEnvironment.addExternalDir("external")
        val needed = Qa11_2.getRequiredPermissions(null) as List<String>
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*needed.toTypedArray(), Manifest.permission.MANAGE_EXTERNAL_STORAGE)
    }

    private var screen: ActivityScenario<*>? = null

    @After
    fun close() {
        screen?.close()
    }

    /** The row named [name] in the folder listing the page shows now, once it is laid out. */
    private fun row(page: LocalFilesFragment, name: String): View {
        // Held outside because idleUntil's lambda can only return whether to stop.
        var found: View? = null
        idleUntil {
            // Keeps polling while the picker fragment or its view does not exist yet.
            val picker = page.filePickerFragment?.takeIf { it.view != null } ?: return@idleUntil false
            // The fragment now in the picker's container, whose listing is the folder on top of
            // its back stack.
            val listing = picker.childFragmentManager.findFragmentById(picker.binding.container.id)?.view
            val list = listing?.let { rows(it) }
            // Only laid-out children are searched, so the row must be on screen; names must match
            // whole text.
            found = list?.let { (0 until it.childCount).map(it::getChildAt).firstOrNull { r -> names(r).contains(name) } }
            found != null
        }
        return found!!
    }

    /**
     * Depth-first, checking the view itself first, and returns the first RecyclerView found.
     */
    private fun rows(view: View): RecyclerView? = view as? RecyclerView
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { rows(g.getChildAt(it)) } }

    /**
     * Collects the text of every TextView under [view] in tree order; other leaf views add
     * nothing.
     */
    private fun names(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { names(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Makes [take], a second of tone, and opens the library's 全部文件 page on the storage root. */
    private fun allFiles(take: File): LocalFilesFragment {
        // Creates the parent folders so ffmpeg can write the file.
        take.parentFile!!.mkdirs()
        AudioCheck.run("ffmpeg", "-y", "-f", "lavfi", "-i", "sine=d=1", take.path)
        lateinit var page: LocalFilesFragment
        screen = ActivityScenario.launch(MainActivity::class.java).onActivity {
            it.binding.bottomNavigation.selectedItemId = R.id.tab_mine
            // The page at index 4 of the loader's adapter is cast to LocalFilesFragment, and the
            // test fails if it is another type.
            page = it.pageLoader.mAdapter.data[4] as LocalFilesFragment
        }
        compose.onNodeWithText("全部文件").performClick()
        return page
    }

    @Test
    fun folderTapOpensItAndFileTapHandsTheFileOn() {
        val take = File(Environment.getExternalStorageDirectory(), "Takes/take.mp3")
        val page = allFiles(take)

        row(page, "Takes").performClick()
        // row() polls again, since the folder tap replaces the listing asynchronously.
        row(page, "take.mp3").performClick()
        // The file's name and 重命名 showing is what counts as handing the file on.
        compose.onNodeWithText("take.mp3").assertExists()
        compose.onNodeWithText("重命名").assertExists()
    }

    @Test
    fun backFromASearchStaysInTheFolder() {
        val take = File(Environment.getExternalStorageDirectory(), "Takes/take.mp3")
        val page = allFiles(take)
        row(page, "Takes").performClick()
        // Waits until the folder listing is up before reading the back stack count.
        row(page, "take.mp3")
        val picker = page.filePickerFragment!!
        // Baseline for the entry the search adds and Back removes.
        val entries = picker.childFragmentManager.backStackEntryCount

        // A search shows the folder again, filtered; Back leaves the search in the same folder.
        compose.onNode(hasSetTextAction()).apply { performTextInput("take"); performImeAction() }
        // The search pushes exactly one back stack entry.
        idleUntil { picker.childFragmentManager.backStackEntryCount == entries + 1 }
        Espresso.pressBack()
        idleUntil { picker.childFragmentManager.backStackEntryCount == entries }
        // Both the message text and currentPath must still point at the Takes folder.
        assertTrue(picker.binding.messageText.text.endsWith("Takes"))
        assertEquals(take.parentFile, picker.currentPath)
    }
}
