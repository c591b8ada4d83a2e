package com.garvovex.quick.edit.music.widget;

import android.view.View;
import android.view.ViewGroup;

public abstract class TagAdapter {
    /**
     * Each adapter has its own observable. notifyChanged makes every registered layout call
     * updateTags.
     */
    public final TagDataSetObservable dataSetObservable
            = new TagDataSetObservable();

    /**
     * Returns the number of cells in this view
     *
     * @return the number of cells in this {@link TagsLayout}
     */
    public abstract int getCount();

    /**
     * Creates a view for each cell
     *
     * @param pos    the index of this view in the list
     * @param parent the parent view
     * @return the cell
     */

    public abstract View getView(int pos, ViewGroup parent);
}
