/*
 * Lookup tables that turn ShadowMode and Handle enum constants into small fixed case numbers,
 * filled once when the class loads. Each array is indexed by ordinal: INSIDE and START map to 1,
 * OUTSIDE and END map to 2, and any other ordinal stays 0.
 */
package com.garvovex.quick.edit.music.widget;

public abstract class AudioCropRangeViewSwitchMaps {
    public static final int[] $SwitchMap$com$garvovex$quick$edit$music$widget$AudioCropRangeView$ShadowMode;
    public static final int[] $SwitchMap$com$garvovex$quick$edit$music$widget$AudioCropRangeView$Handle;

    static {
        int[] shadowModes = new int[AudioCropRangeView.ShadowMode.values().length];
        // A NoSuchFieldError is raised if the enum at run time lacks that constant. It is
        // swallowed here, so the entry simply stays 0.
        try {
            shadowModes[AudioCropRangeView.ShadowMode.INSIDE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            shadowModes[AudioCropRangeView.ShadowMode.OUTSIDE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garvovex$quick$edit$music$widget$AudioCropRangeView$ShadowMode = shadowModes;
        int[] handles = new int[AudioCropRangeView.Handle.values().length];
        try {
            handles[AudioCropRangeView.Handle.START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            handles[AudioCropRangeView.Handle.END.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garvovex$quick$edit$music$widget$AudioCropRangeView$Handle = handles;
    }
}
