/*
 * Runnable holding two untyped objects and an int selector. When run, it casts the objects to the
 * types the chosen static target needs: a ProgressiveMediaPeriod with a SeekMap, or a Consumer
 * with a MediaSourceEventListener.
 */
package androidx.media3.exoplayer.source;

import androidx.media3.common.util.Consumer;
import androidx.media3.extractor.SeekMap;

public final class QaEcho_2
    implements Runnable {
  public final int q_fx_27;

  public final Object q_fx_28;

  public final Object q_fx_29;

  public QaEcho_2(
      Object obj,
      Object obj2,
      int i) {
    this.q_fx_27 = i;
    this.q_fx_28 = obj;
    this.q_fx_29 = obj2;
  }

  @Override
  public final void run() {
    int i = this.q_fx_27;
    // The local names are swapped relative to the fields: obj holds the second constructor
    // argument and obj2 the first, so call arguments keep constructor order.
    Object obj = this.q_fx_29;
    Object obj2 = this.q_fx_28;
    switch (i) {
      // The stored objects must match the selected case, otherwise the casts throw
      // ClassCastException.
      case 0:
        ProgressiveMediaPeriod.q_fx_10((ProgressiveMediaPeriod) obj2, (SeekMap) obj);
        break;
      default:
        MediaSourceEventListener.EventDispatcher.q_fx_10((Consumer) obj2, (MediaSourceEventListener) obj);
        break;
    }
  }
}
