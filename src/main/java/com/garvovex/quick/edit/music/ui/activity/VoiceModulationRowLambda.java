/*
 * Runs optionButton again for one option row of the voice modulation activity. It passes the
 * captured row scope, level, label, enabled and selected flags and click action, along with the
 * Composer given as the first argument. The main flags get their lowest bit set and pass through
 * updateChangedFlags, while extraFlags go through untouched.
 */
package com.garvovex.quick.edit.music.ui.activity;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class VoiceModulationRowLambda implements Callbacks.Function2 {
    public final RowScope rowScope;
    public final int level;
    public final VoiceModulationActivity activity;
    public final boolean enabled;
    public final String label;
    public final int extraFlags;
    public final int flags;
    public final Callbacks.Function0 onClick;
    /**
     * Forwarded right after enabled, so the two booleans reach optionButton in constructor order.
     */
    public final boolean selected;

    public VoiceModulationRowLambda(VoiceModulationActivity activity, RowScope rowScope, int level, String label, boolean enabled, boolean selected, Callbacks.Function0 onClick, int flags, int extraFlags) {
        this.activity = activity;
        this.rowScope = rowScope;
        this.level = level;
        this.label = label;
        this.enabled = enabled;
        this.selected = selected;
        this.onClick = onClick;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        VoiceModulationActivity musicVoiceMorphActivity = this.activity;
        int defaultState = VoiceModulationActivity.DEFAULT_STATE;
        // Unlike the sibling callbacks, this one never unboxes the second argument, so its type is
        // not checked; only the cast of the first argument to Composer can fail.
        musicVoiceMorphActivity.optionButton(this.rowScope, this.level, this.label, this.enabled, this.selected, this.onClick, (Composer) arg1, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.extraFlags);
        return Unit.INSTANCE;
    }
}
