/*
 * Runnable holding one target and a mode. Modes 0 and 1 pass the target as an RtspMediaPeriod to
 * static helpers on two nested classes. Any other mode treats the target as a HandlerThread and
 * quits it.
 */
package androidx.media3.exoplayer.rtsp;

import android.os.HandlerThread;

/** External synthetic lambda for interface {@link Runnable}. */
public final /* synthetic */ class QaNode implements Runnable {

  public final /* synthetic */ int q_fx_27;
  public final /* synthetic */ Object q_fx_28;

  public /* synthetic */ QaNode(Object target, int mode) {
    this.q_fx_27 = mode;
    this.q_fx_28 = target;
  }

  @Override
  public final void run() {
    switch (this.q_fx_27) {
      case 0:
        RtspMediaPeriod.ExtractorOutputImpl.q_fx_10((RtspMediaPeriod) this.q_fx_28);
        break;
      case 1:
        RtspMediaPeriod.InternalListener.q_fx_10((RtspMediaPeriod) this.q_fx_28);
        break;
      default:
        ((HandlerThread) this.q_fx_28).quit();
        break;
    }
  }
}
