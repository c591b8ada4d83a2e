/*
 * Lets Compose re-run one of two composables on AudioNoiseReducerActivity, picked by kind. Each
 * invoke receives the composer from Compose and passes the captured changedFlags on, so every
 * restart repeats the original call.
 */
package com.garvovex.quick.edit.music.ui.activity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ActivityComposable implements Function2 {

   // 0 shows the progress view, anything else the music play view
   public final int kind;

   public final AudioNoiseReducerActivity activity;

   /**
    * The changed flags from the original call, reused unchanged on every restart.
    */
   public final int changedFlags;

   public ActivityComposable(AudioNoiseReducerActivity activity, int changedFlags, int kind) {
      this.kind = kind;
      this.activity = activity;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      switch (kind) {
         case 0: {
            ((Integer) changed).intValue();
            // Bit 0 is ORed into the captured flags and the result goes through
            // updateChangedFlags, the pattern Compose uses when restarting a scope. The changed
            // argument is only unboxed and otherwise unused; the setMusicPlayView branch below
            // does the same.
            this.activity.ShowProgress((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
            return Unit.INSTANCE;
         }
         default: {
            ((Integer) changed).intValue();
            this.activity.setMusicPlayView((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
            return Unit.INSTANCE;
         }
      }

   }
}
