/*
 * A single Runnable that dispatches on the integer given at construction, casting the stored
 * object to the type that mode expects and invoking one callback on it. This lets one class serve
 * as the posted task for many components across Compose, media, paging, Room, Material and other
 * libraries. Most modes forward to a static helper or one instance method; a few carry their logic
 * inline: settling a side sheet drag, requesting a layout, and closing an AutoCloseable while
 * logging any failure.
 */
package androidx.compose.material.ripple;

import settling.SettlingTracker;

import tasks.DeferredTask;
import tasks.UpdateNode;

import androidx.compose.ui.contentcapture.AndroidContentCaptureManager;
import androidx.compose.ui.text.input.TextInputServiceAndroid;
import androidx.constraintlayout.helper.widget.Carousel;
import androidx.customview.widget.ViewDragHelper;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource;
import androidx.media3.exoplayer.source.preload.DefaultPreloadManager;
import androidx.media3.exoplayer.video.PlaybackVideoGraphWrapper;
import androidx.paging.LivePagedList;
import androidx.room.InvalidationTracker;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.google.common.util.concurrent.Qa22_2;
import com.google.common.util.concurrent.QbBeat_2;
import com.heytap.common.b_2;
import com.heytap.common.n;
import com.heytap.httpdns.c_2;
import com.heytap.mspsdk.idmapping.impl.IdMappingImpl;
import com.heytap.nearx.tangramconfig.g_2;
import com.heytap.nearx.tangramconfig.i.g;
import com.huawei.hms.audioeditor.sdk.s.h;
import com.huawei.hms.audioeditor.ui.editor.trackview.fragment.EditPreviewFragment;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.MLTimelineView;

import java.util.HashMap;
import java.util.logging.Level;

public final class QaCore_2 implements Runnable {
    public final Object q_fx_28;
    /**
     * Selects the branch in run; q_fx_28 must be of the type that branch casts to, or run throws
     * ClassCastException.
     */
    public final int q_fx_27;

    public QaCore_2(Object obj, int i) {
        this.q_fx_27 = i;
        this.q_fx_28 = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.q_fx_27) {
            case 0:
                RippleHostView.q_fx_10((RippleHostView)this.q_fx_28);
                break;
            case 1:
                AndroidContentCaptureManager.q_fx_10((AndroidContentCaptureManager)this.q_fx_28);
                break;
            case 2:
                TextInputServiceAndroid.q_fx_10((TextInputServiceAndroid)this.q_fx_28);
                break;
            case 3:
                Carousel.q_fx_10((Carousel)this.q_fx_28);
                break;
            case 4:
                DefaultAnalyticsCollector.q_fx_25((DefaultAnalyticsCollector)this.q_fx_28);
                break;
            case 5:
                SsMediaSource.q_fx_10((SsMediaSource)this.q_fx_28);
                break;
            case 6:
                DefaultPreloadManager.q_fx_16((DefaultPreloadManager)this.q_fx_28);
                break;
            case 7:
                PlaybackVideoGraphWrapper.q_fx_11((PlaybackVideoGraphWrapper)this.q_fx_28);
                break;
            case 8:
                LivePagedList.q_fx_10((LivePagedList)this.q_fx_28);
                break;
            case 9:
                ((InvalidationTracker)this.q_fx_28).onAutoCloseCallback$room_runtime_release();
                break;
            case 13:
                ((CarouselLayoutManager)this.q_fx_28).q_fx_33();
                break;
            case 16:
                // keep settling while the drag helper still moves, else apply the target state
                SettlingTracker tracker = (SettlingTracker)this.q_fx_28;
                // posted is cleared before continueSettlingToState is called, so that call already
                // sees the task as no longer pending.
                tracker.posted = false;
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) tracker.behavior;
                ViewDragHelper viewDragHelper = sideSheetBehavior.q_fx_37;
                // continueSettling(true) returns true while the settle still has more movement to
                // make; a null helper skips straight to the state check.
                if (viewDragHelper != null && viewDragHelper.continueSettling(true)) {
                    tracker.continueSettlingToState(tracker.targetState);
                    break;
                } else if (sideSheetBehavior.q_fx_35 == 2) {
                    sideSheetBehavior.setStateInternal(tracker.targetState);
                    break;
                }
                break;
            case 17:
                ((UpdateNode) this.q_fx_28).update(true);
                break;
            case 18:
                DeferredTask.runTask((DeferredTask)this.q_fx_28);
                break;
            case 19:
                ((TextInputLayout)this.q_fx_28).q_fx_30.requestLayout();
                break;
            case 20:
                // close quietly, restoring the interrupt flag if needed
                AutoCloseable obj = (AutoCloseable) this.q_fx_28;
                QbBeat_2 loggerHolder = Qa22_2.q_fx_10;
                try {
                    // A failure from close is caught and logged at WARNING instead of escaping
                    // run.
                    obj.close();
                } catch (Exception e) {
                    if (e instanceof InterruptedException) {
                        // The interrupt flag is set again because it is cleared when
                        // InterruptedException is thrown, and later code on this thread may need
                        // to see it.
                        Thread.currentThread().interrupt();
                    }
                    Level level = Level.WARNING;
                    Qa22_2.q_fx_10.get().log(level, "thrown by close()", e);
                }
                break;
            case 21:
                b_2.q_fx_10((b_2)this.q_fx_28);
                break;
            case 22:
                n.q_fx_10((n)this.q_fx_28);
                break;
            case 23:
                c_2.q_fx_12((c_2)this.q_fx_28);
                break;
            case 24:
                // Here the stored object is a HashMap rather than an IdMappingImpl, and the map
                // itself goes to the static helper.
                IdMappingImpl.q_fx_10((HashMap)this.q_fx_28);
                break;
            case 25:
                g_2.q_fx_10((g_2)this.q_fx_28);
                break;
            case 26:
                // In this mode the stored object is itself a Runnable, passed on to g.d.q_fx_10.
                g.d.q_fx_10((Runnable)this.q_fx_28);
                break;
            case 27:
                ((h)this.q_fx_28).b();
                break;
            case 28:
                EditPreviewFragment.q_fx_17((EditPreviewFragment)this.q_fx_28);
                break;
            // Codes 10 to 12, 14, 15, anything above 28 and any negative value have no case of
            // their own and run this MLTimelineView branch.
            default:
                MLTimelineView.q_fx_10((MLTimelineView)this.q_fx_28);
                break;
        }
    }
}
