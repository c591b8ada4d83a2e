/*
 * Re-runs one of three composable render methods of FileConverterActivity when Compose restarts a
 * scope. The method is chosen by a fixed variant, and the call receives the stored flags.
 */
package com.garvovex.quick.edit.music.ui.activity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FileConverterComposeLambda implements Function2 {
    /**
     * Change mask given to the constructor. Each invoke reuses it instead of the incoming changed
     * argument.
     */
    public final int flags;
    public final int variant;
    public final FileConverterActivity activity;

    public FileConverterComposeLambda(FileConverterActivity activity, int flags, int variant) {
        this.variant = variant;
        this.activity = activity;
        this.flags = flags;
    }

    /**
     * The first argument must be a Composer or the cast throws ClassCastException. The result is
     * Unit in every branch.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        // Setting bit 0 keeps the restart from being skipped. Variant 0 maps to renderScanPreview and 1
        // to renderFilterDialog. Every other value, negatives included, maps to renderLoadingOverlay.
        switch (this.variant) {
            case 0:
                this.activity.renderScanPreview((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 1:
                this.activity.renderFilterDialog((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            default:
                this.activity.renderLoadingOverlay((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
