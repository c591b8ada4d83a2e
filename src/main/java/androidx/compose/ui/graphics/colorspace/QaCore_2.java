/*
 * Gathers many single-method callback interfaces into one object whose behaviour is set at
 * construction by the integer q_fx_27. Each override forwards to a static helper elsewhere. Where
 * several behaviours share one interface, a switch on q_fx_27 picks the helper, and any id not
 * listed falls to the default branch. The only state is that final id, so one instance can be
 * passed to any of the interfaces it implements and reused.
 */
package androidx.compose.ui.graphics.colorspace;

import callbacks.Callback;

import shape.Corner;
import shape.CornerWrapper;
import shape.CsjSdkHolder;
import shape.SizedCorner;

import android.graphics.Bitmap;
import android.view.SurfaceView;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.text.TextInclusionStrategy;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;
import androidx.media3.common.DebugViewProvider;
import androidx.media3.common.FlagSet;
import androidx.media3.common.Player;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.cache.CacheKeyFactory;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.image.BitmapFactoryImageDecoder;
import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.extractor.metadata.id3.Id3Decoder;
import androidx.media3.extractor.mp3.Mp3Extractor;

import com.google.android.material.carousel.MaskableFrameLayout;
import com.heytap.msp.ipc.a.g;
import com.heytap.mspsdk.MspSdk;
import com.huawei.hms.audioeditor.ui.common.widget.dialog.ProgressDialogFragment;
import com.huawei.hms.audioeditor.ui.editor.export.AudioExportActivity;

import java.lang.reflect.Constructor;

public final class QaCore_2 implements DoubleFunction, TextInclusionStrategy, Interpolator, DebugViewProvider, ListenerSet.Event, CacheKeyFactory, ListenerSet.IterationFinishedEvent, Consumer, DrmSessionManager.DrmSessionReference, BitmapFactoryImageDecoder.BitmapDecoder, DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier, Id3Decoder.FramePredicate, CsjSdkHolder, Callback, g, ProgressDialogFragment.a {
    // Selects which of the shared lambda bodies this instance runs.
    public final int q_fx_27;

    public QaCore_2(int id) {
        // There is no range check, so an id meant for one interface still answers every other
        // method, either through that method's default branch or through its single fixed target.
        this.q_fx_27 = id;
    }

    @Override
    public final void accept(Object obj) {
        // Ids 17 and 18 send the restored and removed notices; any other id, for example 5,
        // reaches the default and reports keys loaded.
        switch (this.q_fx_27) {
            case 17:
                ((DrmSessionEventListener.EventDispatcher) obj).drmKeysRestored();
                return;
            case 18:
                ((DrmSessionEventListener.EventDispatcher) obj).drmKeysRemoved();
                return;
            default:
                ((DrmSessionEventListener.EventDispatcher) obj).drmKeysLoaded();
                return;
        }
    }

    @Override
    public final String buildCacheKey(DataSpec dataSpec) {
        // This method does not read q_fx_27, so every instance builds the key the same way;
        // decode, getDebugPreviewSurfaceView, onCancel, println, wrapNode and release also ignore
        // it.
        return CacheKeyFactory.q_fx_11(dataSpec);
    }

    @Override
    public final Bitmap decode(byte[] data, int length) {
        // The helper takes the length before the byte array, the reverse of this method's
        // parameter order.
        return BitmapFactoryImageDecoder.Factory.q_fx_10(length, data);
    }

    @Override
    public final boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3) {
        // Id 24 uses the Id3Decoder predicate; every other id uses the Mp3Extractor one.
        switch (this.q_fx_27) {
            case 24:
                return Id3Decoder.q_fx_10(majorVersion, id0, id1, id2, id3);
            default:
                return Mp3Extractor.q_fx_11(majorVersion, id0, id1, id2, id3);
        }
    }

    @Override
    public final Constructor getConstructor() {
        // Id 22 returns the constructor from q_fx_11, and any other id the one from q_fx_12.
        switch (this.q_fx_27) {
            case 22:
                return DefaultExtractorsFactory.q_fx_11();
            default:
                return DefaultExtractorsFactory.q_fx_12();
        }
    }

    @Override
    public final SurfaceView getDebugPreviewSurfaceView(int width, int height) {
        return DebugViewProvider.q_fx_10(width, height);
    }

    @Override
    public final float getInterpolation(float v) {
        // The id-to-helper table is not in numeric order: 8 and 9 map to q_fx_10 and q_fx_11, 6
        // and 7 to q_fx_12 and q_fx_13, 10 and 11 to q_fx_16 and q_fx_17, and any other id to
        // q_fx_14, so check each case when editing.
        switch (this.q_fx_27) {
            case 6:
                return Transition.q_fx_12(v);
            case 7:
                return Transition.q_fx_13(v);
            case 8:
                return Transition.q_fx_10(v);
            case 9:
                return Transition.q_fx_11(v);
            case 10:
                return Transition.q_fx_16(v);
            case 11:
                return Transition.q_fx_17(v);
            default:
                return Transition.q_fx_14(v);
        }
    }

    @Override
    public final double invoke(double v) {
        // Ids 0 and 1 go to the two ColorSpaces helpers; every other id, including ids used by the
        // other interfaces here, goes to Rgb.q_fx_16.
        switch (this.q_fx_27) {
            case 0:
                return ColorSpaces.q_fx_10(v);
            case 1:
                return ColorSpaces.q_fx_11(v);
            default:
                return Rgb.q_fx_16(v);
        }
    }

    @Override
    public final boolean isIncluded(Rect rect, Rect rect2) {
        // Id 3 maps to q_fx_10, id 4 to q_fx_12, and anything else to q_fx_11.
        switch (this.q_fx_27) {
            case 3:
                return TextInclusionStrategy.Companion.q_fx_10(rect, rect2);
            case 4:
                return TextInclusionStrategy.Companion.q_fx_12(rect, rect2);
            default:
                return TextInclusionStrategy.Companion.q_fx_11(rect, rect2);
        }
    }

    @Override
    public final void onCancel() {
        AudioExportActivity.q_fx_27();
    }

    @Override
    public final int println(int priority, String tag, String msg) {
        return MspSdk.q_fx_10(priority, tag, msg);
    }

    @Override
    public final Corner wrapNode(Corner node) {
        int maskFlag = MaskableFrameLayout.q_fx_29;
        // Only a SizedCorner is replaced, by a CornerWrapper built from its corner size; any other
        // node is returned as given, and so is null, since instanceof is false for null.
        if (node instanceof SizedCorner) {
            SizedCorner sizedCorner = (SizedCorner) node;
            node = new CornerWrapper(sizedCorner.getCornerSize());
        }
        return node;
    }

    @Override
    public final void release() {
        DrmSessionManager.DrmSessionReference.q_fx_13();
    }

    /**
     * Per-listener event: each Player.Listener passed in is told that the first frame was
     * rendered.
     */
    @Override
    public final void invoke(Object obj) {
        ((Player.Listener) obj).onRenderedFirstFrame();
    }

    /**
     * Iteration-finished event: passes the listener, cast to AnalyticsListener, together with the
     * flags collected for it, to DefaultAnalyticsCollector.q_fx_r.
     */
    @Override
    public final void invoke(Object obj, FlagSet flagSet) {
        DefaultAnalyticsCollector.q_fx_r((AnalyticsListener) obj, flagSet);
    }
}
