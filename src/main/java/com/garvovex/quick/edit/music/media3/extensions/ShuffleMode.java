/*
 * Defines the Shuffle play mode as one shared INSTANCE. All ShuffleMode objects compare equal and
 * share one fixed hash code, so any of them works as the same map key.
 */
package com.garvovex.quick.edit.music.media3.extensions;

public final class ShuffleMode implements PlayMode {

   public static final ShuffleMode INSTANCE = new ShuffleMode();


   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof ShuffleMode) {
            return true;
         }
         return false;
      }

      return true;
   }

   public int hashCode() {
      return -257683639;
   }

   public String toString() {
      return "Shuffle";
   }
}
