/*
 * Declares a media manager with a listener setter and a player id getter.
 */
package media;

public final class MediaManager  {

    public void setMediaManagerListener(MediaManagerListener listener) {
    }

    public int getMediaPlayerId() {
        throw null;
    }

}
