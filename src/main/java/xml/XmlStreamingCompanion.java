/*
 * Gives access to the default streaming factory and to the streaming serializer.
 */
package xml;

import kotlin.jvm.JvmStatic;

import nl.adaptivity.xmlutil.Qa14_2;
import nl.adaptivity.xmlutil.XmlUtilInternal;

import org.jetbrains.annotations.NotNull;

public final class XmlStreamingCompanion {
   @NotNull
   public final Qa14_2 getFACTORY() {
      // Returns the shared DEFAULT factory held by XmlStreamingFactories.
      return XmlStreamingFactories.DEFAULT;
   }

   @NotNull
   public final serial.Serializer serializer() {
      return XmlStreamingSerializer.INSTANCE;
   }

   /**
    * Empty holder that carries the internal-API and JvmStatic annotations for the FACTORY getter.
    */
   @XmlUtilInternal
   @JvmStatic
   public static void getFACTORY$annotations() {
   }
}
