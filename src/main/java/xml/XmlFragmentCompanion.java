/*
 * Singleton companion that hands out the serializer for XmlFragment.
 */
package xml;

import org.jetbrains.annotations.NotNull;

public final class XmlFragmentCompanion {
   public static final XmlFragmentCompanion INSTANCE = new XmlFragmentCompanion();

   @NotNull
   public final serial.Serializer serializer() {
      // Returns the same shared serializer instance on every call.
      return XmlFragmentSerializer.INSTANCE;
   }
}
