/*
 * Replays a QuickMediaListCard call from stored arguments: two text lines, an index, previous,
 * next and toggle actions, a modifier, and playing and muted switches. invoke must receive a
 * Composer and then an Integer; it rebuilds the argument list in the card's order and returns
 * Unit.
 */
package com.garvovex.quick.edit.music.ui.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

public final class TrackCardContent implements ComposeCallbacks.ComposableContent {
    public final String title;
    public final String subtitle;
    public final int index;
    public final ComposeCallbacks.Action onPrevious;
    public final ComposeCallbacks.Action onNext;
    public final Modifier modifier;
    /**
     * playing and muted are final snapshot values taken when this object was built. Unlike a state
     * holder, they cannot change for this instance, so a new instance is needed to show a
     * different state.
     */
    public final boolean playing;
    public final ComposeCallbacks.Action onToggle;
    public final boolean muted;
    public final int changed;
    public final int flags;
    public TrackCardContent(String title, String subtitle, int index, ComposeCallbacks.Action onPrevious, ComposeCallbacks.Action onNext, Modifier modifier, boolean playing, ComposeCallbacks.Action onToggle, boolean muted, int changed, int flags) {
        this.title = title;
        this.subtitle = subtitle;
        this.index = index;
        this.onPrevious = onPrevious;
        this.onNext = onNext;
        this.modifier = modifier;
        this.playing = playing;
        this.onToggle = onToggle;
        this.muted = muted;
        this.changed = changed;
        this.flags = flags;
    }
    @Override
    public final Object invoke(Object a, Object b) {
        String title = this.title;
        String subtitle = this.subtitle;
        int index = this.index;
        ComposeCallbacks.Action onPrevious = this.onPrevious;
        ComposeCallbacks.Action onNext = this.onNext;
        Modifier modifier = this.modifier;
        boolean playing = this.playing;
        ComposeCallbacks.Action onToggle = this.onToggle;
        boolean muted = this.muted;
        int flags = this.flags;
        ((Integer) b).intValue();
        // The Integer argument is unboxed only as a type check. changed gets bit 0 set and is
        // normalized before the call, while flags is passed as stored.
        QuickStudioUiKt.QuickMediaListCard(title, subtitle, index, onPrevious, onNext, modifier, playing, onToggle, muted, (Composer) a, RecomposeScopeImplKt.updateChangedFlags(changed | 1), flags);
        return Unit.INSTANCE;
    }
}
