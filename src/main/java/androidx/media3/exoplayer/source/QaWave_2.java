/*
 * Handler.Callback that routes each Message to a static method for the composite source it was
 * built with, casting that source by the int. It returns that method's boolean, which the Handler
 * takes as whether the message was handled.
 */
package androidx.media3.exoplayer.source;

import android.os.Handler;
import android.os.Message;

public final class QaWave_2
    implements Handler.Callback {
  public final int q_fx_27;

  public final CompositeMediaSource q_fx_28;

  public QaWave_2(
      CompositeMediaSource compositeMediaSource,
      int i) {
    this.q_fx_27 = i;
    this.q_fx_28 = compositeMediaSource;
  }

  @Override
  public final boolean handleMessage(Message message) {
    int i = this.q_fx_27;
    CompositeMediaSource compositeMediaSource = this.q_fx_28;
    // The int must match the source's real class: 0 goes with a ConcatenatingMediaSource, and any
    // other value with a ConcatenatingMediaSource2. A mismatch throws ClassCastException.
    switch (i) {
      case 0:
        return ConcatenatingMediaSource.q_fx_11((ConcatenatingMediaSource) compositeMediaSource, message);
      default:
        return ConcatenatingMediaSource2.q_fx_11((ConcatenatingMediaSource2) compositeMediaSource, message);
    }
  }
}
