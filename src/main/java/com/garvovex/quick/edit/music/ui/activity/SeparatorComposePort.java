/*
 * Re-invokes one composable method of an AudioSeparatorActivity when Compose recomposes that
 * scope, handing over the new Composer and the flags captured at construction. Each instance is
 * bound to one target through its caseId, so the same class covers four restart scopes of the
 * activity. Every branch casts composerArg to Composer, so an argument of another type fails with
 * ClassCastException before any UI call is made.
 */
package com.garvovex.quick.edit.music.ui.activity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class SeparatorComposePort implements Callbacks.BiAction {
    public final int caseId;
    public final AudioSeparatorActivity activity;
    public final int changeFlags;

    /**
     * The parameter order is flags, caseId, activity, and both ints are plain int. Swapping them
     * would select a different composable or pass the wrong flags, with no error raised.
     */
    public SeparatorComposePort(int flags, int caseId, AudioSeparatorActivity audioSeparatorActivity) {
        this.caseId = caseId;
        this.activity = audioSeparatorActivity;
        this.changeFlags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        int id = this.caseId;
        AudioSeparatorActivity audioSeparatorActivity = this.activity;
        // In every branch the stored flags are ORed with 1 before updateChangedFlags, so each
        // re-run is forced rather than skipped.
        int flags = this.changeFlags;
        // Case 0 re-runs showProgressDialog, case 1 setContentView and case 2 showSelectView. Any
        // other id, including negative ones, falls to InitMusicControl.
        switch (id) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                audioSeparatorActivity.showProgressDialog(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
            case 1:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                audioSeparatorActivity.setContentView(composer2, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
            case 2:
                Composer composer3 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                audioSeparatorActivity.showSelectView(composer3, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
            default:
                Composer composer4 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                audioSeparatorActivity.InitMusicControl(composer4, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
        }
    }
}
