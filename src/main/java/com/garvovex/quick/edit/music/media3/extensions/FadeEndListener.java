/*
 * Runs the sink's fade-end callback when a dynamic animation ends without being canceled.
 */
package com.garvovex.quick.edit.music.media3.extensions;

import androidx.dynamicanimation.animation.DynamicAnimation;

public final class FadeEndListener implements DynamicAnimation.OnAnimationEndListener {
   public final FadeTransitionAudioSink sink;


   public FadeEndListener(FadeTransitionAudioSink sink) {
      this.sink = sink;
   }

   @Override
   public final void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
      if(!canceled) {
         // The field is read when the animation ends, so whichever callback is set at that moment
         // runs, and a null field means nothing runs.
         SinkCallback callback = sink.fadeEndCallback;
         if (callback != null) {
            callback.invoke();
         }
      }
   }
}
