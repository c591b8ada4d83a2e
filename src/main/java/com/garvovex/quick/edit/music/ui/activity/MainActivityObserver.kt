/*
 * Observes LiveData for MainActivity by a fixed case index. Case 0 shows a popup only while the
 * activity is resumed. Other cases copy a File and MediaItemInfo pair into savedFileInfo.
 */
package com.garvovex.quick.edit.music.ui.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import coil3.compose.QaCore_2
import com.garvovex.quick.edit.music.bean.MediaItemInfo
import java.io.File

class MainActivityObserver(
    private val activity: MainActivity,
    private val caseIndex: Int
) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        when (caseIndex) {
            0 -> {
                // Changes that arrive while the activity is paused or stopped are dropped, not
                // delayed.
                if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    activity.popupHelper.show(activity, QaCore_2(21))
                }
            }
            else -> {
                // The emitted value must be a Pair of File and MediaItemInfo, otherwise the casts
                // throw.
                val pair = o as Pair<*, *>
                val file = pair.first as File
                val info = pair.second as MediaItemInfo
                activity.savedFileInfo.value = Pair(file, info)
            }
        }
    }
}
