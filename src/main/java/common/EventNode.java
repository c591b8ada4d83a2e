/*
 * Immutable app, tag and event ids plus a mutable times counter, sent as one upload by
 * Tone.flushEvents.
 */
package common;

public final class EventNode {
    public final String appId;
    public final String logTag;
    public final String eventId;
    public int times;

    public EventNode(String appId, String logTag, String eventId) {
        this.appId = appId;
        this.logTag = logTag;
        this.eventId = eventId;
    }
}
