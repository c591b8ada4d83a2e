/*
 * Redraws a quick chip button on the voice AI activity by handing every captured value back to
 * quickChipButton, together with the Composer passed in as the first argument. Only the main flags
 * are adjusted, with the lowest bit set and then passed through updateChangedFlags. extraFlags go
 * through as captured, and the integer second argument is unboxed but otherwise ignored.
 */
package com.garvovex.quick.edit.music.ui.activity;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class QuickChipLambda implements Callbacks.Function2 {
    public final RowScope rowScope;
    public final VoiceAIActivity activity;
    public final boolean enabled;
    public final int extraFlags;
    public final int flags;
    public final String label;
    public final Callbacks.Function0 onClick;
    /**
     * This is the constructor's time argument, passed on unchanged as the third argument of
     * quickChipButton.
     */
    public final long amount;

    public QuickChipLambda(VoiceAIActivity voiceAIActivity, RowScope rowScope, String str, long time, boolean enabled, Callbacks.Function0 onClick, int flags, int extraFlags) {
        this.activity = voiceAIActivity;
        this.rowScope = rowScope;
        this.label = str;
        this.amount = time;
        this.enabled = enabled;
        this.onClick = onClick;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        VoiceAIActivity voiceAIActivity = this.activity;
        RowScope rowScope = this.rowScope;
        String str = this.label;
        long j = this.amount;
        boolean enabled = this.enabled;
        Callbacks.Function0 function0 = this.onClick;
        int i = this.flags;
        int extraFlags = this.extraFlags;
        Composer composer = (Composer) arg1;
        ((Integer) arg2).intValue();
        int defaultState = VoiceAIActivity.DEFAULT_STATE;
        voiceAIActivity.quickChipButton(rowScope, str, j, enabled, function0, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1), extraFlags);
        return Unit.INSTANCE;
    }
}
