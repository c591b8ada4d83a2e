/*
 * Empty interface with no methods; ExtendedContract builds on it by extension.
 */
package components;

public interface Contract {}
