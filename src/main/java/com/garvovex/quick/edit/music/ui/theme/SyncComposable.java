/*
 * Captures the arguments for a QuickToolScaffold call and replays that call whenever invoke is
 * given a Composer. The arguments are title and artist text, a start and an end time, a source
 * URI, a looping switch, start and stop actions and a column content slot. The Integer second
 * argument is unboxed only to check its type, and the result is always Unit.
 */
package com.garvovex.quick.edit.music.ui.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class SyncComposable implements ComposeCallbacks.ComposableContent {
    public final String title;
    public final String artist;
    public final long startTime;
    public final long endTime;
    public final String sourceUri;
    /**
     * looping is a plain boolean snapshot taken at construction, so it stays the same on every
     * restart of this instance.
     */
    public final boolean looping;
    public final ComposeCallbacks.Action onStart;
    public final ComposeCallbacks.Action onStop;
    /**
     * onProgress is a content slot handed to the scaffold as is; invoke never calls it.
     */
    public final ComposeCallbacks.ColumnContent onProgress;
    public final int changed;
    public final int flags;
    public SyncComposable(String title, String artist, long startTime, long endTime, String sourceUri, boolean looping, ComposeCallbacks.Action onStart, ComposeCallbacks.Action onStop, ComposeCallbacks.ColumnContent onProgress, int changed, int flags) {
        this.title = title;
        this.artist = artist;
        this.startTime = startTime;
        this.endTime = endTime;
        this.sourceUri = sourceUri;
        this.looping = looping;
        this.onStart = onStart;
        this.onStop = onStop;
        this.onProgress = onProgress;
        this.changed = changed;
        this.flags = flags;
    }
    @Override
    public final Object invoke(Object a, Object b) {
        String title = this.title;
        String artist = this.artist;
        long startTime = this.startTime;
        long endTime = this.endTime;
        String sourceUri = this.sourceUri;
        boolean looping = this.looping;
        ComposeCallbacks.Action onStart = this.onStart;
        ComposeCallbacks.Action onStop = this.onStop;
        ComposeCallbacks.ColumnContent onProgress = this.onProgress;
        int flags = this.flags;
        ((Integer) b).intValue();
        // The Composer goes after the nine captured values. changed gets bit 0 set and is
        // normalized by updateChangedFlags, while flags passes through unchanged.
        QuickStudioUiKt.QuickToolScaffold(title, artist, startTime, endTime, sourceUri, looping, onStart, onStop, onProgress, (Composer) a, RecomposeScopeImplKt.updateChangedFlags(changed | 1), flags);
        return Unit.INSTANCE;
    }
}
