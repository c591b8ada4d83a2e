/*
 * Binds an audio EventDispatcher and an AudioTrackConfig into a Runnable, so the dispatch is
 * deferred until whatever holds the Runnable executes it. run hands both stored values to one of
 * two static EventDispatcher methods, chosen by mode.
 */
package androidx.media3.exoplayer.audio;

public final class QaCore_2 implements Runnable {
    public final AudioSink.AudioTrackConfig config;
    public final AudioRendererEventListener.EventDispatcher dispatcher;
    public final int mode;

    public QaCore_2(AudioRendererEventListener.EventDispatcher eventDispatcher, AudioSink.AudioTrackConfig audioTrackConfig, int mode) {
        this.mode = mode;
        this.dispatcher = eventDispatcher;
        this.config = audioTrackConfig;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        AudioSink.AudioTrackConfig audioTrackConfig = this.config;
        AudioRendererEventListener.EventDispatcher eventDispatcher = this.dispatcher;
        // Mode 0 reaches q_fx_14 and any other value reaches q_fx_18; both receive the same
        // dispatcher and config.
        switch (mode) {
            case 0:
                AudioRendererEventListener.EventDispatcher.q_fx_14(eventDispatcher, audioTrackConfig);
                return;
            default:
                AudioRendererEventListener.EventDispatcher.q_fx_18(eventDispatcher, audioTrackConfig);
                return;
        }
    }
}
