/*
 * Runnable carrying three untyped objects for one of two deferred calls. One reports an
 * IOException for a MediaPeriodId to an AdPrepareListener; the other hands an ImmutableMap and a
 * Timeline to a ServerSideAdInsertionMediaSource. In this holder the selector is the first
 * constructor argument, not the last.
 */
package androidx.media3.exoplayer.source.ads;

import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.MediaSource;

import com.google.common.collect.ImmutableMap;

import java.io.IOException;

public final class QaTrack
    implements Runnable {
  public final int q_fx_27;

  public final Object q_fx_28;
  public final Object q_fx_29;
  public final Object q_fx_30;

  public QaTrack(
      int i,
      Object obj,
      Object obj2,
      Object obj3) {
    this.q_fx_27 = i;
    this.q_fx_28 = obj;
    this.q_fx_29 = obj2;
    this.q_fx_30 = obj3;
  }

  @Override
  public final void run() {
    int i = this.q_fx_27;
    // The locals reverse the field order: obj3 is the first object argument, obj2 the second and
    // obj the third, so call arguments keep constructor order.
    Object obj = this.q_fx_30;
    Object obj2 = this.q_fx_29;
    Object obj3 = this.q_fx_28;
    switch (i) {
      // Case 0 needs the first object to be an AdPrepareListener. Any other selector needs a
      // ServerSideAdInsertionMediaSource, or the cast throws ClassCastException.
      case 0:
        AdsMediaSource.AdPrepareListener.q_fx_11((AdsMediaSource.AdPrepareListener) obj3, (MediaSource.MediaPeriodId) obj2, (IOException) obj);
        break;
      default:
        ServerSideAdInsertionMediaSource.q_fx_10((ServerSideAdInsertionMediaSource) obj3, (ImmutableMap) obj2, (Timeline) obj);
        break;
    }
  }
}
