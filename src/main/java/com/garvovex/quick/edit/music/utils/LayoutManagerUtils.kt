/*
 * Walks a view hierarchy recursively and gives every RecyclerView that has a LinearLayoutManager a
 * SafeLinearLayoutManager with item prefetch turned off. The new manager keeps the old
 * orientation, reverse layout and stack-from-end settings. Other layout managers and plain views
 * are left as they are.
 */
package com.garvovex.quick.edit.music.utils

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.garvovex.quick.edit.music.widget.SafeLinearLayoutManager

object LayoutManagerUtils {
    // Walks the view tree, swapping in SafeLinearLayoutManager and turning off item prefetch
    @JvmStatic
    fun applySafeLayoutManager(view: View) {
        // RecyclerView is matched before ViewGroup, so a RecyclerView's own children, including
        // any lists nested in its items, are never visited.
        when (view) {
            is RecyclerView -> {
                // Any exception while swapping is swallowed, which leaves that RecyclerView
                // unchanged and does not stop the walk of its siblings.
                runCatching {
                    val current = view.layoutManager
                    when (current) {
                        is LinearLayoutManager -> {
                            if (current !is SafeLinearLayoutManager) {
                                val safe = SafeLinearLayoutManager(
                                    view.context,
                                    current.orientation,
                                    current.reverseLayout
                                ).apply {
                                    stackFromEnd = current.stackFromEnd
                                    isItemPrefetchEnabled = false
                                }
                                view.layoutManager = safe
                            } else {
                                // When the manager is already safe, only prefetch is switched off,
                                // so the existing instance and its state are kept.
                                current.apply {
                                    isItemPrefetchEnabled = false
                                }
                            }
                        }
                    }
                }
            }

            is ViewGroup -> {
                for (i in 0 until view.childCount) applySafeLayoutManager(view.getChildAt(i))
            }
        }
    }
}
