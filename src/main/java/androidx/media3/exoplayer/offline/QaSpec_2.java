/*
 * Runnable holding one target and a mode. Mode 0 casts the target to
 * DownloadService.ForegroundNotificationUpdater, and any other mode casts it to DownloadHelper.
 * Run then calls that class's static q_fx_10.
 */
package androidx.media3.exoplayer.offline;

/** External synthetic lambda for interface {@link Runnable}. */
public final /* synthetic */ class QaSpec_2 implements Runnable {

  public final /* synthetic */ int q_fx_27;
  public final /* synthetic */ Object q_fx_28;

  public /* synthetic */ QaSpec_2(Object target, int mode) {
    this.q_fx_27 = mode;
    this.q_fx_28 = target;
  }

  @Override
  public final void run() {
    switch (this.q_fx_27) {
      case 0:
        DownloadService.ForegroundNotificationUpdater.q_fx_10(
            (DownloadService.ForegroundNotificationUpdater) this.q_fx_28);
        break;
      default:
        DownloadHelper.q_fx_10((DownloadHelper) this.q_fx_28);
        break;
    }
  }
}
