/*
 * Runnable that captures a KitClient, a context, a product id and a callback so one of KitClient's
 * static execute operations can run later. The mode picks the operation, and all four captured
 * values are passed through unchanged.
 */
package com.heytap.nearx.tangramconfig.kit.client;

import android.content.Context;

import com.heytap.nearx.tangramconfig.kit.callback.KitCallback;

public final class KitTask implements Runnable {
   // selects which KitClient call is run
   public final int mode;
   public final KitClient owner;
   public final Context context;
   public final String productId;
   public final KitCallback callback;

   public KitTask(KitClient owner, Context context, String productId, KitCallback callback, int mode) {
      this.mode = mode;
      this.owner = owner;
      this.context = context;
      this.productId = productId;
      this.callback = callback;
   }

   @Override
   public final void run() {
      // Modes 0 to 3 run register, check, query and sync in that order. Any other value, such as 4
      // or a negative, runs fetch, so an unexpected mode fetches instead of failing.
      switch (mode) {
         case 0:
            KitClient.executeRegister(this.owner, this.context, this.productId, this.callback);
            return;
         case 1:
            KitClient.executeCheck(this.owner, this.context, this.productId, this.callback);
            return;
         case 2:
            KitClient.executeQuery(this.owner, this.context, this.productId, this.callback);
            return;
         case 3:
            KitClient.executeSync(this.owner, this.context, this.productId, this.callback);
            return;
         default:
            KitClient.executeFetch(this.owner, this.context, this.productId, this.callback);
            return;
      }
   }
}
