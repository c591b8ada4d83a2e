/*
 * Declares an empty listener interface, the type MediaManager's listener setter takes.
 */
package media;

public interface MediaManagerListener {
}
