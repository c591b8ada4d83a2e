/*
 * Observer for VideoFilesFragment that handles leave and search events according to kind. Kind 0
 * leaves the screen, kind 1 applies a query, and any other kind clears it. Search events are Pairs
 * of (fromType, text) filtered by the fragment's fromType. Rows are redrawn through
 * renderVideoRows after each query change.
 */
package com.garvovex.quick.edit.music.ui.fragment

import android.content.Intent
import androidx.lifecycle.Observer
import com.garvovex.quick.edit.music.ui.activity.MainActivity

class VideoFilesObserver(
    val fragment: VideoFilesFragment,
    val kind: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val state = value as Int?
                if (fragment.isResumed) {
                    // State 1 finishes the host activity. Null or any other value goes home,
                    // through MainActivity.navigateHome or a home intent.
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
            1 -> {
                val state = value as Pair<*, *>
                val type = state.first as Int
                // Both the type match and the resumed state are required. For example, Pair(1,
                // "clip") reaches only the visible fragment whose fromType is 1.
                if (fragment.fromType == type) {
                    if (fragment.isResumed) {
                        val content = state.second as String
                        fragment.searchQuery = content
                        fragment.renderVideoRows()
                    }
                }
            }
            else -> {
                val state = value as Pair<*, *>
                val type = state.first as Int
                if (fragment.fromType == type) {
                    val query = fragment.searchQuery
                    // Skips the redraw when there is no query to clear. Unlike applying a query,
                    // clearing works even when the fragment is not resumed.
                    if (query.length > 0) {
                        fragment.searchQuery = ""
                        fragment.renderVideoRows()
                    }
                }
            }
        }
    }
}
