/*
 * Supplies a result from DefaultMediaSourceFactory.DelegateFactoryLoader by passing the stored
 * Class and DataSource.Factory to one of three static methods, chosen by the int. Nothing runs
 * until get is called, and each get repeats the call rather than caching its result.
 */
package androidx.media3.exoplayer.source;

import androidx.media3.datasource.DataSource;

import com.google.common.base.Supplier;

public final class QaNode
    implements Supplier {
  public final int q_fx_27;

  public final DataSource.Factory q_fx_29;

  public final Class q_fx_28;

  public QaNode(
      Class clazz,
      DataSource.Factory factory,
      int i) {
    this.q_fx_27 = i;
    this.q_fx_28 = clazz;
    this.q_fx_29 = factory;
  }

  @Override
  public final Object get() {
    int i = this.q_fx_27;
    DataSource.Factory factory = this.q_fx_29;
    Class clazz = this.q_fx_28;
    // 0 maps to q_fx_12 and 1 to q_fx_11; any other value, such as 2 or -1, maps to q_fx_10.
    switch (i) {
      case 0:
        return DefaultMediaSourceFactory.DelegateFactoryLoader.q_fx_12(clazz, factory);
      case 1:
        return DefaultMediaSourceFactory.DelegateFactoryLoader.q_fx_11(clazz, factory);
      default:
        return DefaultMediaSourceFactory.DelegateFactoryLoader.q_fx_10(clazz, factory);
    }
  }
}
