/*
 * Routes each Message to a static handler chosen by the construction mode: 0 casts the target to
 * DownloadHelper.MediaPreparer, any other to DownloadManager. Its boolean result tells Handler
 * whether the message was handled.
 */
package androidx.media3.exoplayer.offline;

import android.os.Handler;
import android.os.Message;

/** External synthetic lambda for interface {@link Handler.Callback}. */
public final /* synthetic */ class QaSync implements Handler.Callback {

  public final /* synthetic */ int q_fx_27;
  public final /* synthetic */ Object q_fx_28;

  public /* synthetic */ QaSync(Object target, int mode) {
    this.q_fx_27 = mode;
    this.q_fx_28 = target;
  }

  @Override
  public final boolean handleMessage(Message msg) {
    switch (this.q_fx_27) {
      case 0:
        return DownloadHelper.MediaPreparer.q_fx_10(
            (DownloadHelper.MediaPreparer) this.q_fx_28, msg);
      default:
        return DownloadManager.q_fx_10((DownloadManager) this.q_fx_28, msg);
    }
  }
}
