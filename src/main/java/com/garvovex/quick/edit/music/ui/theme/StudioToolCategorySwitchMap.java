/*
 * Builds a lookup from each StudioToolCategory ordinal to a small int label. It is filled once,
 * when the class is initialized, so switch code can branch on the label instead of on the
 * constant.
 */
package com.garvovex.quick.edit.music.ui.theme;

// Maps StudioToolCategory ordinals to the case labels used by switches over that enum.
public abstract class StudioToolCategorySwitchMap {
    public static final int[] $SwitchMap$com$garvovex$quick$edit$music$ui$theme$StudioToolCategory;

    static {
        // Slots default to 0, so any category not assigned below maps to 0. Labels start at 1: ALL
        // gives 1 and PRACTICAL gives 4. Each assignment has its own try, so a constant absent at
        // runtime leaves its slot at 0 and the rest are still filled.
        int[] map = new int[StudioToolCategory.values().length];
        try {
            map[StudioToolCategory.ALL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[StudioToolCategory.EDIT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[StudioToolCategory.AI_VOICE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[StudioToolCategory.PRACTICAL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garvovex$quick$edit$music$ui$theme$StudioToolCategory = map;
    }
}
