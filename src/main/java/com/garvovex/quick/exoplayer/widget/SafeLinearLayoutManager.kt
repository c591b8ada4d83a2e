/*
 * A LinearLayoutManager that catches exceptions thrown during layout and scrolling, prints their
 * stack trace and carries on instead of propagating them. Every constructor calls init, which
 * turns off item prefetch. Predictive item animations are reported as unsupported.
 */
package com.garvovex.quick.exoplayer.widget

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
        reverseLayout,
    ) {
        init()
    }

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int,
    ) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes,
    ) {
        init()
    }

    /**
     * This runs from each constructor, so prefetch is off whichever constructor is used.
     */
    private fun init() {
        isItemPrefetchEnabled = false
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        // On failure the layout pass ends early, leaving children as the partial layout left them.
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
    ): Int =
        try {
            super.scrollHorizontallyBy(dx, recycler, state)
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }

    override fun scrollVerticallyBy(
        dy: Int,
        recycler: RecyclerView.Recycler?,
        state: RecyclerView.State?,
    ): Int =
        try {
            super.scrollVerticallyBy(dy, recycler, state)
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }

    /**
     * Returning false keeps RecyclerView from running the pre-layout pass for predictive
     * animations.
     */
    override fun supportsPredictiveItemAnimations(): Boolean = false
}
