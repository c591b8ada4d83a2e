/*
 * Re-runs one of FileManagerActivity's composable render methods when Compose restarts a scope,
 * picking the method from the variant fixed at construction. Each call passes the composer through
 * and derives the change mask from the stored flags, not from the incoming changed argument.
 */
package com.garvovex.quick.edit.music.ui.activity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FileManagerComposeLambda implements Function2 {
    /**
     * Change mask captured in the constructor. Bit 0 is set on every invoke so the restarted call
     * is not skipped.
     */
    public final int flags;
    /**
     * Selects the target method. Distinct values share a method: 1 and 2 both reach renderTabs,
     * and 5 and 6 both reach renderFooter.
     */
    public final int variant;
    public final FileManagerActivity activity;

    public FileManagerComposeLambda(FileManagerActivity activity, int flags, int variant) {
        this.variant = variant;
        this.activity = activity;
        this.flags = flags;
    }

    // Restarts the matching composable of FileManagerActivity on recomposition
    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.variant) {
            case 0: {
                this.activity.renderHeader((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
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
                this.activity.renderList((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            case 4: {
                this.activity.renderToolbar((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            case 5: {
                this.activity.renderFooter((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            case 6: {
                this.activity.renderFooter((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            case 7: {
                this.activity.renderEmptyState((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            // Any variant outside 0 to 7, including negatives, falls through to renderScreen, so
            // every int value renders some method.
            default: {
                this.activity.renderScreen((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
