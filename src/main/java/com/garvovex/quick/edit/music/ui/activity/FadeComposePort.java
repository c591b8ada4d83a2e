/*
 * Re-invokes one of two composable render methods of an AudioFadeActivity when Compose asks that
 * scope to recompose, using the activity and the change flags stored at construction. The caseId
 * set in the constructor fixes the target for the object's whole life: 0 selects
 * renderExportProgress, and any other value, negative ones included, selects renderPlaybackDeck.
 */
package com.garvovex.quick.edit.music.ui.activity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class FadeComposePort implements Callbacks.BiAction {
    public final int caseId;
    public final AudioFadeActivity activity;
    /**
     * Flags from the original call; invoke ORs in bit 0, the force bit in Compose's changed flags,
     * and remaps them through updateChangedFlags so the replayed call is not skipped.
     */
    public final int changeFlags;

    public FadeComposePort(AudioFadeActivity audioFadeActivity, int flags, int caseId) {
        this.caseId = caseId;
        this.activity = audioFadeActivity;
        this.changeFlags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        int flags = this.changeFlags;
        int id = this.caseId;
        AudioFadeActivity audioFadeActivity = this.activity;
        switch (id) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                audioFadeActivity.renderExportProgress(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
            default:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                audioFadeActivity.renderPlaybackDeck(composer2, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
        }
    }
}
