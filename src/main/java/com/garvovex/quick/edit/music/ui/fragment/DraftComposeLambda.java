/*
 * Holds a DraftFragment, a captured set of changed flags and a kind, and on each invocation with a
 * Composer re-enters the fragment composable that the kind names, returning Unit from every
 * branch. The value of the second argument is unboxed but ignored. The fragment method receives
 * the captured flags with bit 0 set, passed through updateChangedFlags. An unknown kind is not
 * rejected; it falls through to OperationDialog.
 */
package com.garvovex.quick.edit.music.ui.fragment;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for DraftFragment composables, chosen by kind: 0 MainView, 1 showDeleteDialog,
 * 2 InitHistoryView, 3 ShowRenameDialog, any other value OperationDialog.
 */
public final class DraftComposeLambda implements Function2 {
    /**
     * These fields are final and set once, so an instance always targets the same fragment and
     * composable with the same flags.
     */
    public final DraftFragment fragment;
    public final int changedBits;
    public final int kind;

    public DraftComposeLambda(DraftFragment draftFragment, int changed, int kind) {
        this.kind = kind;
        this.fragment = draftFragment;
        this.changedBits = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        int kind = this.kind;
        DraftFragment draftFragment = this.fragment;
        int changed = this.changedBits;
        switch (kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // With changedBits 4, the fragment receives updateChangedFlags(5); every branch
                // makes the same adjustment.
                draftFragment.MainView(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                draftFragment.showDeleteDialog(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                draftFragment.InitHistoryView(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            }
            case 3: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                draftFragment.ShowRenameDialog(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                draftFragment.OperationDialog(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            }
        }
    }
}
