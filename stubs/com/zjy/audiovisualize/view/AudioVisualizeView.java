// Stand-in for AudioVisualizeView (com.zjy.audiovisualize), which no registry serves: a View that draws spectrum levels as bars, given by its owner or captured by android.media.audiofx.Visualizer.
package com.zjy.audiovisualize.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.audiofx.Visualizer;
import android.util.AttributeSet;
import android.view.View;

public abstract class AudioVisualizeView extends View {
    private static final int BARS = 32;

    /** True while the view is attached; levels given while it is false are not drawn. */
    public boolean canDraw;
    /** Spectrum levels, one unsigned byte (0..255) per frequency bin, lowest first. */
    public byte[] fftData;

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Visualizer visualizer;

    public AudioVisualizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    /** Captures the spectrum of the given audio session (0 = the output mix) and draws it. */
    public void setAudioSessionId(int audioSessionId) {
        release();
        visualizer = new Visualizer(audioSessionId);
        visualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[1]);
        visualizer.setDataCaptureListener(new Visualizer.OnDataCaptureListener() {
            @Override
            public void onWaveFormDataCapture(Visualizer v, byte[] waveform, int samplingRate) {
            }

            @Override
            public void onFftDataCapture(Visualizer v, byte[] fft, int samplingRate) {
                if (!canDraw) {
                    return;
                }
                // fft holds (re, im) byte pairs; a magnitude of 128 is full scale.
                byte[] levels = new byte[fft.length / 2];
                for (int k = 0; k < levels.length; k++) {
                    double magnitude = k == 0 ? Math.abs(fft[0]) : Math.hypot(fft[2 * k], fft[2 * k + 1]);
                    double db = 20 * Math.log10(magnitude / 128 + 1e-9);
                    levels[k] = (byte) Math.max(0, Math.min(255, Math.round((db + 60) / 60 * 255)));
                }
                fftData = levels;
                postInvalidate();
            }
        }, Visualizer.getMaxCaptureRate() / 2, false, true);
        visualizer.setEnabled(true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        canDraw = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        canDraw = false;
        release();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        byte[] data = fftData;
        if (data == null || data.length == 0) {
            return;
        }
        int bars = Math.min(BARS, data.length);
        float slot = getWidth() / (float) bars;
        for (int i = 0; i < bars; i++) {
            // Each bar shows the loudest bin of its share of the spectrum.
            int max = 0;
            for (int j = i * data.length / bars; j < (i + 1) * data.length / bars; j++) {
                max = Math.max(max, data[j] & 0xFF);
            }
            drawBar(canvas, i * slot + slot * 0.2f, slot * 0.6f, max / 255f);
        }
    }

    /** Draws one bar of the given width at x = left; level runs from 0 to 1. */
    protected abstract void drawBar(Canvas canvas, float left, float width, float level);

    /** Stops and frees the Visualizer of setAudioSessionId, if any. */
    public void release() {
        if (visualizer != null) {
            visualizer.setEnabled(false);
            visualizer.release();
            visualizer = null;
        }
    }
}
