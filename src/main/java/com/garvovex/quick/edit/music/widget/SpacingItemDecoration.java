/*
 * Abstract base for RecyclerView spacing rules that holds fixed horizontal and vertical spacing.
 * Subclasses turn this spacing into item offsets in getItemOffsets, and onDraw is their hook for
 * painting on the parent's canvas.
 */
package com.garvovex.quick.edit.music.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SpacingItemDecoration {
    public final int horizontalSpacing;
    public final int verticalSpacing;

    public SpacingItemDecoration(int horizontalSpacing, int verticalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    /**
     * 设置item的偏移量区域（即该item距离item之间的距离）
     */
    public abstract void getItemOffsets(Rect outRect, View view, RecyclerView parent);

    public abstract void onDraw(Canvas c, RecyclerView parent);
}
