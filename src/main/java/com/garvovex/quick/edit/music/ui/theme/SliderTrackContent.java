/*
 * Replays a QuickSliderTrack call with a stored amplitude, sync object, and start and end times,
 * using the Composer handed to invoke.
 */
package com.garvovex.quick.edit.music.ui.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class SliderTrackContent implements ComposeCallbacks.ComposableContent {
    public final float amplitude;
    public final SyncTypes.Sync sync;
    public final long startTime;
    public final long endTime;
    /**
     * This is the only mask here, because QuickSliderTrack takes no extra flags argument. invoke
     * passes this one on after setting bit 0.
     */
    public final int changed;
    public SliderTrackContent(float amplitude, SyncTypes.Sync sync, long startTime, long endTime, int changed) {
        this.amplitude = amplitude;
        this.sync = sync;
        this.startTime = startTime;
        this.endTime = endTime;
        this.changed = changed;
    }
    @Override
    public final Object invoke(Object a, Object b) {
        float amplitude = this.amplitude;
        SyncTypes.Sync sync = this.sync;
        long startTime = this.startTime;
        long endTime = this.endTime;
        ((Integer) b).intValue();
        QuickStudioUiKt.QuickSliderTrack(amplitude, sync, startTime, endTime, (Composer) a, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
