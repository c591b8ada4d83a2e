/*
 * Defers a call that carries one boolean. By mode it goes to an audio EventDispatcher, to a View
 * whose soft keyboard is requested, or to an AudioEventRelay callback. The target is held as
 * Object and cast in run, so it must match the mode.
 */
package androidx.media3.exoplayer.audio;

import listener.AudioEventRelay;

import util.DeviceInfo;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

public final class QaSync implements Runnable {
    public final Object target;
    public final int mode;
    /**
     * In mode 1 this flag only chooses how the keyboard is requested; in the other modes it is
     * passed through unchanged.
     */
    public final boolean visible;

    public QaSync(int mode, Object target, boolean visible) {
        this.mode = mode;
        this.target = target;
        this.visible = visible;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        boolean visible = this.visible;
        Object target = this.target;
        switch (mode) {
            case 0:
                AudioRendererEventListener.EventDispatcher.q_fx_13((AudioRendererEventListener.EventDispatcher) target, visible);
                return;
            case 1:
                View view = (View) target;
                if (visible) {
                    // The WindowInsetsControllerCompat route is tried only when the flag is true
                    // and ViewCompat returns a controller.
                    WindowInsetsControllerCompat insetsController = ViewCompat.getWindowInsetsController(view);
                    if (insetsController != null) {
                        insetsController.show(WindowInsetsCompat.Type.ime());
                        return;
                    }
                }
                // This line runs when the flag is false or no controller is available, so mode 1
                // requests the keyboard in both cases. The 1 passed to showSoftInput is
                // InputMethodManager.SHOW_IMPLICIT.
                ContextCompat.getSystemService(view.getContext(), InputMethodManager.class).showSoftInput(view, 1);
                return;
            // Any mode other than 0 or 1 forwards the flag to onSkipSilenceEnabledChanged on the
            // relay's callback.
            default:
                ((AudioEventRelay) target).getClass();
                int sdkInt = DeviceInfo.sdkInt;
                ((AudioEventRelay) target).callback.onSkipSilenceEnabledChanged(visible);
                return;
        }
    }
}
