/*
 * Runnable that holds a network callback and an int selector; when run, it passes the callback to
 * one of two static methods on RequirementsWatcher.NetworkCallback, chosen by the selector.
 */
package androidx.media3.exoplayer.scheduler;

public final class QaCore_2
    implements Runnable {
  public final int q_fx_27;

  public final RequirementsWatcher.NetworkCallback q_fx_28;

  public QaCore_2(
      RequirementsWatcher.NetworkCallback callback,
      int i) {
    this.q_fx_27 = i;
    this.q_fx_28 = callback;
  }

  @Override
  public final void run() {
    int i = this.q_fx_27;
    RequirementsWatcher.NetworkCallback callback = this.q_fx_28;
    // A selector of 0 runs q_fx_11. Every other value, not only 1, falls through to q_fx_10.
    switch (i) {
      case 0:
        RequirementsWatcher.NetworkCallback.q_fx_11(callback);
        break;
      default:
        RequirementsWatcher.NetworkCallback.q_fx_10(callback);
        break;
    }
  }
}
