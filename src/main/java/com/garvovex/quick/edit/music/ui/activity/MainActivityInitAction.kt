/*
 * Provides MainActivity's no-argument actions by a fixed case index. Cases 0 to 2 build and return
 * an adapter, the MainViewModel and a model provider. The remaining cases show the playlist
 * dialog, clear selection or dialog state, finish the activity, or move to the second page and
 * refresh it.
 */
package com.garvovex.quick.edit.music.ui.activity

import androidx.lifecycle.ViewModelProvider
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.base.CommonVP2Adapter
import com.garvovex.quick.edit.music.model.MainViewModel
import com.garvovex.quick.edit.music.ui.dialog.MusicPlayListDialog

class MainActivityInitAction(
    private val activity: MainActivity,
    private val caseIndex: Int
) : Callbacks.NoArgFunction {
    override fun invoke(): Any = when (caseIndex) {
        0 -> CommonVP2Adapter(activity.supportFragmentManager, activity.lifecycle)
        // ViewModelProvider scoped to the activity returns the same MainViewModel instance across
        // configuration changes.
        1 -> ViewModelProvider(activity).get(MainViewModel::class.java)
        2 -> MainActivityModelProvider(activity)
        3 -> {
            val dialog = MusicPlayListDialog()
            dialog.from = 0
            dialog.show(activity.supportFragmentManager, "MusicPlayListDialog")
            Unit
        }
        4 -> { activity.selectedMusic.value = null; Unit }
        5 -> { activity.showExitDialog.value = false; Unit }
        6 -> { activity.finish(); Unit }
        7 -> { activity.selectedMediaItem.value = null; Unit }
        else -> {
            // The tab and the pager page are set together so the bottom navigation and the pager
            // agree. The pager jumps without animation, and then the page loader refreshes.
            activity.binding.bottomNavigation.selectedItemId = R.id.tab_mine
            activity.binding.viewPager.setCurrentItem(1, false)
            activity.pageLoader.refreshWhenReady()
            Unit
        }
    }
}
