/*
 * Restarts FileConverterActivity.renderFilterOption for one filter entry, replaying the filter
 * info, enabled flag and callback captured at construction.
 */
package com.garvovex.quick.edit.music.ui.activity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garvovex.quick.edit.music.bean.MusicFilterInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FilterOptionComposeLambda implements Function2 {
    public final boolean enabled;
    public final Function0 callback;
    public final FileConverterActivity activity;
    public final MusicFilterInfo filterInfo;
    /**
     * Mask from the constructor. Invoke ORs in bit 0 and passes the result through
     * updateChangedFlags, ignoring the changed argument.
     */
    public final int flags;

    public FilterOptionComposeLambda(FileConverterActivity activity, MusicFilterInfo filterInfo, boolean enabled,
            Function0 callback, int flags) {
        this.activity = activity;
        this.filterInfo = filterInfo;
        this.enabled = enabled;
        this.callback = callback;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        FileConverterActivity activity = this.activity;
        MusicFilterInfo filterInfo = this.filterInfo;
        boolean enabled = this.enabled;
        Function0 callback = this.callback;
        int updatedFlags = this.flags | 1;
        // The cast requires the first invoke argument to be a Composer. The return value is always
        // Unit.
        activity.renderFilterOption(filterInfo, enabled, callback, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(updatedFlags));
        return Unit.INSTANCE;
    }
}
