/*
 * Checks the feedback form's checks in order: empty content first, then a missing contact, then a
 * send that ends in the failure toast. It also checks the personal-information list, where opening
 * one row closes the row open before. Both tests read the screens through their binding inside
 * onActivity. The local submit() waits out the button's tap spacing before each click.
 */
package com.garvovex.quick.edit.music

import android.view.View
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import com.garvovex.quick.edit.music.ui.activity.MusicReportGeneratorActivity
import com.garvovex.quick.edit.music.ui.activity.UserProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

/** The feedback form (J33) and the personal-information list (J34). */
@RunWith(AppTestRunner::class)
class ReportTest {

    @Test
    fun feedbackNeedsContentAndContactAndReportsTheMailFailure() {
        val scenario = ActivityScenario.launch(MusicReportGeneratorActivity::class.java)
        // The submit button ignores taps less than 600 ms apart.
        fun submit() {
            // 650 ms is longer than the 600 ms the button needs between taps; without it the later
            // taps would be ignored.
            Thread.sleep(650)
            scenario.onActivity { it.binding.tvSubmit.performClick() }
            // A condition that is already true lets the queued main-thread work run once, so the
            // toast is in place before the assert.
            idleUntil { true }
        }

        submit()
        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast())

        scenario.onActivity { it.binding.contentEdit.setText("导出的文件找不到") }
        submit()
        assertEquals("请填写联系方式", ShadowToast.getTextOfLatestToast())

        scenario.onActivity { it.binding.contactEdit.setText("user@mail.example") }
        submit()
        // In the test environment the send is expected to fail; the wait lasts until that toast
        // shows.
        idleUntil { ShadowToast.getTextOfLatestToast() == "发送失败，请检查网络后重试" }
        scenario.onActivity {
            println("feedback: ${it.binding.tvCount.text}; after the send: ${ShadowToast.getTextOfLatestToast()}")
            // After the failure, the sending flag is off, the screen stays open and the typed
            // content is kept.
            assertFalse(it.isSending.value)
            assertFalse(it.isFinishing)
            assertEquals("导出的文件找不到", it.binding.contentEdit.text.toString())
        }
    }

    @Test
    fun personalInformationRowsOpenOneAtATime() {
        val scenario = ActivityScenario.launch(UserProfileActivity::class.java)
        fun row(index: Int): View = rowView(scenario, index)

        // The list has six rows; row 1 is the microphone row.
        scenario.onActivity { assertEquals(6, it.mAdapter.itemCount) }
        assertEquals("麦克风声音", row(1).findViewById<TextView>(R.id.tvTitle)!!.text.toString())
        assertEquals(View.GONE, row(1).findViewById<View>(R.id.llDetail)!!.visibility)

        row(1).performClick()
        idleUntil { row(1).findViewById<View>(R.id.llDetail)!!.visibility == View.VISIBLE }
        val collected = row(1).findViewById<TextView>(R.id.tvInformation)!!.text.toString()
        println("opened row 1: $collected")
        assertTrue(collected.contains("使用功能期间麦克风采集的声音"))

        row(0).performClick()
        idleUntil { row(0).findViewById<View>(R.id.llDetail)!!.visibility == View.VISIBLE }
        // Opening row 0 must close row 1 again, so only one detail is visible at a time.
        assertEquals(View.GONE, row(1).findViewById<View>(R.id.llDetail)!!.visibility)
    }

    private fun rowView(scenario: ActivityScenario<UserProfileActivity>, index: Int): View {
        lateinit var view: View
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the !!
        // fails instead of returning a wrong view. onActivity runs the block before returning, so
        // view is set.
        scenario.onActivity { view = it.binding.rvList.findViewHolderForAdapterPosition(index)!!.itemView }
        return view
    }
}
