/*
 * Two one-second tones are made, and the editor kit's HAEUIManager opens a draft on them. The test
 * then goes from home to DraftActivity and works a draft's "more" menu to rename it, copy it and
 * delete the older row. Each step waits on the number of nodes showing the row's title. Tapping
 * the remaining row must start AudioClipsActivity with a draft id other than the first one.
 * Building that activity must show the name, both file names and 导出, in that order.
 */
package com.garvovex.quick.edit.music

import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.core.view.children
import androidx.test.core.app.ActivityScenario
import com.garvovex.quick.edit.music.ui.activity.DraftActivity
import com.garvovex.quick.edit.music.ui.activity.MainActivity
import com.huawei.hms.audioeditor.ui.api.AudioInfo
import com.huawei.hms.audioeditor.ui.api.HAEUIManager
import com.huawei.hms.audioeditor.ui.editor.clip.AudioClipsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowEnvironment

/** The drafts list (J22): from home, a multitrack draft is renamed, copied, deleted and reopened in the editor. */
@RunWith(AppTestRunner::class)
class DraftsTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun externalStorage() {
        ShadowEnvironment.addExternalDir("external")
    }

    /** The "more" buttons of the rows titled [name]. */
    private fun more(name: String) = compose.onAllNodes(hasClickAction() and hasAnyAncestor(hasText(name)) and !hasText(name))

    /**
     * Counts nodes whose text equals [name], one per row, since each row shows its title once.
     */
    private fun count(name: String) = compose.onAllNodes(hasText(name)).fetchSemanticsNodes().size

    @Test
    fun draftRenamedCopiedDeletedAndReopened() {
        val one = AudioCheck.input("one", "sine=frequency=330", 1)
        val two = AudioCheck.input("two", "sine=frequency=880", 1)
        // The editor kit's saved project, as opening the two files in the editor leaves it.
        val original = HAEUIManager.getInstance().openDraft(null, listOf(AudioInfo(one.path), AudioInfo(two.path)))
        ActivityScenario.launch(MainActivity::class.java)
        compose.onNodeWithText("草稿箱").performClick()
        ActivityScenario.launch<DraftActivity>(nextStarted())
        // The new draft's row first shows one.mp3 as its title.
        compose.waitUntil(10_000) { count("one.mp3") == 1 }

        more("one.mp3")[0].performClick()
        compose.onNodeWithText("重命名").performClick()
        // The rename dialog's only text field.
        compose.onNode(hasSetTextAction()).performTextReplacement("duet")
        compose.onNodeWithText("确定").performClick()
        compose.waitUntil(10_000) { count("duet") == 1 }

        more("duet")[0].performClick()
        compose.onNodeWithText("复制").performClick()
        // A copy keeps the name, so two rows read duet.
        compose.waitUntil(10_000) { count("duet") == 2 }

        // The older draft is listed first: delete it through its confirmation.
        more("duet")[0].performClick()
        compose.onNodeWithText("删除").performClick()
        // The last clickable node in the dialog is taken as the confirm button.
        compose.onAllNodes(hasClickAction() and hasAnyAncestor(isDialog())).onLast().performClick()
        compose.waitUntil(10_000) { count("duet") == 1 }

        // The copy opens in the editor on the files of the draft it was made from.
        compose.onNodeWithText("duet").performClick()
        val intent = nextStarted()
        assertEquals(AudioClipsActivity::class.java.name, intent.component?.className)
        // A different id shows that the copy was kept and the original deleted.
        assertNotEquals(original.draftId, intent.getStringExtra(AudioClipsActivity.EXTRA_DRAFT_ID))
        // Runs the activity through setup on the intent it was started with.
        val editor = Robolectric.buildActivity(AudioClipsActivity::class.java, intent).setup().get()
        // Each child of the content root's first view is cast to TextView, so any other kind of
        // child fails the test.
        val texts = (editor.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).children
            .map { (it as TextView).text.toString() }.toList()
        assertEquals(listOf("duet", "one.mp3", "two.mp3", "导出"), texts)
    }
}
