/*
 * Holds the FFT level, fixed at FftFactory.Level.Original for every instance.
 */
package fft;

import fftlib.FftFactory;

public final class FftConfig {
    public final FftFactory.Level level = FftFactory.Level.Original;
}
