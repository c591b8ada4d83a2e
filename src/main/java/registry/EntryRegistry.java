/*
 * Holds one process-wide, insertion-ordered raw map behind a static field.
 */
package registry;

import java.util.LinkedHashMap;

public abstract class EntryRegistry {
    public static final LinkedHashMap entries = new LinkedHashMap<>();
}
