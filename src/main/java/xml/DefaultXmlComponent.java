/*
 * Final implementation of XmlComponent that has no state or behaviour of its own.
 */
package xml;

public final class DefaultXmlComponent implements XmlComponent {
}
