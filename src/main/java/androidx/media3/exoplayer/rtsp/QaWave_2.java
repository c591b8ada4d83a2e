package androidx.media3.exoplayer.rtsp;

import java.util.Comparator;

/** External synthetic lambda for interface {@link Comparator}. */
public final /* synthetic */ class QaWave_2 implements Comparator {
  @Override
  public final int compare(Object o1, Object o2) {
    // Both arguments must be RtpPacketContainer instances, and the ordering comes entirely from
    // RtpPacketReorderingQueue.q_fx_10.
    return RtpPacketReorderingQueue.q_fx_10(
        (RtpPacketReorderingQueue.RtpPacketContainer) o1, (RtpPacketReorderingQueue.RtpPacketContainer) o2);
  }
}
