/*
 * Holds a separately built copy of the same AudioSourceMode ordinal table as
 * RecorderSourceModeMap: MIC_ONLY gives 1, MIC_AND_INTERNAL gives 2 and every other constant gives
 * 0, filled once when the class initializes.
 */
package com.garvovex.quick.edit.music.ui.activity;

// Maps AudioSourceMode ordinals to switch case labels.
public abstract class RecorderSourceModeMapAlt {
    public static final int[] $SwitchMap$com$garvovex$quick$edit$music$ui$activity$AudioRecorderActivity$AudioSourceMode;

    static {
        // Sized from values(), so every constant has a slot, including constants that get no entry
        // below.
        int[] map = new int[AudioRecorderActivity.AudioSourceMode.values().length];
        try {
            map[AudioRecorderActivity.AudioSourceMode.MIC_ONLY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[AudioRecorderActivity.AudioSourceMode.MIC_AND_INTERNAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garvovex$quick$edit$music$ui$activity$AudioRecorderActivity$AudioSourceMode = map;
    }
}
