package androidx.media3.exoplayer.offline;

import java.util.Comparator;

/** External synthetic lambda for interface {@link Comparator}. */
public final /* synthetic */ class QaTone implements Comparator {

  public final /* synthetic */ int q_fx_27;

  public /* synthetic */ QaTone(int mode) {
    this.q_fx_27 = mode;
  }

  @Override
  public final int compare(Object o1, Object o2) {
    // Both arguments must be Download instances, or the comparison throws ClassCastException.
    return DownloadManager.InternalHandler.q_fx_10(
        (Download) o1, (Download) o2);
  }
}
