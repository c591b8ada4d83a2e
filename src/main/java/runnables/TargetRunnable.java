/*
 * Packages one deferred action per type code so that it can be posted as a Runnable. Each type
 * code from 0 to 9 casts the target to a different class, and any other code runs the media
 * release path. The target must match its type, or run throws ClassCastException. Most branches
 * only read fields of the target, but a few mutate its state: dismissal flags, the settle flag,
 * extras entries, and the session and extractor references.
 */
package runnables;

import result.ActivityCallback;
import result.ResultTask;
import result.TaskResult;

import pickerview.PickerPopup;
import pickerview.WheelSelectionHandler;

import media.SampleBuffer;
import media.SourceExtractor;
import media.StreamPlayer;

import loading.ReleaseListener;

import logging.WarningLog;

import router.RouterDispatcher;

import session.PlaybackSession;

import sheet.SettleTracker;

import update.UpdateTask;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.customview.widget.ViewDragHelper;

import com.blankj.utilcode.util.QbPort_2;
import com.contrarywind.view.WheelView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.garvovex.quick.edit.music.ui.fragment.UpdateErrorHandler;
import com.oplus.instant.router.callback.Callback;
import com.qq.e.mediation.interfaces.BaseBannerAd;
import com.qq.e.mediation.interfaces.BaseRewardAd;
import com.qq.e.mediation.interfaces.BaseSplashAd;

import java.util.ArrayList;
import java.util.Iterator;

// Runs one of several deferred actions on the target, chosen by type.
public final class TargetRunnable implements Runnable {
    public final int type;
    public final Object target;

    /**
     * The type is fixed at construction, so one instance always performs the same action.
     */
    public TargetRunnable(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((BaseBannerAd) obj).loadAD();
                return;
            case 1:
                ((BaseRewardAd) obj).loadAD();
                return;
            case 2:
                ((BaseSplashAd) obj).fetchAdOnly();
                return;
            case 3:
                // Nothing happens while the task has no result. A non-null value goes to the
                // success listeners. Otherwise the result's exception goes to the failure
                // listeners. Each list is copied while the task's monitor is held, so a listener
                // that adds or removes listeners does not disturb the loop.
                ResultTask baseInterstitialAd = (ResultTask) obj;
                if (baseInterstitialAd.result != null) {
                    TaskResult ttInterstitialAd = baseInterstitialAd.result;
                    if (ttInterstitialAd.getValue() != null) {
                        ResultTask bannerViewAd = (ResultTask) obj;
                        Object value = ttInterstitialAd.getValue();
                        synchronized (bannerViewAd) {
                            ArrayList arrayList = new ArrayList(bannerViewAd.successListeners);
                            ArrayList arrayList2 = arrayList;
                            Iterator it = arrayList2.iterator();
                            while (it.hasNext()) {
                                ((ActivityCallback) it.next()).onResult(value);
                            }
                        }
                        return;
                    }
                    ResultTask bannerViewAd2 = (ResultTask) obj;
                    Throwable exception = ttInterstitialAd.getException();
                    synchronized (bannerViewAd2) {
                        ArrayList<ActivityCallback> arrayList3 = new ArrayList(bannerViewAd2.failureListeners);
                        // With no failure listeners, the exception is logged as a warning instead
                        // of being lost.
                        if (arrayList3.isEmpty()) {
                            WarningLog.warning("Lottie encountered an error but no failure listener was added:", exception);
                            return;
                        }
                        for (ActivityCallback activityCallback : arrayList3) {
                            activityCallback.onResult(exception);
                        }
                        return;
                    }
                }
                return;
            case 4:
                // Detaching the root view and clearing both flags returns the popup to a state
                // where it can be shown again.
                PickerPopup guideDialog = (PickerPopup) obj;
                guideDialog.options.container.removeView(guideDialog.rootView);
                guideDialog.isShowing = false;
                guideDialog.isDismissing = false;
                return;
            case 5:
                WheelView wheelView = (WheelView) obj;
                // The wheel's stored listener is told the currently selected index.
                WheelSelectionHandler wheelListener = (WheelSelectionHandler) wheelView.q_fx_31;
                wheelListener.onItemSelected(wheelView.getCurrentItem());
                return;
            case 6:
                // settlePosted is cleared first so that a later settle can be posted again. While
                // the drag helper is still settling, settleTo is called once more. Once it has
                // stopped, the state is set to targetState only if q_fx_f equals 2.
                SettleTracker materialDateRangePickerDialog = (SettleTracker) obj;
                materialDateRangePickerDialog.settlePosted = false;
                BottomSheetBehavior behavior = (BottomSheetBehavior) materialDateRangePickerDialog.behavior;
                ViewDragHelper viewDragHelper = behavior.q_fx_h;
                if (viewDragHelper == null || !viewDragHelper.continueSettling(true)) {
                    BottomSheetBehavior behavior2 = (BottomSheetBehavior) materialDateRangePickerDialog.behavior;
                    if (behavior2.q_fx_f == 2) {
                        behavior2.setStateInternal(materialDateRangePickerDialog.targetState);
                        return;
                    }
                    return;
                }
                materialDateRangePickerDialog.settleTo(materialDateRangePickerDialog.targetState);
                return;
            case 7:
                // Clicking the toggle view and then jumping its drawables applies the click's
                // visual state at once, without animation.
                View dropdownToggle = ((TextInputLayout) obj).q_fx_29.q_fx_33;
                dropdownToggle.performClick();
                dropdownToggle.jumpDrawablesToCurrentState();
                return;
            case 8:
                UpdateTask bannerAdWrapper = (UpdateTask) obj;
                UpdateErrorHandler updateAppDialogHandle = bannerAdWrapper.dialogFragment;
                // The url entry is removed from extras only when extras is non-null and the url is
                // not empty.
                if (bannerAdWrapper.extras != null && !TextUtils.isEmpty(bannerAdWrapper.url)) {
                    bannerAdWrapper.extras.remove(bannerAdWrapper.url);
                    return;
                }
                return;
            case 9:
                // The stored callback receives a Response with code 1 and message "success".
                Callback callback = (Callback) ((QbPort_2) obj).q_fx_30;
                Handler handler = RouterDispatcher.handler;
                Callback.Response response = new Callback.Response();
                response.setCode(1);
                response.setMsg("success");
                callback.onResponse(response);
                return;
            default:
                // Every buffer is reset and has its session released and cleared before the shared
                // extractor is released and its input cleared. Nulling the references keeps a
                // later run from releasing the same objects twice.
                for (SampleBuffer pipe : ((StreamPlayer) ((ReleaseListener) obj)).buffers) {
                    pipe.reset(true);
                    PlaybackSession playbackSession = pipe.session;
                    if (playbackSession != null) {
                        playbackSession.release(pipe.eventDispatcher);
                        pipe.session = null;
                        pipe.sessionFormat = null;
                    }
                }
                SourceExtractor audioNodeFactory = ((StreamPlayer) ((ReleaseListener) obj)).sourceExtractor;
                if (audioNodeFactory.extractor != null) {
                    audioNodeFactory.extractor.release();
                    audioNodeFactory.extractor = null;
                }
                audioNodeFactory.input = null;
                return;
        }
    }
}
