package com.garvovex.quick.edit.music

import android.app.Activity
import android.provider.MediaStore
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import com.garvovex.quick.edit.music.AudioCheck.durationMs
import com.garvovex.quick.edit.music.AudioCheck.idleUntil
import com.garvovex.quick.edit.music.AudioCheck.meanVolume
import com.garvovex.quick.edit.music.manager.UIManager
import com.huawei.hms.audioeditor.ui.api.AudioInfo
import com.huawei.hms.audioeditor.ui.api.HAEUIManager
import com.huawei.hms.audioeditor.ui.editor.clip.AudioClipsActivity
import com.huawei.hms.audioeditor.ui.editor.export.AudioExportActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment

/** Multitrack editor (J22): the chosen files open on lanes, export mixes them into Music/, the draft reopens. */
@RunWith(AppTestRunner::class)
class EditorTest {

    @Before
    fun externalStorage() {
        ShadowEnvironment.addExternalDir("external")
    }

    private fun views(activity: Activity) =
        (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).children.map { it as TextView }

    private fun texts(activity: Activity) = views(activity).map { it.text.toString() }.toList()

    private fun click(activity: Activity, text: String) = views(activity).first { it.text == text }.performClick()

    @Test
    fun twoLanesExportedMixedAndTheDraftReopened() {
        val app = RuntimeEnvironment.getApplication()
        val low = AudioCheck.input("low", "sine=frequency=330", 2)
        val high = AudioCheck.input("high", "sine=frequency=880", 3)
        val published = AudioCheck.published()
        UIManager.startEditView(app, arrayListOf(AudioInfo(low.path).apply { setAudioName("low.mp3") }, AudioInfo(high.path)))
        val editor = Robolectric.buildActivity(AudioClipsActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertEquals(listOf("low.mp3", "low.mp3", "high.mp3", "导出"), texts(editor))

        click(editor, "导出")
        val export = Robolectric.buildActivity(AudioExportActivity::class.java, shadowOf(editor).nextStartedActivity).setup().get()
        click(export, "导出")
        idleUntil { texts(export)[0].startsWith("已导出") }

        val both = meanVolume(published, 0.5, 1.0)
        val longer = meanVolume(published, 2.2, 0.6)
        println("published ${AudioCheck.publishedName()} ${durationMs(published)} ms; both lanes $both dB, longer alone $longer dB")
        val row = shadowOf(app.contentResolver).insertStatements.first().contentValues
        assertEquals("Music", row.getAsString(MediaStore.Audio.Media.RELATIVE_PATH))
        assertEquals(durationMs(high).toDouble(), durationMs(published).toDouble(), 100.0)
        assertTrue(both > longer + 2)

        val draft = HAEUIManager.getInstance().draftList.last()
        UIManager.startEditView(app, draft.draftId)
        val reopened = Robolectric.buildActivity(AudioClipsActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertEquals(listOf("low.mp3", "low.mp3", "high.mp3", "导出"), texts(reopened))
    }
}
