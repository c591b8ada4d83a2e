/*
 * Replays ExpandablePanelKt.ExpandablePanel with the colour, elevation, paddings, state holders
 * and click callback captured at construction. invoke casts its first argument to Composer, makes
 * the call and returns Unit. The three MutableState objects are passed by reference, not copied,
 * so any writes the panel makes to the expanded, visible or selected state reach whoever created
 * them. The stored change masks travel with the values, so Compose can tell which inputs it
 * already knows.
 */
package com.garvovex.quick.edit.music.widget;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class ExpandablePanelComposable implements CallbackTypes.Action2 {
    public final long $color;
    public final PaddingValues $contentPadding;
    public final PaddingValues $iconPadding;
    public final MutableState $expandedState;
    public final CallbackTypes.Producer $onClick;
    public final float $elevation;
    public final PaddingValues $itemPadding;
    /**
     * These state holders are shared with the creator of this object; only the references are
     * final, not their contents.
     */
    public final MutableState $visibleState;
    public final MutableState $selectedState;
    public final int changed;
    public final int changed1;

    public ExpandablePanelComposable(long color, float elevation, PaddingValues contentPadding, PaddingValues iconPadding, PaddingValues itemPadding, MutableState expandedState, MutableState visibleState, MutableState selectedState, CallbackTypes.Producer onClick, int changed, int changed1) {
        this.$color = color;
        this.$elevation = elevation;
        this.$contentPadding = contentPadding;
        this.$iconPadding = iconPadding;
        this.$itemPadding = itemPadding;
        this.$expandedState = expandedState;
        this.$visibleState = visibleState;
        this.$selectedState = selectedState;
        this.$onClick = onClick;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        long color = this.$color;
        float elevation = this.$elevation;
        PaddingValues contentPadding = this.$contentPadding;
        PaddingValues iconPadding = this.$iconPadding;
        PaddingValues itemPadding = this.$itemPadding;
        int changed1 = this.changed1;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Only the first mask gets bit 0 set before updateChangedFlags, which forces the panel to
        // run. changed1 is handed over unchanged.
        ExpandablePanelKt.ExpandablePanel(color, elevation, contentPadding, iconPadding, itemPadding, this.$expandedState, this.$visibleState, this.$selectedState, this.$onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), changed1);
        return Unit.INSTANCE;
    }
}
