/*
 * Final subclass of base.BaseComponent that adds no members and cannot be subclassed.
 */
package components;

public final class DefaultComponent extends base.BaseComponent {}
