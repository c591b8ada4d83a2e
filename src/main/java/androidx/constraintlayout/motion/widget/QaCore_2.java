/*
 * Packs a two-argument static call into a Runnable so it can be handed to an executor, handler or
 * queue and run later. The constructor stores an int tag and two untyped values. When run is
 * called, it switches on the tag, casts both values to the types the chosen target expects and
 * forwards them to that static method. Tags 0 through 28 each pick one target, and any other tag
 * falls to the default branch. The casts happen only inside run, so a value whose type does not
 * match its tag surfaces as a ClassCastException when the runnable executes, not when it is built.
 */
package androidx.constraintlayout.motion.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;
import androidx.lifecycle.DispatchQueue;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.util.NetworkTypeObserver;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;
import androidx.media3.ui.PlayerView;
import androidx.room.MultiInstanceInvalidationClient;
import androidx.room.MultiInstanceInvalidationClient$callback$1;
import androidx.room.TransactionExecutor;
import androidx.window.embedding.ExtensionEmbeddingBackend;
import androidx.window.layout.SidecarWindowBackend;
import androidx.window.layout.WindowLayoutInfo;

import com.google.common.util.concurrent.Qb18_2;
import com.google.common.util.concurrent.QbEcho_2;
import com.heytap.common.i;
import com.heytap.httpdns.lookup.b;
import com.heytap.httpdns.c_2;
import com.heytap.log.nx.http.CustomTrustManager;
import com.heytap.mspsdk.core.crash.a;
import com.heytap.mspsdk.idmapping.impl.IdMappingImpl;
import com.heytap.mspsdk.proxy.e;
import com.heytap.mspsdk.proxy.g;
import com.heytap.nearx.okhttp.extension.hubble.HubbleCache;
import com.heytap.trace.f;
import com.huawei.hms.audioeditor.sdk.bean.HAEAudioFormat;
import com.huawei.hms.audioeditor.sdk.bean.HAEAudioProperty;
import com.huawei.hms.audioeditor.sdk.engine.audio.k;
import com.huawei.hms.audioeditor.sdk.hianalytics.HianalyticsLogProvider;
import com.huawei.hms.audioeditor.sdk.hianalytics.event.BaseInfoGatherEvent;
import com.huawei.hms.audioeditor.sdk.k.y;
import com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.separationaudio.SeparationCreateTaskResp;
import com.huawei.hms.audioeditor.ui.editor.clip.AudioClipsActivity;
import com.huawei.hms.audioeditor.ui.editor.export.AudioExportActivity;

import function.Callback;

