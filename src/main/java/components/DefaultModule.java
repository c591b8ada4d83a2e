/*
 * Final subclass of base.BaseModule that adds no members and cannot be subclassed.
 */
package components;

public final class DefaultModule extends base.BaseModule {}
