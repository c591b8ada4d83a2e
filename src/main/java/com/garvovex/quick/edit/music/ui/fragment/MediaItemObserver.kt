/*
 * Observer for MediaItemFragment that reacts to each value according to kind. It can reload data,
 * launch catalog event binding, leave the screen, apply a search query, or clear it. Search events
 * carry a Pair of (fromType, text) and are ignored unless the first item matches the fragment's
 * own fromType, which lets several list fragments share one channel. Values are cast without
 * checks, so each kind must observe a source of the matching type.
 */
package com.garvovex.quick.edit.music.ui.fragment

import android.content.Intent
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.garvovex.quick.edit.music.ui.activity.MainActivity
import kotlinx.coroutines.launch

class MediaItemObserver(
    val fragment: MediaItemFragment,
    val kind: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                fragment.loadData()
            }
            1 -> {
                fragment.lifecycleScope.launch {
                    // Runs in the fragment's lifecycleScope, so the job is cancelled when the
                    // fragment is destroyed.
                    bindCatalogEventsJob(fragment, value)
                }
            }
            2 -> {
                // Only a resumed fragment acts, so a fragment that is not in front ignores the
                // event.
                val state = value as Int?
                if (fragment.isResumed) {
                    // State 1 finishes the activity. Null or any other value goes home: through
                    // navigateHome inside MainActivity, or otherwise by launching the home intent.
                    if (state != null && state == 1) {
                        fragment.requireActivity().finish()
                    } else {
                        val parent = fragment.activity
                        if (parent is MainActivity) {
                            parent.navigateHome()
                        } else {
                            val intent = Intent("android.intent.action.MAIN")
                            intent.flags = 67108864
                            intent.addCategory("android.intent.category.HOME")
                            fragment.startActivity(intent)
                        }
                    }
                }
            }
            3 -> {
                val state = value as Pair<*, *>
                val type = state.first as Int
                // For example, Pair(2, "rock") updates only the resumed fragment whose fromType is
                // 2, then refilters its list.
                if (fragment.fromType == type && fragment.isResumed) {
                    val content = state.second as String
                    fragment.searchData.value = content
                    fragment.filterVisibleMusic()
                }
            }
            else -> {
                val state = value as Pair<*, *>
                val type = state.first as Int
                // Clearing has no resume check, so a matching fragment drops its query even when
                // it is off screen. The length test skips refiltering when the query is already
                // empty.
                if (fragment.fromType == type) {
                    val search = fragment.searchData
                    if (search.value.length > 0) {
                        search.value = ""
                        fragment.filterVisibleMusic()
                    }
                }
            }
        }
    }
}
