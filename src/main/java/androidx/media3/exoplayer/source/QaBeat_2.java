/*
 * Runnable bound to one ProgressiveMediaPeriod that, when run, calls one of three static
 * ProgressiveMediaPeriod methods on it, picked by the int given at construction.
 */
package androidx.media3.exoplayer.source;

public final class QaBeat_2
    implements Runnable {
  public final int q_fx_27;

  public final ProgressiveMediaPeriod q_fx_28;

  public QaBeat_2(
      ProgressiveMediaPeriod period,
      int i) {
    this.q_fx_27 = i;
    this.q_fx_28 = period;
  }

  @Override
  public final void run() {
    int i = this.q_fx_27;
    ProgressiveMediaPeriod period = this.q_fx_28;
    // 0 selects q_fx_13 and 1 selects q_fx_12. Every other value, including negatives, runs
    // q_fx_11.
    switch (i) {
      case 0:
        ProgressiveMediaPeriod.q_fx_13(period);
        break;
      case 1:
        ProgressiveMediaPeriod.q_fx_12(period);
        break;
      default:
        ProgressiveMediaPeriod.q_fx_11(period);
        break;
    }
  }
}
