/*
 * Replays one of three composables, chosen by the stored variant, with the same captured
 * arguments: two strings, a long, a payload and two changed-bits words. Variant 0 calls InfoStrip,
 * 1 calls sectionTitle, and any other value calls QuickPreviewPanel. The payload's runtime type
 * must match the chosen target.
 */
package com.garvovex.quick.edit.music.ui.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

public final class TextComposable implements Callbacks.ComposeBlock {
    // Selects which call site this shared lambda class serves.
    public final int variant;
    public final Object payload;
    public final long size;
    public final String text1;
    public final String text2;
    public final int changedFlags;
    public final int changedFlags2;

    /**
     * The variant comes last in the argument list but is stored first. The payload is kept as
     * Object because its type differs per target.
     */
    public TextComposable(String str, String str2, long j, Object obj, int i, int i2, int i3) {
        this.variant = i3;
        this.text1 = str;
        this.text2 = str2;
        this.size = j;
        this.payload = obj;
        this.changedFlags = i;
        this.changedFlags2 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object i) {
        Composer composer = (Composer) obj;
        ((Integer) i).intValue();
        Unit unit = Unit.INSTANCE;
        int i2 = this.variant;
        int i3 = this.changedFlags;
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(i3 | 1);
        Object obj2 = this.payload;
        String str = this.text1;
        String str2 = this.text2;
        switch (i2) {
            case 0:
                // For variants 0 and 1 the payload is cast to Modifier, so a payload of another
                // type throws ClassCastException here.
                QuickStudioUiKt.InfoStrip(str, str2, this.size, (Modifier) obj2, composer, updateChangedFlags, this.changedFlags2);
                return unit;
            case 1:
                QuickStudioUiKt.sectionTitle(str, str2, this.size, (Modifier) obj2, composer, updateChangedFlags, this.changedFlags2);
                return unit;
            default:
                // Here the payload is cast to ComposeBlock instead.
                QuickStudioUiKt.QuickPreviewPanel(str, str2, this.size, (Callbacks.ComposeBlock) obj2, composer, updateChangedFlags, this.changedFlags2);
                return unit;
        }
    }
}
