/*
 * Runnable whose run picks one of three static calls by the mode given at construction. It casts
 * the stored target and argument to the types that call needs, so a mismatched pairing fails only
 * when run executes.
 */
package androidx.media3.exoplayer.offline;

import java.io.IOException;

/** External synthetic lambda for interface {@link Runnable}. */
public final /* synthetic */ class QaGain implements Runnable {

  public final /* synthetic */ int q_fx_27;
  public final /* synthetic */ Object q_fx_28;
  public final /* synthetic */ Object q_fx_29;

  public /* synthetic */ QaGain(Object target, Object argument, int mode) {
    this.q_fx_27 = mode;
    this.q_fx_28 = target;
    this.q_fx_29 = argument;
  }

  @Override
  public final void run() {
    switch (this.q_fx_27) {
      case 0:
        DownloadService.DownloadManagerHelper.q_fx_10(
            (DownloadService.DownloadManagerHelper) this.q_fx_28, (DownloadService) this.q_fx_29);
        break;
      case 1:
        DownloadHelper.q_fx_12((DownloadHelper) this.q_fx_28, (DownloadHelper.Callback) this.q_fx_29);
        break;
      // Any mode other than 0 or 1 lands here, where the argument must be an IOException.
      default:
        DownloadHelper.q_fx_13((DownloadHelper) this.q_fx_28, (IOException) this.q_fx_29);
        break;
    }
  }
}
