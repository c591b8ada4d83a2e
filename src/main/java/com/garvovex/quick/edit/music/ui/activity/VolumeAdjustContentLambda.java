/*
 * Exposes the volume adjust activity's two composable sections through the two-argument callback
 * type, with a selector fixed at construction. Here selector 0 runs mainContent and any other
 * value runs secondaryContent, the reverse of the speed-pitch and modulation callbacks. The flags
 * get their lowest bit set and pass through updateChangedFlags, and the second argument is unboxed
 * and ignored.
 */
package com.garvovex.quick.edit.music.ui.activity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class VolumeAdjustContentLambda implements Callbacks.Function2 {
    public final int selector;
    public final VolumeAdjustActivity activity;
    public final int flags;

    public VolumeAdjustContentLambda(VolumeAdjustActivity volumeAdjustActivity, int i, int selector) {
        this.selector = selector;
        this.activity = volumeAdjustActivity;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        int selector = this.selector;
        Unit unit = Unit.INSTANCE;
        VolumeAdjustActivity volumeAdjustActivity = this.activity;
        int i = this.flags;
        switch (selector) {
            case 0: {
                Composer composer = (Composer) arg1;
                ((Integer) arg2).intValue();
                volumeAdjustActivity.mainContent(composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unit;
            }
            // Any selector other than 0 renders secondaryContent.
            default: {
                Composer composer = (Composer) arg1;
                ((Integer) arg2).intValue();
                volumeAdjustActivity.secondaryContent(composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unit;
            }
        }
    }
}
