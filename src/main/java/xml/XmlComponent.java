/*
 * Empty interface used to tag XML components; DefaultXmlComponent implements it.
 */
package xml;

public interface XmlComponent {
}
