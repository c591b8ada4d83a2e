package com.garvovex.quick.edit.music.utils

import android.view.View
import android.view.ViewGroup

/**
 * Applies LayoutManagerUtils.applySafeLayoutManager to each view added under the decor view.
 */
class SafeHierarchyChangeListener : ViewGroup.OnHierarchyChangeListener {
    override fun onChildViewAdded(parent: View?, child: View?) {
        child?.let { LayoutManagerUtils.applySafeLayoutManager(it) }
    }

    override fun onChildViewRemoved(parent: View?, child: View?) {
    }
}
