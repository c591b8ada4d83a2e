/*
 * Draws a label text from inside a Compose content lambda. invoke unboxes the changed flags and
 * hands them to renderText. renderText either calls AudioMetadataSectionsKt.MetadataLabel with the
 * captured text, or skips to the group end when Compose reports that nothing changed.
 */
package com.garvovex.quick.edit.music.ui.activity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;


import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LabelComposable implements Function2 {
   // 0 renders the dropdown label, anything else the text field label
   public final int kind;

   public final String text;

   public LabelComposable(String text, int kind) {
      this.kind = kind;
      this.text = text;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      switch (kind) {
         case 0:
            // A non-Integer Number is also accepted here, because the value is cast to Number
            // before intValue.
            renderText((Composer) composer, ((Number) changed).intValue());
            Unit unit = Unit.INSTANCE;
            return unit;
         default:
            renderText((Composer) composer, ((Number) changed).intValue());
            Unit defaultUnit = Unit.INSTANCE;
            return defaultUnit;
      }
   }

   public final void renderText(Composer composer, int changed) {
      switch (kind) {
         case 0:
            // The body is skipped only when the low two bits equal 2 and the composer is skipping.
            // For example, changed 6 (binary 110) gives 6 & 3 = 2, so it skips if skipping is
            // true. Changed 7 gives 3, so it always draws.
            if ((changed & 3) != 2 || !composer.getSkipping()) {
               if (ComposerKt.isTraceInProgress()) {
                  // Trace start and end are both gated on the same tracing check around the label
                  // call, so a started event is always closed.
                  ComposerKt.traceEventStart(2124070081, changed, -1, "com.garvovex.quick.edit.music.ui.activity.EnhancedDropdown.<anonymous>.<anonymous> (AudioMetadataActivity.kt:349)");
               }

               AudioMetadataSectionsKt.MetadataLabel(text, composer, 0);
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
               }
            } else {
               composer.skipToGroupEnd();
            }
            return;
         default:
            // Same skip test as the branch above; the two branches differ only in their trace key
            // and trace label.
            if ((changed & 3) != 2 || !composer.getSkipping()) {
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(28895864, changed, -1, "com.garvovex.quick.edit.music.ui.activity.EnhancedTextField.<anonymous> (AudioMetadataActivity.kt:307)");
               }

               AudioMetadataSectionsKt.MetadataLabel(text, composer, 0);
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
               }
            } else {
               composer.skipToGroupEnd();
            }
            return;
      }
   }
}
