/*
 * Defers a call that hands an AudioSink.Listener and an AudioTrackConfig to
 * DefaultAudioSink.q_fx_12. run reads mode, but both of its branches make the identical call, so
 * every mode value gives the same result.
 */
package androidx.media3.exoplayer.audio;

public final class QaTune_2 implements Runnable {
    public final AudioSink.AudioTrackConfig config;
    public final AudioSink.Listener listener;
    public final int mode;

    public QaTune_2(AudioSink.Listener listener, AudioSink.AudioTrackConfig audioTrackConfig, int mode) {
        this.mode = mode;
        this.listener = listener;
        this.config = audioTrackConfig;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        AudioSink.AudioTrackConfig audioTrackConfig = this.config;
        AudioSink.Listener listener = this.listener;
        switch (mode) {
            case 0:
                DefaultAudioSink.q_fx_12(listener, audioTrackConfig);
                return;
            default:
                DefaultAudioSink.q_fx_12(listener, audioTrackConfig);
                return;
        }
    }
}
