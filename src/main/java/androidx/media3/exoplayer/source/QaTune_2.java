/*
 * Three-object holder that implements three unrelated interfaces, each reading the same final
 * fields under different types. accept treats them as dispatcher, period id and load data for a
 * listener call. get builds a message from a key, a value and a NumberFormatException. onCancel
 * passes two Runnables and a Transition to FragmentTransitionSupport. Only the method that matches
 * what was stored runs without a ClassCastException.
 */
package androidx.media3.exoplayer.source;

import androidx.compose.ui.input.pointer.QaCore_2;
import androidx.core.os.CancellationSignal;
import androidx.media3.common.util.Consumer;
import androidx.transition.FragmentTransitionSupport;
import androidx.transition.Transition;

public final class QaTune_2
    implements Consumer, CancellationSignal.OnCancelListener, Qe27.QaWave_2 {
  public final Object q_fx_27;
  public final Object q_fx_28;
  public final Object q_fx_29;

  public QaTune_2(
      Object obj,
      Object obj2,
      Object obj3) {
    this.q_fx_27 = obj;
    this.q_fx_28 = obj2;
    this.q_fx_29 = obj3;
  }

  @Override
  public final void accept(Object obj) {
    // The fields never change, so repeated accepts pass the same dispatcher, period id and load
    // data to each listener.
    MediaSourceEventListener.EventDispatcher.q_fx_13((MediaSourceEventListener.EventDispatcher) this.q_fx_27,
         (MediaSource.MediaPeriodId) this.q_fx_28, (MediaLoadData) this.q_fx_29, (MediaSourceEventListener) obj);
  }

  @Override
  public final Object get() {
      // The exception's toString is appended last, after the label and value pieces handed to
      // QaCore_2.q_fx_27 from the pointer package.
      return QaCore_2.q_fx_27("getLong key=", (String) this.q_fx_27, ", value=", (String) this.q_fx_28, ", exception=")
            .append(((NumberFormatException) this.q_fx_29).toString())
            .toString();
    }

  @Override
  public final void onCancel() {
    // Here the first and third fields must be Runnables and the second a Transition.
    FragmentTransitionSupport.q_fx_10((Runnable) this.q_fx_27, (Transition) this.q_fx_28, (Runnable) this.q_fx_29);
  }
}
