/*
 * Provides the no-argument actions of the voice AI screen, chosen by a selector fixed at
 * construction and all returning Unit. Each action either finishes the activity or sets the
 * templateDialog or saveTemplate state holder directly with setValue.
 */
package com.garvovex.quick.edit.music.ui.activity;

import kotlin.Unit;

public final class VoiceAIActionLambda implements Callbacks.Function0 {
    public final int selector;
    public final VoiceAIActivity activity;

    public VoiceAIActionLambda(VoiceAIActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int selector = this.selector;
        VoiceAIActivity activity = this.activity;
        switch (selector) {
            case 0: {
                int defaultState = VoiceAIActivity.DEFAULT_STATE;
                activity.finish();
                return unit;
            }
            case 1: {
                activity.templateDialog.setValue(Boolean.TRUE);
                return unit;
            }
            case 2: {
                activity.templateDialog.setValue(Boolean.FALSE);
                return unit;
            }
            // Selectors 3 and 4 have the same effect: both set saveTemplate to false.
            case 3: {
                activity.saveTemplate.setValue(Boolean.FALSE);
                return unit;
            }
            case 4: {
                activity.saveTemplate.setValue(Boolean.FALSE);
                return unit;
            }
            // Any selector above 4 or below 0 sets saveTemplate to true.
            default: {
                activity.saveTemplate.setValue(Boolean.TRUE);
                return unit;
            }
        }
    }
}
