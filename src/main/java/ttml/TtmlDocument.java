package ttml;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlinx.serialization.Serializable;

import nl.adaptivity.xmlutil.serialization.XmlSerialName;

// Root <tt> element of a TTML document
@Serializable
@XmlSerialName(namespace = "http://www.w3.org/ns/ttml", value = "tt")
@StabilityInferred(parameters = 0)
public abstract class TtmlDocument {
}
