/*
 * Wraps Bitmap.createBitmap to make a bitmap of the given size, config, alpha flag and color
 * space, with no DisplayMetrics.
 */
package androidx.compose.material3.internal;

import android.graphics.Bitmap;
import android.graphics.ColorSpace;

public abstract class QaWave_2 {
    public static Bitmap q_fx_14(int i, int i2, Bitmap.Config config, boolean z, ColorSpace colorSpace) {
        return Bitmap.createBitmap(null, i, i2, config, z, colorSpace);
    }
}
