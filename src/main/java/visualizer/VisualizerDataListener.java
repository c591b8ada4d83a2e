/*
 * Turns the Visualizer's FFT bytes into magnitudes and hands them to the track's target view.
 * Waveform captures are ignored. The target must be an AudioVisualizeView, and it gets the array
 * only while its q_fx_32 flag is set.
 */
package visualizer;

import android.media.audiofx.Visualizer;

import com.zjy.audiovisualize.view.AudioVisualizeView;

public final class VisualizerDataListener implements Visualizer.OnDataCaptureListener {
    public final VisualizerTrack track;

    public VisualizerDataListener(VisualizerTrack track) {
        this.track = track;
    }

    @Override
    public final void onWaveFormDataCapture(Visualizer visualizer, byte[] bytes, int samplingRate) {
    }

    @Override
    public final void onFftDataCapture(Visualizer visualizer, byte[] fft, int samplingRate) {
        // Holds one value per real/imaginary pair plus slot 0. With fft.length 8 there are 5
        // slots; with track.size 4, i takes 2, 4 and 6 and fills slots 1 to 3.
        byte[] model = new byte[fft.length / 2 + 1];

        // Magnitude of each real/imaginary pair of the FFT output
        model[0] = (byte) Math.abs(fft[1]);
        for (int i = 2, j = 1; i < track.size * 2; ) {
            model[j] = (byte) Math.hypot(fft[i], fft[i + 1]);
            i += 2;
            j++;
        }

        VisualizerTarget target = track.target;
        if (target != null) {
            AudioVisualizeView view = (AudioVisualizeView) target;
            if (view.q_fx_32) {
                view.q_fx_33 = model;
                view.invalidate();
            }
        }
    }
}
