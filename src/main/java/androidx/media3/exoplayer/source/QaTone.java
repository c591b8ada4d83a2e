/*
 * Supplier whose get forwards two stored objects to one of two static factories, chosen by the
 * int. One takes a DelegateFactoryLoader with a DataSource.Factory; the other takes a Supplier
 * with a Consumer for ProgressiveMediaSource.Factory.
 */
package androidx.media3.exoplayer.source;

import androidx.media3.common.util.Consumer;
import androidx.media3.datasource.DataSource;

import com.google.common.base.Supplier;

public final class QaTone
    implements Supplier {
  public final int q_fx_27;

  public final Object q_fx_28;

  public final Object q_fx_29;

  public QaTone(
      Object obj,
      Object obj2,
      int i) {
    this.q_fx_27 = i;
    this.q_fx_28 = obj;
    this.q_fx_29 = obj2;
  }

  @Override
  public final Object get() {
    int i = this.q_fx_27;
    // obj holds the second constructor argument and obj2 the first, so in both cases the first
    // constructor argument is cast to the first parameter type and the second to the second.
    Object obj = this.q_fx_29;
    Object obj2 = this.q_fx_28;
    switch (i) {
      case 0:
        return DefaultMediaSourceFactory.DelegateFactoryLoader.q_fx_14((DefaultMediaSourceFactory.DelegateFactoryLoader) obj2, (DataSource.Factory) obj);
      default:
        return ProgressiveMediaSource.Factory.q_fx_11((Supplier) obj2, (Consumer) obj);
    }
  }
}
