/*
 * Final subclass of base.BaseElement that adds no members and cannot be subclassed.
 */
package components;

public final class DefaultElement extends base.BaseElement {}
