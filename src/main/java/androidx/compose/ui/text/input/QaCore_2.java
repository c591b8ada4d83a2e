/*
 * Choreographer frame callback that passes the frame time in nanoseconds and its stored task to a
 * static helper.
 */
package androidx.compose.ui.text.input;

import android.view.Choreographer;

public final class QaCore_2 implements Choreographer.FrameCallback {

    public final Runnable q_fx_27;

    public QaCore_2(Runnable task) {
        this.q_fx_27 = task;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        TextInputServiceAndroid_androidKt.q_fx_10(frameTimeNanos, q_fx_27);
    }

}
