/*
 * Runnable that defers one of two AdsMediaSource callbacks through a static method. With selector
 * 0, it gives an AdPrepareListener its MediaPeriodId; otherwise, it gives a ComponentListener an
 * AdPlaybackState.
 */
package androidx.media3.exoplayer.source.ads;

import androidx.media3.common.AdPlaybackState;
import androidx.media3.exoplayer.source.MediaSource;

public final class QaWave_2
    implements Runnable {
  public final int q_fx_27;

  public final Object q_fx_28;

  public final Object q_fx_29;

  public QaWave_2(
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
    // obj is the second constructor argument and obj2 the first. In both cases the first is the
    // listener and the second is the data it receives.
    Object obj = this.q_fx_29;
    Object obj2 = this.q_fx_28;
    switch (i) {
      case 0:
        AdsMediaSource.AdPrepareListener.q_fx_10((AdsMediaSource.AdPrepareListener) obj2, (MediaSource.MediaPeriodId) obj);
        break;
      default:
        AdsMediaSource.ComponentListener.q_fx_10((AdsMediaSource.ComponentListener) obj2, (AdPlaybackState) obj);
        break;
    }
  }
}
