/*
 * Defines the RepeatOne play mode as one shared INSTANCE. Any RepeatOneMode object equals it, so
 * hashCode returns one constant to stay consistent with equals.
 */
package com.garvovex.quick.edit.music.media3.extensions;

public final class RepeatOneMode implements PlayMode {

   public static final RepeatOneMode INSTANCE = new RepeatOneMode();


   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof RepeatOneMode) {
            return true;
         }
         return false;
      }

      return true;
   }

   public int hashCode() {
      return -2122427621;
   }

   public String toString() {
      return "RepeatOne";
   }
}
