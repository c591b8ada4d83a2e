/*
 * Forwards every image-available callback from an ImageReader to LayerManager.q_fx_10 and keeps no
 * state of its own.
 */
package androidx.compose.ui.graphics.layer;

import android.media.ImageReader;

public final class QaWave_2 implements ImageReader.OnImageAvailableListener {
    @Override
    public final void onImageAvailable(ImageReader imageReader) {
        LayerManager.q_fx_10(imageReader);
    }
}
