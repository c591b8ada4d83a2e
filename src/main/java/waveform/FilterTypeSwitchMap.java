/*
 * Maps each QuickBiquadFilter.FilterType ordinal to a case number from 1 to 5, so a switch over
 * the filter type can branch on an int. Any constant not listed keeps the value 0.
 */
package waveform;

import com.garvovex.quick.edit.music.algorithm.QuickBiquadFilter;

// Switch case table for QuickBiquadFilter.FilterType, indexed by ordinal
public abstract class FilterTypeSwitchMap {
    public static final int[] $SwitchMap$com$garvovex$quick$edit$music$algorithm$QuickBiquadFilter$FilterType;

    static {
        // Sized from values().length, so every ordinal has a slot even when the enum gains
        // constants.
        int[] table = new int[QuickBiquadFilter.FilterType.values().length];
        // Each entry has its own try: a constant absent from the enum at run time throws
        // NoSuchFieldError, which is swallowed, leaving that slot 0 while the rest are still
        // filled.
        try {
            table[QuickBiquadFilter.FilterType.LOW_PASS.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            table[QuickBiquadFilter.FilterType.HIGH_PASS.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            table[QuickBiquadFilter.FilterType.BAND_PASS.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            table[QuickBiquadFilter.FilterType.NOTCH.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            table[QuickBiquadFilter.FilterType.PEAKING_EQ.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$garvovex$quick$edit$music$algorithm$QuickBiquadFilter$FilterType = table;
    }
}
