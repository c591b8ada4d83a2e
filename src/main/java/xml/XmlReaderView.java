/*
 * Re-declares the state getters of XmlReader with explicit nullability annotations, so that
 * implementers and callers can see which values about the current event may be absent.
 */
package xml;

import java.util.List;

import nl.adaptivity.xmlutil.EventType;
import nl.adaptivity.xmlutil.XmlReader;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface XmlReaderView extends XmlReader {
   @Override
   int getAttributeCount();

   @Override
   int getDepth();

   /**
    * Encoding, location info, the standalone flag and version are marked nullable, so callers must
    * handle their absence.
    */
   @Override
   @Nullable
   String getEncoding();

   @Override
   @NotNull
   EventType getEventType();

   @Override
   @NotNull
   String getLocalName();

   @Override
   @Nullable
   String getLocationInfo();

   @Override
   @NotNull
   nl.adaptivity.xmlutil.QaSpec_2 getNamespaceContext();

   /**
    * The return type is a raw List, so callers cast the elements themselves.
    */
   @Override
   @NotNull
   List getNamespaceDecls();

   @Override
   @NotNull
   String getNamespaceURI();

   @Override
   @NotNull
   String getPiData();

   @Override
   @NotNull
   String getPiTarget();

   @Override
   @NotNull
   String getPrefix();

   /**
    * A boxed Boolean lets null mean the standalone flag was not given, distinct from true or
    * false.
    */
   @Override
   @Nullable
   Boolean getStandalone();

   @Override
   @NotNull
   String getText();

   @Override
   @Nullable
   String getVersion();
}
