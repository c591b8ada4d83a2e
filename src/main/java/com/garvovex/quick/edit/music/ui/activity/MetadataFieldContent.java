/*
 * Restarts the EnhancedDropdown composable with the arguments it was first called with. Query,
 * items, the selected state, hint, maxLines and onSelect are captured at construction and passed
 * back unchanged on each invoke, together with the composer that Compose supplies.
 */
package com.garvovex.quick.edit.music.ui.activity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MetadataFieldContent implements Function2 {

   public final String query;
   public final List items;
   public final MutableState selected;
   public final String hint;
   public final int maxLines;
   public final Function1 onSelect;
   public final int changedFlags;
   /**
    * Passed as the last argument to EnhancedDropdown, separately from changedFlags, and never
    * altered here.
    */
   public final int flags;

   public MetadataFieldContent(String query, List items, MutableState selected, String hint, int maxLines, Function1 onSelect, int changedFlags, int flags) {
      super();
      this.query = query;
      this.items = items;
      this.selected = selected;
      this.hint = hint;
      this.maxLines = maxLines;
      this.onSelect = onSelect;
      this.changedFlags = changedFlags;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      String query = this.query;
      List items = this.items;
      MutableState selected = this.selected;
      String hint = this.hint;
      int maxLines = this.maxLines;
      Function1 onSelect = this.onSelect;
      int flags = this.flags;
      ((Integer) changed).intValue();
      // Only changedFlags gets bit 0 set and goes through updateChangedFlags, while flags is
      // forwarded as captured. The changed argument is unboxed but not otherwise used.
      AudioMetadataSectionsKt.EnhancedDropdown(query, items, selected, hint, maxLines, onSelect, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), flags);
      return Unit.INSTANCE;
   }

}
