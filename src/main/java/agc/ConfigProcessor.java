/*
 * Empty type used as the values of ProcessorRegistry's path-keyed map.
 */
package agc;

public interface ConfigProcessor {}
