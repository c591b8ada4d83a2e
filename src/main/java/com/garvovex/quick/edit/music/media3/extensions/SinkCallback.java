/*
 * Wraps one of two sink actions as a Kotlin no-argument function. Kind 0 finishes the sink's fade
 * and returns Unit, and any other kind returns the sink's fade value as read at call time.
 * FadeEndListener runs this through the sink's fadeEndCallback field.
 */
package com.garvovex.quick.edit.music.media3.extensions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SinkCallback implements Function0 {

   // Selects which of the two sink callbacks this instance runs
   public final int kind;
   public final FadeTransitionAudioSink sink;

   public SinkCallback(FadeTransitionAudioSink sink, int n) {
      this.kind = n;
      this.sink = sink;
   }

   @Override
   public final Object invoke() {
      Object result;
      switch (this.kind) {
         case 0:
            FadeTransitionAudioSink.finishFade(sink);
            result = Unit.INSTANCE;
            break;
         default:
            result = sink.fadeValue;
      }
      return result;
   }
}