import java.security.cert.X509Certificate;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class QaCore_2 implements Runnable {
    /**
     * Set once by the creator, so a given instance performs the same call every time it runs.
     */
    public final int q_fx_27;
    /**
     * First captured value, passed as the first argument; its required type depends on the tag,
     * for example a ViewTransition for tag 0 or a String for tags 3 and 25.
     */
    public final Object q_fx_28;
    /**
     * Second captured value, passed as the second argument; for tag 0 it must be a View array and
     * for tag 12 the TransactionExecutor.
     */
    public final Object q_fx_29;

    /**
     * Arguments are stored by reference without checks, so null values are kept and reach the
     * target method, since casting null always succeeds in Java.
     */
    public QaCore_2(Object obj, Object arg, int i) {
        this.q_fx_27 = i;
        this.q_fx_28 = obj;
        this.q_fx_29 = arg;
    }

    @Override
    public final void run() {
        // q_fx_27 selects which deferred call this runnable performs with its two captured values
        switch (this.q_fx_27) {
            case 0:
                ViewTransition.q_fx_10((ViewTransition) this.q_fx_28, (View[]) this.q_fx_29);
                return;
            case 1:
                ResourcesCompat.FontCallback.q_fx_11((ResourcesCompat.FontCallback) this.q_fx_28, (Typeface) this.q_fx_29);
                return;
            case 2:
                FragmentStrictMode.q_fx_10((FragmentStrictMode.Policy) this.q_fx_28, (Violation) this.q_fx_29);
                return;
            case 3:
                // Tag 3 carries a String in the first slot instead of a policy object, paired with
                // the same Violation type as tag 2.
                FragmentStrictMode.q_fx_11((String) this.q_fx_28, (Violation) this.q_fx_29);
                return;
            case 4:
                DispatchQueue.q_fx_10((DispatchQueue) this.q_fx_28, (Runnable) this.q_fx_29);
                return;
            case 5:
                SimpleBasePlayer.q_fx_h((SimpleBasePlayer) this.q_fx_28, (QbEcho_2) this.q_fx_29);
                return;
            case 6:
                NetworkTypeObserver.q_fx_10((NetworkTypeObserver) this.q_fx_28, (NetworkTypeObserver.Listener) this.q_fx_29);
                return;
            case 7:
                Util.q_fx_12((Qb18_2) this.q_fx_28, (QbEcho_2) this.q_fx_29);
                return;
            case 8:
                AudioRendererEventListener.EventDispatcher.q_fx_15((AudioRendererEventListener.EventDispatcher) this.q_fx_28,
                        (String) this.q_fx_29);
                return;
            case 9:
                SphericalGLSurfaceView.q_fx_11((SphericalGLSurfaceView) this.q_fx_28, (SurfaceTexture) this.q_fx_29);
                return;
            case 10:
                PlayerView.q_fx_10((PlayerView) this.q_fx_28, (Bitmap) this.q_fx_29);
                return;
            case 11:
                // The first value is cast to MultiInstanceInvalidationClient, while the static
                // method called belongs to its callback class, and the second value must be a
                // String array.
                MultiInstanceInvalidationClient$callback$1.q_fx_10((MultiInstanceInvalidationClient) this.q_fx_28,
                        (String[]) this.q_fx_29);
                return;
            case 12:
                // Argument order is reversed here: the Runnable comes from the first field and the
                // executor from the second, so creators for tag 12 must pass them in that order.
                TransactionExecutor.q_fx_10((Runnable) this.q_fx_28, (TransactionExecutor) this.q_fx_29);
                return;
            case 13:
                ExtensionEmbeddingBackend.SplitListenerWrapper.q_fx_10((ExtensionEmbeddingBackend.SplitListenerWrapper) this.q_fx_28,
                        (List) this.q_fx_29);
                return;
            case 14:
                SidecarWindowBackend.WindowLayoutChangeCallbackWrapper.q_fx_10((SidecarWindowBackend.WindowLayoutChangeCallbackWrapper) this.q_fx_28,
                        (WindowLayoutInfo) this.q_fx_29);
                return;
            case 15:
                // Tags 13, 15 and 28 cast to a raw List, so element types are not checked at this
                // point.
                b.q_fx_10((b) this.q_fx_28, (List) this.q_fx_29);
                return;
            case 16:
                // The first value is cast to the b class from the c subpackage, not to c_2, whose
                // static method is invoked.
                c_2.q_fx_13((com.heytap.httpdns.c.b) this.q_fx_28, (String) this.q_fx_29);
                return;
            case 17:
                com.heytap.httpdns.c.b.q_fx_10((Callback) this.q_fx_28, (Callback) this.q_fx_29);
                return;
            case 18:
                CustomTrustManager.q_fx_10((CustomTrustManager) this.q_fx_28, (X509Certificate[]) this.q_fx_29);
                return;
            case 19:
                a.q_fx_10((a) this.q_fx_28, (Context) this.q_fx_29);
                return;
            case 20:
                com.heytap.mspsdk.executor.b.q_fx_10((com.heytap.mspsdk.executor.b) this.q_fx_28, (Runnable) this.q_fx_29);
                return;
            case 21:
                IdMappingImpl.q_fx_11((com.heytap.mspsdk.listener.a) this.q_fx_28, (Context) this.q_fx_29);
                return;
            case 22:
                g.q_fx_10((g) this.q_fx_28, (e) this.q_fx_29);
                return;
            case 23:
                // The second value must be a ConcurrentHashMap itself; any other Map type fails
                // the cast.
                HubbleCache.q_fx_10((i) this.q_fx_28, (ConcurrentHashMap) this.q_fx_29);
                return;
            case 24:
                com.heytap.trace.g.q_fx_10((com.heytap.trace.g) this.q_fx_28, (f) this.q_fx_29);
                return;
            case 25:
                k.q_fx_10((String) this.q_fx_28, (HAEAudioFormat) this.q_fx_29);
                return;
            case 26:
                HianalyticsLogProvider.q_fx_10((HianalyticsLogProvider) this.q_fx_28, (BaseInfoGatherEvent) this.q_fx_29);
                return;
            case 27:
                y.q_fx_10((y) this.q_fx_28, (SeparationCreateTaskResp) this.q_fx_29);
                return;
            case 28:
                AudioClipsActivity.q_fx_25((AudioClipsActivity) this.q_fx_28, (List) this.q_fx_29);
                return;
            // Every tag outside 0 to 28 lands here and expects the export activity and an audio
            // property object.
            default:
                AudioExportActivity.q_fx_23((AudioExportActivity) this.q_fx_28, (HAEAudioProperty) this.q_fx_29);
                return;
        }
    }
}
