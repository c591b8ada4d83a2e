/*
 * Shares one static map from config path to ConfigProcessor; getProcessors returns that same map,
 * not a copy.
 */
package agc;

import java.util.HashMap;
import java.util.Map;

public abstract class ProcessorRegistry {
    public static final HashMap<String, ConfigProcessor> processors = new HashMap<>();

    public static Map<String, ConfigProcessor> getProcessors() {
        return processors;
    }
}
