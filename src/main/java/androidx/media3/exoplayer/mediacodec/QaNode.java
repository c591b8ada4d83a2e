/*
 * Queues a SurfaceControl transaction so it is applied with the attached surface control's next
 * draw.
 */
package androidx.media3.exoplayer.mediacodec;

import android.view.AttachedSurfaceControl;
import android.view.SurfaceControl;

public abstract class QaNode {

  public static void q_fx_14(
      AttachedSurfaceControl control, SurfaceControl.Transaction transaction) {
    control.applyTransactionOnDraw(transaction);
  }

}
