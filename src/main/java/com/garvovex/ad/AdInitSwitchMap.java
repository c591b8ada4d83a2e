/*
 * Builds a lookup table, once on first class load, from each AdInit constant's ordinal to a fixed
 * case number (GDT 1, CSJ 2, ROM 3, NONE 4), so a switch can branch on stable numbers.
 */
package com.garvovex.ad;

public abstract class AdInitSwitchMap {
    public static final int[] $SwitchMap$com$garvovex$ad$AdInit;

    static {
        int[] ordinals = new int[AdInit.values().length];
        // Each slot is guarded on its own, so a constant missing from the loaded enum leaves its
        // slot at 0 and class initialization still succeeds.
        try {
            ordinals[AdInit.GDT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[AdInit.CSJ.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[AdInit.ROM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[AdInit.NONE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$garvovex$ad$AdInit = ordinals;
    }
}
