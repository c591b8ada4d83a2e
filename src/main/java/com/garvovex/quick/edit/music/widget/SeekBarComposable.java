/*
 * Captures the arguments of one SeekBarViews.setSeekBar call so the call can be replayed as a
 * two-argument callback with a composer. The title, subtitle resource id, position, dragging
 * state, current-time holder, total length, slider value and seek callback are passed through
 * unchanged, along with the default mask. The flags argument given to invoke is ignored. The
 * captured $$changed, with bit 0 set, is normalized and used instead.
 */
package com.garvovex.quick.edit.music.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class SeekBarComposable implements CallbackTypes.Callback2 {
    public final String $title;
    public final int $subtitleRes;
    public final int $currentPosition;
    /**
     * This is stored by reference, so the replayed call receives the same MutableState instance
     * the caller created, not a snapshot of its value.
     */
    public final MutableState $isDragging;
    public final SyncTypes.SyncState $currentMs;
    /**
     * The timing values travel as long and float primitives and are fixed at construction because
     * the fields are final. Passing a newer value needs a new instance.
     */
    public final long $totalMs;
    public final float $value;
    public final CallbackTypes.ValueCallback $onSeek;
    public final int $$changed;
    public final int $$default;

    public SeekBarComposable(String title, int subtitleRes, int currentPosition, MutableState isDragging, SyncTypes.SyncState currentMs, long totalMs, float value, CallbackTypes.ValueCallback onSeek, int changed, int defaults) {
        this.$title = title;
        this.$subtitleRes = subtitleRes;
        this.$currentPosition = currentPosition;
        this.$isDragging = isDragging;
        this.$currentMs = currentMs;
        this.$totalMs = totalMs;
        this.$value = value;
        this.$onSeek = onSeek;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        final String title = this.$title;
        final int subtitleRes = this.$subtitleRes;
        final int currentPosition = this.$currentPosition;
        final MutableState isDragging = this.$isDragging;
        final SyncTypes.SyncState currentMs = this.$currentMs;
        final long totalMs = this.$totalMs;
        final float value = this.$value;
        final CallbackTypes.ValueCallback onSeek = this.$onSeek;
        final int defaults = this.$$default;
        final Composer composer = (Composer)composerArg;
        ((Integer)changedArg).intValue();
        SeekBarViews.setSeekBar(title, subtitleRes, currentPosition, isDragging, currentMs, totalMs, value, onSeek, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 0x1), defaults);
        return Unit.INSTANCE;
    }
}
