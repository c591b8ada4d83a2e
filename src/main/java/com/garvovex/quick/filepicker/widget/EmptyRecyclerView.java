/*
 * A RecyclerView that shows emptyView in place of itself while its adapter is empty. One
 * EmptyViewObserver, built with this view, is moved from the old adapter to the new one in
 * setAdapter. The observer is told onChanged on each adapter swap and on each setEmptyView.
 */
package com.garvovex.quick.filepicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import observer.EmptyViewObserver;

/**
 * A RecyclerView that shows emptyView instead of itself while its adapter has no items.
 */
public class EmptyRecyclerView extends RecyclerView {

    @Nullable
    public View emptyView;

    /**
     * The observer is unregistered from a replaced adapter, so that adapter's later changes no
     * longer reach this view.
     */
    private final EmptyViewObserver observer = new EmptyViewObserver(this);

    public EmptyRecyclerView(@NonNull Context context) {
        super(context);
    }

    public EmptyRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        Adapter old = getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        // Called directly so the empty state follows the new adapter, or the lack of one, at once,
        // without waiting for a data notification.
        observer.onChanged();
    }

    public void setEmptyView(@Nullable View emptyView) {
        this.emptyView = emptyView;
        // Updates at once, so a newly set empty view matches the current item count.
        observer.onChanged();
    }
}
