/*
 * Builds a lookup table once, when the class loads, that maps EventType ordinals to case numbers 1
 * to 6, so code can branch on an event type through an int index.
 */
package xml;

import nl.adaptivity.xmlutil.EventType;

public abstract class EventTypeSwitch {
   public static final int[] $SwitchMap$nl$adaptivity$xmlutil$EventType;

   static {
      // The array is sized to every EventType constant, and any type not assigned below keeps 0.
      int[] ordinals = new int[EventType.values().length];
      // Each assignment is guarded separately: if a constant is absent from the EventType class at
      // runtime, the NoSuchFieldError is ignored and that slot stays 0 while the other entries are
      // still filled.
      try {
         ordinals[EventType.END_DOCUMENT.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         ordinals[EventType.START_DOCUMENT.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         ordinals[EventType.PROCESSING_INSTRUCTION.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      try {
         ordinals[EventType.DOCDECL.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }
      try {
         // For example, looking up the ordinal of START_ELEMENT yields 5.
         ordinals[EventType.START_ELEMENT.ordinal()] = 5;
      } catch (NoSuchFieldError e) {
      }
      try {
         ordinals[EventType.END_ELEMENT.ordinal()] = 6;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$nl$adaptivity$xmlutil$EventType = ordinals;
   }
}
