/*
 * A LinearLayoutManager that catches exceptions from layout and scrolling and prints their stack
 * traces. A failed scroll reports 0 pixels consumed. Every constructor turns off item prefetch,
 * and predictive item animations are disabled.
 */
package com.garvovex.quick.edit.music.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

open class SafeLinearLayoutManager : LinearLayoutManager {
    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, orientation: Int, reverseLayout: Boolean) : super(
        context,
        orientation,
        reverseLayout
    ) {
        init()
    }

    constructor(
        context: Context?, attrs: AttributeSet?, defStyleAttr: Int,
        defStyleRes: Int,
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        init()
    }

    private fun init() {
        // Each constructor calls this after super construction, so prefetch stays off whichever
        // constructor is used.
        isItemPrefetchEnabled = false
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun scrollHorizontallyBy(
        dx: Int,
        recycler: RecyclerView.Recycler?,
        state: RecyclerView.State?,
    ): Int {
        return try {
            super.scrollHorizontallyBy(dx, recycler, state)
        } catch (e: Exception) {
            e.printStackTrace()
            // Returning 0 makes RecyclerView treat the failed scroll as having moved nothing.
            0
        }
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        return try {
            super.scrollVerticallyBy(dy, recycler, state)
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    override fun supportsPredictiveItemAnimations(): Boolean {
        // With false, RecyclerView skips the pre-layout pass that predictive change animations
        // need.
        return false
    }
}
