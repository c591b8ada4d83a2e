/*
 * Re-runs one of MainActivity's composable render methods when Compose restarts a scope, with the
 * method chosen by the variant given at construction. The composer is passed through, and the
 * change mask is always built from the stored flags with bit 0 set. The changed argument is not
 * read.
 */
package com.garvovex.quick.edit.music.ui.activity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MainActivityComposeLambda implements Function2 {
    /**
     * Change mask captured once in the constructor and reused on every restart.
     */
    public final int flags;
    /**
     * Maps 0 to renderSplash, 1 and 2 to renderTabs, 3 to renderHeader, 4 and 5 to renderBody, and
     * 6 to renderOverlay.
     */
    public final int variant;
    public final MainActivity activity;

    public MainActivityComposeLambda(MainActivity activity, int flags, int variant) {
        this.variant = variant;
        this.activity = activity;
        this.flags = flags;
    }

    // Restarts the matching composable of MainActivity on recomposition
    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.variant) {
            case 0: {
                this.activity.renderSplash((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                this.activity.renderTabs((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                this.activity.renderTabs((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            case 3: {
                this.activity.renderHeader((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            case 4: {
                this.activity.renderBody((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            case 5: {
                this.activity.renderBody((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            case 6: {
                this.activity.renderOverlay((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            // Every other value, such as 7 or -1, reaches renderFooter.
            default: {
                this.activity.renderFooter((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
