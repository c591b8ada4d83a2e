/*
 * Re-enters one of MineFragment's composables: kind 0 is ShowLoading, 1 is UserInfo, and any other
 * value is InitBottomContent. Each call casts the first argument to Composer, unboxes and discards
 * the second, and passes the fragment the captured changed flags with bit 0 set through
 * updateChangedFlags, returning Unit.
 */
package com.garvovex.quick.edit.music.ui.fragment;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

public final class MineComposeLambda implements Function2 {
    /**
     * These fields are fixed at construction, so repeated invocations target the same fragment
     * with the same flags.
     */
    public final MineFragment fragment;
    public final int changedBits;
    public final int kind;

    public MineComposeLambda(MineFragment mineFragment, int changed, int kind) {
        this.kind = kind;
        this.fragment = mineFragment;
        this.changedBits = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        int kind = this.kind;
        MineFragment mineFragment = this.fragment;
        int changed = this.changedBits;
        switch (kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int key = MineFragment.contentKey;
                // Example: changedBits 0 is passed to ShowLoading as updateChangedFlags(1);
                // UserInfo and InitBottomContent receive the same adjustment.
                mineFragment.ShowLoading(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int key = MineFragment.contentKey;
                mineFragment.UserInfo(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            }
            // Any kind other than 0 or 1, such as 2 or -1, renders InitBottomContent.
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int key = MineFragment.contentKey;
                mineFragment.InitBottomContent(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            }
        }
    }
}
