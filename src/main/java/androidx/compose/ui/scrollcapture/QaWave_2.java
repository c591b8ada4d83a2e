/*
 * Cancellation listener that, when the platform signal is cancelled, passes the job it stored at
 * construction to a static helper in ComposeScrollCaptureCallback_androidKt.
 */
package androidx.compose.ui.scrollcapture;

import android.os.CancellationSignal;

import kotlinx.coroutines.Qb18_2;
import kotlinx.coroutines.QcGain_2;

public final class QaWave_2 implements CancellationSignal.OnCancelListener {

    public final Qb18_2 q_fx_10;

    public QaWave_2(QcGain_2 job) {
        this.q_fx_10 = job;
    }

    @Override
    public final void onCancel() {
        ComposeScrollCaptureCallback_androidKt.q_fx_10(q_fx_10);
    }

}
