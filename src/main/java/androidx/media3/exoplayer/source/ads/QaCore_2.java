/*
 * Runnable that pairs an AdsMediaSource with a ComponentListener. When run, it passes both to one
 * of two static AdsMediaSource methods, picked by the int. It holds no other state, so running it
 * again repeats the same call.
 */
package androidx.media3.exoplayer.source.ads;

public final class QaCore_2
    implements Runnable {
  public final int q_fx_27;

  public final AdsMediaSource q_fx_28;

  public final AdsMediaSource.ComponentListener q_fx_29;

  public QaCore_2(
      AdsMediaSource adsMediaSource,
      AdsMediaSource.ComponentListener componentListener,
      int i) {
    this.q_fx_27 = i;
    this.q_fx_28 = adsMediaSource;
    this.q_fx_29 = componentListener;
  }

  @Override
  public final void run() {
    int i = this.q_fx_27;
    AdsMediaSource.ComponentListener componentListener = this.q_fx_29;
    AdsMediaSource adsMediaSource = this.q_fx_28;
    // 0 selects q_fx_11; every other selector value selects q_fx_12.
    switch (i) {
      case 0:
        AdsMediaSource.q_fx_11(adsMediaSource, componentListener);
        break;
      default:
        AdsMediaSource.q_fx_12(adsMediaSource, componentListener);
        break;
    }
  }
}
