/*
 * Wraps the speed and pitch activity's two composable sections as a two-argument callback:
 * selector 0 runs secondaryContent and any other value runs mainContent. The first argument must
 * be the Composer and the second an Integer whose value is ignored. Before each call the stored
 * flags get their lowest bit set and pass through updateChangedFlags.
 */
package com.garvovex.quick.edit.music.ui.activity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

/**
 * 变速变调页面的 Compose 重组回调
 */
public final class SpeedPitchContentLambda implements Callbacks.Function2 {
    public final int selector;
    public final SpeedPitchActivity activity;
    public final int flags;

    public SpeedPitchContentLambda(SpeedPitchActivity activity, int flags, int selector) {
        this.selector = selector;
        this.activity = activity;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Unit unit = Unit.INSTANCE;
        int selector = this.selector;
        SpeedPitchActivity activity = this.activity;
        int flags = this.flags;
        switch (selector) {
            case 0: {
                Composer composer = (Composer) arg1;
                ((Integer) arg2).intValue();
                activity.secondaryContent(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
            }
            // Any selector other than 0 falls here, not only 1.
            default: {
                Composer composer = (Composer) arg1;
                ((Integer) arg2).intValue();
                activity.mainContent(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
            }
        }
    }
}
