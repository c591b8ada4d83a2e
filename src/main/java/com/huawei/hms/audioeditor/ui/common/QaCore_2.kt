/*
 * Acts as an observer whose target object and integer selector are fixed when it is built, and
 * sends each value it observes to one handler picked by that selector. Selectors 0 to 2 pass the
 * value to a static method on the target's own class. Selector 3 handles a back action for a
 * local-files fragment, and any other selector refreshes a media fragment and ignores the value.
 * Each branch casts the target and the value to the types it expects.
 */
package com.huawei.hms.audioeditor.ui.common

import androidx.lifecycle.Observer
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.huawei.hms.audioeditor.ui.editor.trackview.view.MLTimelineView
import com.huawei.hms.audioeditor.ui.editor.trackview.view.TrackViewFrameLayout
import com.garvovex.quick.edit.music.ui.activity.MainActivity
import com.garvovex.quick.edit.music.ui.fragment.LocalFilesFragment
import com.garvovex.quick.edit.music.ui.fragment.MediaFragment
import com.garvovex.quick.filepicker.ui.QuickFilePickerFragment

/**
 * Routes an observed value to the handler selected by [q_fx_27].
 */
class QaCore_2(
    @JvmField val q_fx_28: Any?,
    @JvmField val q_fx_27: Int
) : Observer<Any?> {

    /**
     * The casts happen here, so a selector paired with the wrong kind of target fails with
     * ClassCastException only when a value arrives.
     */
    override fun onChanged(value: Any?) {
        when (q_fx_27) {
            0 -> {
                BaseEditFragment.q_fx_11(q_fx_28 as BaseEditFragment, value as Long?)
            }
            1 -> {
                MLTimelineView.q_fx_11(q_fx_28 as MLTimelineView, value as Int?)
            }
            2 -> {
                TrackViewFrameLayout.q_fx_10(q_fx_28 as TrackViewFrameLayout, value as String?)
            }
            3 -> {
                val fragment = q_fx_28 as LocalFilesFragment
                val integer = value as Int?
                if (fragment.isResumed) {
                    val picker: QuickFilePickerFragment? = fragment.filePickerFragment
                    // The picker gets the first chance to consume the back event
                    if (!(picker != null && picker.handleBackPressed())) {
                        // A value of 1 finishes the host activity, and any other value goes home;
                        // a null value throws at the !! operator.
                        if (integer!! == 1) {
                            fragment.requireActivity().finish()
                        } else {
                            val activity: FragmentActivity? = fragment.activity
                            // When the host is MainActivity, its returnToHome is used instead of
                            // leaving the app.
                            if (activity is MainActivity) {
                                activity.returnToHome()
                            } else {
                                // Fall back to the launcher's home screen
                                val intent = Intent("android.intent.action.MAIN")
                                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                                intent.addCategory("android.intent.category.HOME")
                                fragment.startActivity(intent)
                            }
                        }
                    }
                }
            }
            else -> {
                // This branch is reached by any selector other than 0 to 3.
                val fragment = q_fx_28 as MediaFragment
                fragment.refresh()
            }
        }
    }
}
