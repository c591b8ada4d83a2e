/*
 * Executor whose execute target depends on a kind fixed at construction: a Choreographer through a
 * static helper, a HandlerWrapper, or a handler reached through a PostTarget.
 */
package androidx.compose.ui.text.input;

import gain.HandlerPostTarget;
import gain.PostTarget;

import android.view.Choreographer;

import androidx.media3.common.util.HandlerWrapper;

import java.util.concurrent.Executor;

public final class QaWave_2 implements Executor {
    public final int q_fx_27;
    public final Object q_fx_28;

    public QaWave_2(final Object handler, final int kind) {
        this.q_fx_27 = kind;
        this.q_fx_28 = handler;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.q_fx_27) {
            case 0:
                TextInputServiceAndroid_androidKt.q_fx_11((Choreographer) this.q_fx_28, runnable);
                break;
            case 1:
                ((HandlerWrapper) this.q_fx_28).post(runnable);
                break;
            default:
                ((HandlerPostTarget) (PostTarget) this.q_fx_28).handler.post(runnable);
                break;
        }
    }
}
