/*
 * Consumer that captures an event dispatcher, LoadEventInfo and MediaLoadData at construction. For
 * each listener passed to accept, it calls one of three static EventDispatcher methods with all
 * four values. The int picks the method, so one class can route to any of the three.
 */
package androidx.media3.exoplayer.source;

import androidx.media3.common.util.Consumer;

public final class QaSpec_2
    implements Consumer {
  public final int q_fx_27;

  public final MediaSourceEventListener.EventDispatcher q_fx_28;

  public final LoadEventInfo q_fx_29;

  public final MediaLoadData q_fx_30;

  /**
   * The captured fields are final, so one instance can be applied to many listeners and each
   * receives the same load info and data.
   */
  public QaSpec_2(
      MediaSourceEventListener.EventDispatcher eventDispatcher,
      LoadEventInfo loadEventInfo,
      MediaLoadData mediaLoadData,
      int i) {
    this.q_fx_27 = i;
    this.q_fx_28 = eventDispatcher;
    this.q_fx_29 = loadEventInfo;
    this.q_fx_30 = mediaLoadData;
  }

  @Override
  public final void accept(Object obj) {
    int i = this.q_fx_27;
    LoadEventInfo loadEventInfo = this.q_fx_29;
    MediaSourceEventListener.EventDispatcher eventDispatcher = this.q_fx_28;
    MediaLoadData mediaLoadData = this.q_fx_30;
    // 0 calls q_fx_14, 1 calls q_fx_12, and any other value calls q_fx_16. The accepted object
    // must be a MediaSourceEventListener, or the cast throws ClassCastException.
    switch (i) {
      case 0:
        MediaSourceEventListener.EventDispatcher.q_fx_14(eventDispatcher, loadEventInfo, mediaLoadData, (MediaSourceEventListener) obj);
        break;
      case 1:
        MediaSourceEventListener.EventDispatcher.q_fx_12(eventDispatcher, loadEventInfo, mediaLoadData, (MediaSourceEventListener) obj);
        break;
      default:
        MediaSourceEventListener.EventDispatcher.q_fx_16(eventDispatcher, loadEventInfo, mediaLoadData, (MediaSourceEventListener) obj);
        break;
    }
  }
}
