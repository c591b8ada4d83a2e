/*
 * Runnable that holds a callback and a value so one of two static deliveries can run later, with
 * the mode choosing which.
 */
package com.heytap.nearx.tangramconfig.dispatch;

import function.ResultCallback;

public final class DispatchTask implements Runnable {
   // selects which delivery is run
   public final int mode;
   public final ResultCallback callback;
   public final Object data;

   public DispatchTask(ResultCallback callback, Object data, int mode) {
      this.mode = mode;
      this.callback = callback;
      this.data = data;
   }

   @Override
   public final void run() {
      // Mode 0 uses ValueDispatch; any other value uses ResultDispatch.
      switch (mode) {
         case 0:
            ValueDispatch.deliver(this.data, this.callback);
            return;
         default:
            ResultDispatch.deliver(this.data, this.callback);
            return;
      }
   }
}
