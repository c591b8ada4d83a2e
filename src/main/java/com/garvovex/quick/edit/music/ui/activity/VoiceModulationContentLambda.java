/*
 * Lets the voice modulation activity's two composable sections be called through the two-argument
 * callback type: selector 0 runs secondaryContent and every other value runs mainContent. Each
 * call casts the first argument to Composer and unboxes the second without using it. The stored
 * flags, with the lowest bit set, pass through updateChangedFlags before the call.
 */
package com.garvovex.quick.edit.music.ui.activity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class VoiceModulationContentLambda implements Callbacks.Function2 {
    public final int selector;
    public final VoiceModulationActivity activity;
    public final int flags;

    /**
     * The second parameter is the changed-flags word and the third is the selector, the same order
     * as the other content callbacks in this package.
     */
    public VoiceModulationContentLambda(VoiceModulationActivity voiceModulationActivity, int i, int selector) {
        this.selector = selector;
        this.activity = voiceModulationActivity;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        int selector = this.selector;
        Unit unit = Unit.INSTANCE;
        VoiceModulationActivity voiceModulationActivity = this.activity;
        int i = this.flags;
        switch (selector) {
            case 0: {
                Composer composer = (Composer) arg1;
                ((Integer) arg2).intValue();
                int defaultState = VoiceModulationActivity.DEFAULT_STATE;
                voiceModulationActivity.secondaryContent(composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unit;
            }
            // Reached by any selector other than 0.
            default: {
                Composer composer = (Composer) arg1;
                ((Integer) arg2).intValue();
                int defaultState = VoiceModulationActivity.DEFAULT_STATE;
                voiceModulationActivity.mainContent(composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unit;
            }
        }
    }
}
