/*
 * Defines the ListRecycle play mode as one shared INSTANCE. Any ListRecycleMode object equals it,
 * so hashCode returns a constant to stay consistent with equals.
 */
package com.garvovex.quick.edit.music.media3.extensions;

public final class ListRecycleMode implements PlayMode {

   public static final ListRecycleMode INSTANCE = new ListRecycleMode();


   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof ListRecycleMode) {
            return true;
         }
         return false;
      }

      return true;
   }

   public int hashCode() {
      return 268905573;
   }

   public String toString() {
      return "ListRecycle";
   }
}
