/*
 * Describes a piece of XML kept as raw characters along with its namespace context, readable as
 * text or through an XmlReader; kotlinx serialization handles it through XmlFragmentSerializer.
 */
package xml;

import kotlinx.serialization.Serializable;

import nl.adaptivity.xmlutil.XmlReader;

import org.jetbrains.annotations.NotNull;

@Serializable(
   with = XmlFragmentSerializer.class
)
public interface XmlFragment {
   /**
    * Shared companion singleton that gives access to the fragment serializer.
    */
   @NotNull
   XmlFragmentCompanion Companion = XmlFragmentCompanion.INSTANCE;

   static void getContent$annotations() {
   }

   @NotNull
   char[] getContent();

   @NotNull
   String getContentString();

   @NotNull
   nl.adaptivity.xmlutil.QaSpec_2 getNamespaces();

   @NotNull
   XmlReader getXmlReader();
}
