/*
 * Bundles a selector, an int value and a target object into a Runnable that, when run, casts the
 * target to the type its selector expects and feeds it the value. Selectors 4, 8, 9 and 10 turn
 * the value into a fraction for a progress holder, 5 and 6 show a toast unless the value is -1,
 * and every selector above 10 or below 0 takes the buffering-log path. All three fields are final,
 * so each instance performs one fixed action.
 */
package androidx.core.content.res;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.huawei.hms.audioeditor.ui.editor.export.AudioExportActivity;
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.Audio3dRemixPanelFragment;
import com.garvovex.quick.edit.music.base.BaseActivity;
import com.garvovex.quick.edit.music.ui.activity.AudioFadeActivity;
import com.garvovex.quick.edit.music.ui.activity.AudioNoiseReducerActivity;
import com.garvovex.quick.edit.music.ui.activity.AudioSeparatorActivity;
import com.garvovex.quick.edit.music.ui.activity.MetronomeActivity;
import com.garvovex.quick.edit.music.ui.activity.MusicComposerActivity;
import com.garvovex.quick.edit.music.ui.activity.SpeedPitchActivity;
import com.garvovex.quick.edit.music.ui.activity.VolumeAdjustActivity;
import com.garvovex.quick.edit.music.utils.ToastUtils;
import com.oplus.tblplayer.Qa15_2;
import com.oplus.tblplayer.Qa16_2;

import logging.Logger;
import settings.LogSettings;
import strings.StringConcat;

/**
 * Runs one of several actions, chosen by {@link #q_fx_27}, on the target {@link #q_fx_29}
 * with the int value {@link #q_fx_28}.
 */
public final class QaCore_2 implements Runnable {
    /**
     * Selects the branch in run(); values outside 0..10, negatives included, reach the default
     * case.
     */
    public final int q_fx_27;
    /**
     * Read as a percentage by selectors 4, 8, 9 and 10, and as an adapter position by 7.
     */
    public final int q_fx_28;
    /**
     * Cast in run() according to the selector; a mismatched type throws ClassCastException only
     * when the task runs.
     */
    public final Object q_fx_29;

    /**
     * Target typed as BaseActivity; the other constructor takes any Object for non-activity
     * targets.
     */
    public QaCore_2(int value, BaseActivity activity, int kind) {
        this.q_fx_27 = kind;
        this.q_fx_28 = value;
        this.q_fx_29 = activity;
    }

    @Override
    public final void run() {
        int kind = this.q_fx_27;
        int value = this.q_fx_28;
        Object target = this.q_fx_29;

        switch (kind) {
            case 0:
                ResourcesCompat.FontCallback fontCallback = (ResourcesCompat.FontCallback) target;
                ResourcesCompat.FontCallback.q_fx_10(fontCallback, value);
                return;
            case 1:
                SideSheetBehavior behavior = (SideSheetBehavior) target;
                // The side sheet's view can be absent; then the value is dropped and the runnable
                // ends without touching the behavior.
                View view = (View) behavior.q_fx_44.get();
                if (view != null) {
                    behavior.q_fx_15(view, value, false);
                    return;
                }
                return;
            case 2:
                AudioExportActivity exportActivity = (AudioExportActivity) target;
                AudioExportActivity.q_fx_26(exportActivity, value);
                return;
            case 3:
                Audio3dRemixPanelFragment remixFragment = (Audio3dRemixPanelFragment) target;
                Audio3dRemixPanelFragment.q_fx_16(remixFragment, value);
                return;
            case 4:
                AudioFadeActivity fadeActivity = (AudioFadeActivity) target;
                // An int divided by a float literal gives a float, so 45 becomes 0.45f rather than
                // 0 as integer division would.
                fadeActivity.progress.setValue(value / 100f);
                return;
            case 5:
                AudioNoiseReducerActivity noiseReducerActivity = (AudioNoiseReducerActivity) target;
                int noiseReducerStatus = AudioNoiseReducerActivity.status;
                if (value != -1) {
                    String toastText = noiseReducerActivity.getString(2132084147);
                    ToastUtils.show(toastText);
                }
                return;
            case 6:
                AudioSeparatorActivity separatorActivity = (AudioSeparatorActivity) target;
                if (value != -1) {
                    int separatorStatus = AudioSeparatorActivity.status;
                    ToastUtils.INSTANCE.show(2132084039);
                }
                // Runs whatever the value, so processing is cleared even when the toast is
                // skipped.
                separatorActivity.processing.setValue(Boolean.FALSE);
                return;
            case 7:
                MetronomeActivity metronomeActivity = (MetronomeActivity) target;
                // The payload string lets the adapter apply a partial update to that item instead
                // of a full rebind.
                metronomeActivity.adapter.notifyItemChanged(value, "NOTIFY_ITEM");
                return;
            case 8:
                MusicComposerActivity composerActivity = (MusicComposerActivity) target;
                composerActivity.progress.setValue(value / 100f);
                return;
            case 9:
                SpeedPitchActivity speedPitchActivity = (SpeedPitchActivity) target;
                speedPitchActivity.progress.setValue(value / 100f);
                return;
            case 10:
                VolumeAdjustActivity volumeActivity = (VolumeAdjustActivity) target;
                volumeActivity.progress.setValue(value / 100f);
                return;
            // The percentage is always logged with the player's tag but passed to
            // notifyOnBufferingUpdate only while player.q_fx_38 is true.
            default:
                Qa16_2 playerHolder = (Qa16_2) target;
                Qa15_2 player = playerHolder.q_fx_31.q_fx_28;
                String tag = player.q_fx_27;
                String logMessage = StringConcat.concat("onBufferingPercentChanged: percent is ", value);
                int logLevel = LogSettings.level;
                Logger.log(tag, logMessage);

                if (player.q_fx_38) {
                    player.notifyOnBufferingUpdate(value);
                } else {
                    return;
                }
        }
    }

    /**
     * Same as the first constructor with reordered arguments and an untyped target.
     */
    public QaCore_2(Object target, int value, int kind) {
        this.q_fx_27 = kind;
        this.q_fx_29 = target;
        this.q_fx_28 = value;
    }
}
