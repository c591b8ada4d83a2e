/*
 * Runnable that stores a target, a payload and a third object, and on run calls one of two static
 * methods chosen by mode. Mode 0 goes to RtpDataLoadable; any other mode goes to the RTSP message
 * channel's sender.
 */
package androidx.media3.exoplayer.rtsp;

import java.io.Serializable;
import java.util.List;

/** External synthetic lambda for interface {@link Runnable}. */
public final /* synthetic */ class QaCore_2 implements Runnable {

  public final /* synthetic */ int q_fx_27;
  public final /* synthetic */ Object q_fx_28;
  /**
   * Declared Serializable because both payload types used by run, the String of mode 0 and the
   * byte array of other modes, implement it.
   */
  public final /* synthetic */ Serializable q_fx_29;
  public final /* synthetic */ Object q_fx_30;

  public /* synthetic */ QaCore_2(
      Object target, Serializable payload, Object channel, int mode) {
    this.q_fx_27 = mode;
    this.q_fx_28 = target;
    this.q_fx_29 = payload;
    this.q_fx_30 = channel;
  }

  @Override
  public final void run() {
    switch (this.q_fx_27) {
      case 0:
        RtpDataLoadable.q_fx_10(
            (RtpDataLoadable) this.q_fx_28, (String) this.q_fx_29, (RtpDataChannel) this.q_fx_30);
        break;
      default:
        RtspMessageChannel.Sender.q_fx_11(
            (RtspMessageChannel.Sender) this.q_fx_28, (byte[]) this.q_fx_29, (List) this.q_fx_30);
        break;
    }
  }
}
