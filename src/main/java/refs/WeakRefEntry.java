package refs;

import java.lang.ref.WeakReference;

/**
 * An entry holding a weak reference, a timestamp and a link to another entry.
 */
public final class WeakRefEntry {
    public final long timestamp;

    public Object reference; // WeakReference
    public Object parent; // WeakRefEntry

    /**
     * Both fields are typed Object, so readers cast reference to WeakReference and parent to
     * WeakRefEntry.
     */
    public WeakRefEntry(
            long timestamp,
            WeakReference reference,
            WeakRefEntry parent) {
        this.timestamp = timestamp;
        this.reference = reference;
        this.parent = parent;
    }
}
