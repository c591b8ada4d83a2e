/*
 * Static wrappers for window-insets animation calls and the SDK extension query. Each forwards to
 * the platform with some arguments fixed, and no state is kept.
 */
package compat;

import android.graphics.Insets;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.ext.SdkExtensions;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsAnimationControlListener;
import android.view.WindowInsetsAnimationController;
import android.view.WindowInsetsController;

/**
 * 对较新平台API的静态封装.
 * <p>
 */
public abstract class InsetsCompat {

    public static int getSdkExtensionVersion() {
        // Returns the SDK extension version reported for the Android R platform level.
        return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R);
    }

    public static WindowInsetsAnimation.Bounds createBounds(Insets insets, Insets insets2) {
        return new WindowInsetsAnimation.Bounds(insets, insets2);
    }

    public static WindowInsetsAnimationControlListener asInsetsAnimationControlListener(Object any) {
        return ((WindowInsetsAnimationControlListener) any);
    }

    public static void doNothing() {}

    public static void setInsetsAndAlpha(WindowInsetsAnimationController windowInsetsAnimationController, Insets insets) {
        // Alpha is fixed at 1.0 (fully opaque) and fraction at 0.0, so only the insets vary
        // between calls.
        windowInsetsAnimationController.setInsetsAndAlpha(insets, 1.0f, 0.0f);
    }

    public static void controlInsetsAnimation(WindowInsetsController windowInsetsController, int n, CancellationSignal cancellationSignal, WindowInsetsAnimationControlListener windowInsetsAnimationControlListener) {
        // Duration -1 and a null interpolator are passed, so timing is left to whatever drives the
        // controller handed to the listener.
        windowInsetsController.controlWindowInsetsAnimation(n, -1L, null, cancellationSignal, windowInsetsAnimationControlListener);
    }
}
