/*
 * Calls emptyAIVoiceTemplate on the voice AI activity again with the captured ratio and extraFlags
 * and the Composer received as the first argument. The stored flags get their lowest bit set and
 * pass through updateChangedFlags. The integer second argument is unboxed, which throws if it is
 * null or of another type, and its value is ignored.
 */
package com.garvovex.quick.edit.music.ui.activity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class VoiceAIEmptyTemplateLambda implements Callbacks.Function2 {
    public final VoiceAIActivity activity;
    public final int extraFlags;
    public final int flags;
    public final float ratio;

    public VoiceAIEmptyTemplateLambda(VoiceAIActivity voiceAIActivity, float ratio, int flags, int extraFlags) {
        this.activity = voiceAIActivity;
        this.ratio = ratio;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        ((Integer) arg2).intValue();
        int defaultState = VoiceAIActivity.DEFAULT_STATE;
        int oldArgs = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        float ratio = this.ratio;
        int extraFlags = this.extraFlags;
        this.activity.emptyAIVoiceTemplate(ratio, composer, oldArgs, extraFlags);
        return Unit.INSTANCE;
    }
}
