/*
 * Defers an Exception report through an audio EventDispatcher, so an exception captured where it
 * occurred is delivered later, when the Runnable runs. Mode 0 calls q_fx_21 and any other mode
 * calls q_fx_10, each with the same dispatcher and exception.
 */
package androidx.media3.exoplayer.audio;

public final class QaWave_2 implements Runnable {
    public final Exception exception;
    public final AudioRendererEventListener.EventDispatcher dispatcher;
    public final int mode;

    public QaWave_2(AudioRendererEventListener.EventDispatcher eventDispatcher, Exception exception, int mode) {
        this.mode = mode;
        this.dispatcher = eventDispatcher;
        this.exception = exception;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        Exception exception = this.exception;
        AudioRendererEventListener.EventDispatcher eventDispatcher = this.dispatcher;
        switch (mode) {
            case 0:
                AudioRendererEventListener.EventDispatcher.q_fx_21(eventDispatcher, exception);
                return;
            default:
                AudioRendererEventListener.EventDispatcher.q_fx_10(eventDispatcher, exception);
                return;
        }
    }
}
