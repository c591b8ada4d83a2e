/*
 * Wraps one of four VoiceAIActivity composables as a two-argument function so that it can be
 * invoked again with a Composer. The kind chosen at construction selects the target: 0 is
 * showDelete, 1 is showTemplate, 2 is setEditTextView, and any other value is
 * showSaveTemplateDialog. The changed bits captured once are reused on every call in place of the
 * second argument.
 */
package com.garvovex.quick.edit.music.ui.activity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

public final class VoiceAiContentLambda implements Function2 {
    public final VoiceAIActivity activity;
    public final int changedBits;
    public final int kind;

    public VoiceAiContentLambda(VoiceAIActivity activity, int changed, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.changedBits = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        int kind = this.kind;
        VoiceAIActivity activity = this.activity;
        int changed = this.changedBits;
        switch (kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int key = VoiceAIActivity.contentKey;
                // Bit 0 is set on the captured flags before updateChangedFlags, so for changedBits
                // 0 the callee receives updateChangedFlags(1). All four branches make the same
                // adjustment.
                activity.showDelete(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int key = VoiceAIActivity.contentKey;
                activity.showTemplate(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int key = VoiceAIActivity.contentKey;
                activity.setEditTextView(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int key = VoiceAIActivity.contentKey;
                activity.showSaveTemplateDialog(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            }
        }
    }
}
