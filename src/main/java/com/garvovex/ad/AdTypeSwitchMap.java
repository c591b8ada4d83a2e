/*
 * Builds a lookup table, once on first class load, from each AdType constant's ordinal to a fixed
 * case number (CSJ 1, GDT 2, ROM 3, NONE 4); the order differs from AdInitSwitchMap's.
 */
package com.garvovex.ad;

public abstract class AdTypeSwitchMap {
    public static final int[] $SwitchMap$com$garvovex$ad$AdType;

    static {
        int[] ordinals = new int[AdType.values().length];
        // Each slot is guarded on its own, so a constant missing from the loaded enum leaves its
        // slot at 0 instead of failing class initialization.
        try {
            ordinals[AdType.CSJ.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[AdType.GDT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[AdType.ROM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[AdType.NONE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$garvovex$ad$AdType = ordinals;
    }
}
