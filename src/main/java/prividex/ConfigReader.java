/*
 * Single lookup method mapping a slash-prefixed config path and a default value to a string.
 */
package prividex;

public interface ConfigReader {
    String resolve(String path, String defaultValue);
}
