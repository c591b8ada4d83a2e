/*
 * Re-invokes one composable method of an AudioReverseActivity when Compose asks that scope to
 * recompose. It passes along the Composer it receives and the change flags stored at construction.
 * The caseId set in the constructor decides the target for the object's lifetime, so this one
 * class serves three separate restart scopes.
 */
package com.garvovex.quick.edit.music.ui.activity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ReverseComposePort implements Callbacks.BiAction {
    public final int caseId;
    public final AudioReverseActivity activity;
    /**
     * Flags from the original call; each branch ORs in bit 0, Compose's force flag, and remaps
     * them with updateChangedFlags before passing them on.
     */
    public final int changeFlags;

    /**
     * Arguments arrive as activity, flags, caseId, unlike SeparatorComposePort, which takes the
     * flags first.
     */
    public ReverseComposePort(AudioReverseActivity audioReverseActivity, int flags, int caseId) {
        this.caseId = caseId;
        this.activity = audioReverseActivity;
        this.changeFlags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        int id = this.caseId;
        AudioReverseActivity audioReverseActivity = this.activity;
        int flags = this.changeFlags;
        // Case 0 re-runs ShowUpendDialog and case 1 re-runs SetSelectUpend. Any other id,
        // including negative ones, re-runs SetMusicPlayView.
        switch (id) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                audioReverseActivity.ShowUpendDialog(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
            case 1:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                audioReverseActivity.SetSelectUpend(composer2, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
            default:
                Composer composer3 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                audioReverseActivity.SetMusicPlayView(composer3, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
        }
    }
}
