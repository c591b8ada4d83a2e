package androidx.media3.exoplayer.offline;

import java.util.concurrent.Executor;

/** External synthetic lambda for interface {@link Executor}. */
public final /* synthetic */ class QaCore_2 implements Executor {

  public final /* synthetic */ int q_fx_27;

  public /* synthetic */ QaCore_2(int mode) {
    this.q_fx_27 = mode;
  }

  @Override
  public final void execute(Runnable command) {
    // Both modes run the command at once on the calling thread, so execution is always
    // synchronous.
    switch (this.q_fx_27) {
      case 1:
        command.run();
        break;
      default:
        command.run();
        break;
    }
  }
}
