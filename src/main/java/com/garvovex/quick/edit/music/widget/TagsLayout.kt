package com.garvovex.quick.edit.music.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children

/**
 * Shows its adapter's tag views in rows, left to right, starting a new row when the next tag does
 * not fit; spacingH lies between tags of a row and spacingV between rows (pixels).
 */
class TagsLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewGroup(context, attrs) {

    private var spacingH = 0
    private var spacingV = 0
    private var adapter: TagAdapter? = null
    private val observer = TagDataObserver(this)

    fun setSpacingOrientationH(spacing: Int) {
        spacingH = spacing
        requestLayout()
    }

    fun setSpacingOrientationV(spacing: Int) {
        spacingV = spacing
        requestLayout()
    }

    fun setAdapter(adapter: TagAdapter) {
        this.adapter?.dataSetObservable?.unregisterObserver(observer)
        this.adapter = adapter
        adapter.dataSetObservable.registerObserver(observer)
        updateTags()
    }

    /** Rebuilds one child per adapter item. */
    fun updateTags() {
        removeAllViews()
        val adapter = adapter ?: return
        for (i in 0 until adapter.count) addView(adapter.getView(i, this))
    }

    /** Places the visible children in rows and answers the height used; [place] lays them out. */
    private fun flow(maxWidth: Int, place: Boolean): Pair<Int, Int> {
        var x = 0
        var y = 0
        var rowHeight = 0
        var widest = 0
        for (child in children) {
            if (child.visibility == View.GONE) continue
            if (x > 0 && x + child.measuredWidth > maxWidth) {
                x = 0
                y += rowHeight + spacingV
                rowHeight = 0
            }
            if (place) {
                child.layout(paddingLeft + x, paddingTop + y, paddingLeft + x + child.measuredWidth, paddingTop + y + child.measuredHeight)
            }
            widest = maxOf(widest, x + child.measuredWidth)
            x += child.measuredWidth + spacingH
            rowHeight = maxOf(rowHeight, child.measuredHeight)
        }
        return widest to y + rowHeight
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        val maxWidth = if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE
        else MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        val (width, height) = flow(maxWidth, false)
        setMeasuredDimension(
            resolveSize(width + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(height + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        flow(r - l - paddingLeft - paddingRight, true)
    }
}
