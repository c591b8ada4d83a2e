/*
 * Computes per-item spacing for a RecyclerView laid out by a StaggeredGridLayoutManager.
 * getItemOffsets estimates the item's row by counting span units before it and pads the first row
 * on the leading side. It splits the cross-axis spacing across columns by span index, and
 * full-span items get the full spacing on both sides. The protected constructor leaves both
 * spacings at 0.
 */
package com.garvovex.quick.edit.music.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public final class StaggeredSpacingItemDecoration extends SpacingItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent) {
        //每个item的index
        int position = parent.getChildAdapterPosition(view);
        StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) parent.getLayoutManager();
        //瀑布流布局返回的是StaggeredGridLayoutManager.LayoutParams
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        //总的列数
        int spanCount = layoutManager.getSpanCount();
        //item占多少列  如果占满一整列则占spanCount列，否则占1列 ps：spanSize属性只有GridLayoutManager才有，而StaggerGridLayoutManager只支持不规则item占满整列
        int spanSize = layoutParams.isFullSpan() ? layoutManager.getSpanCount() : 1;


        //计算当前item之前已排满的行数
        int i = 0;
        // spanCountNum counts filled rows and tempCnt counts the span units used in the current
        // row. Every earlier item is counted with the current item's spanSize.
        int spanCountNum = 0;
        int tempCnt = 0;
        while (i < position) {
            tempCnt += spanSize;
            if (tempCnt == spanCount) {
                tempCnt = 0;
                spanCountNum++;
            } else if (tempCnt > spanCount) {
                tempCnt = spanSize;
                spanCountNum++;

            }
            i++;

        }
        //加上当前item自身
        tempCnt += spanSize;

        // An item that does not fit in the remaining span units starts a new row. For example,
        // with spanCount 2, spanSize 1 and position 2, the loop ends with spanCountNum 1 and
        // tempCnt 0, so the item is in row 1 and gets no top spacing.
        if (tempCnt > spanCount) {
            spanCountNum++;
        }

        //判断是否为竖排
        if (layoutManager.getOrientation() == StaggeredGridLayoutManager.VERTICAL) {
            //第一排加padding
            if (spanCountNum == 0) {
                outRect.top = verticalSpacing;
            }
            outRect.bottom = verticalSpacing;

            if (layoutParams.isFullSpan()) {//占满一行 左右实际间隔等于horizontalSpacing
                outRect.left = horizontalSpacing;
                outRect.right = horizontalSpacing;
                return;
            }
            //按所在列分配左右间隔
            int spanIndex = layoutParams.getSpanIndex();                outRect.left = (int) ((spanCount - spanIndex) / (float) spanCount * horizontalSpacing);
            outRect.right = (int) ((float) horizontalSpacing * (spanCount + 1) / spanCount - outRect.left);
        } else {  //横排  规则与竖排反之
            if (spanCountNum == 0) {
                outRect.left = horizontalSpacing;
            }
            outRect.right = horizontalSpacing;
            if (layoutParams.isFullSpan()) {
                outRect.top = verticalSpacing;
                outRect.bottom = verticalSpacing;
                return;
            }
            int spanIndex = layoutParams.getSpanIndex();
            // Same split as in the vertical branch, applied to top and bottom using
            // verticalSpacing.
            outRect.top = (int) ((spanCount - spanIndex) / (float) spanCount * verticalSpacing);
            outRect.bottom = (int) ((float) verticalSpacing * (spanCount + 1) / spanCount - outRect.top);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {

    }

    protected StaggeredSpacingItemDecoration() {
        super(0, 0);
    }
}
