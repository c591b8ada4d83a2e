/*
 * Margin layout params that add a gravity value, which is -1 when unset. Only the XML constructor
 * reads gravity, from index 0 of the TagsLayout_Layout styleable, and recycles the TypedArray
 * afterwards. The other constructors keep -1.
 */
package com.garvovex.quick.edit.music.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.garvovex.quick.edit.music.R;

public final class TagLayoutParams extends ViewGroup.MarginLayoutParams {
    public int gravity;

    public TagLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
        gravity = -1;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TagsLayout_Layout);
        gravity = a.getInt(0, -1);
        a.recycle();
    }

    public TagLayoutParams() {
        super(MATCH_PARENT, MATCH_PARENT);
        gravity = -1;
    }

    public TagLayoutParams(ViewGroup.LayoutParams params) {
        super(params);
        gravity = -1;
    }
}
