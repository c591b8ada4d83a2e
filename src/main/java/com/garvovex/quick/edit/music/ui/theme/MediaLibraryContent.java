/*
 * Records one MediaLibraryListViewKt.MediaLibraryListView call so Compose can re-issue it when the
 * list's scope restarts: scroll state, items, loading and selection flags, selected index, colors,
 * and item click and long-click handlers. Invoke supplies the current Composer, sets the force bit
 * on the changed mask and forwards extraMask unchanged.
 */
package com.garvovex.quick.edit.music.ui.theme;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;

public final class MediaLibraryContent implements Callbacks.Callback2 {
    public final Callbacks.Callback0 colors;
    public final int extraMask;
    public final boolean isLoading;
    public final List items;
    /**
     * The same LazyListState object goes back on each replay, so the scroll position it holds
     * carries over.
     */
    public final LazyListState listState;
    public final Callbacks.Callback1 onItemClick;
    public final Callbacks.Callback1 onItemLongClick;
    public final boolean selected;
    /**
     * Passed through without any check against the size of items.
     */
    public final int selectedIndex;
    public final int changed;

    public MediaLibraryContent(LazyListState lazyListState, List list, boolean z, boolean z2, int i, Callbacks.Callback0 callback0, Callbacks.Callback1 callback1, Callbacks.Callback1 callback12, int i2, int i3) {
        this.listState = lazyListState;
        this.items = list;
        this.isLoading = z;
        this.selected = z2;
        this.selectedIndex = i;
        this.colors = callback0;
        this.onItemClick = callback1;
        this.onItemLongClick = callback12;
        this.changed = i2;
        this.extraMask = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        MediaLibraryListViewKt.MediaLibraryListView(this.listState, this.items, this.isLoading, this.selected, this.selectedIndex, this.colors, this.onItemClick, this.onItemLongClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.extraMask);
        return Unit.INSTANCE;
    }
}
