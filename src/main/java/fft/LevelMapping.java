package fft;

import fftlib.FftFactory;

public abstract class LevelMapping {
    // Case index of each FftFactory.Level, used when switching on a level
    public static final int[] $SwitchMap$fftlib$FftFactory$Level = new int[FftFactory.Level.values().length];

    static {
        // Each slot is set under its own guard, so a level missing at run time leaves its slot 0
        // without failing class setup.
        try {
            $SwitchMap$fftlib$FftFactory$Level[FftFactory.Level.Original.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$fftlib$FftFactory$Level[FftFactory.Level.Maximal.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
