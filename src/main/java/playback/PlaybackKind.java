/*
 * Marker interface in the playback package; it declares no members.
 */
package playback;

public interface PlaybackKind {
}
