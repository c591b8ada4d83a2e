/*
 * Static one-line wrappers over platform types: a cast to OutcomeReceiver, ContentInfo.Builder
 * creation from a clip or an existing ContentInfo, setters that fill such a builder, and two
 * TrackChangeEvent.Builder setters. ContentInfo, OutcomeReceiver and TrackChangeEvent exist only
 * from API level 31, so these methods need a device at that level.
 */
package androidx.core.location;

import android.content.ClipData;
import android.media.metrics.TrackChangeEvent;
import android.net.Uri;
import android.os.Bundle;
import android.os.OutcomeReceiver;
import android.view.ContentInfo;

public abstract class QaPipe_2 {
    public static OutcomeReceiver q_fx_20(Object object) {
        // Unchecked cast; a non-receiver argument throws ClassCastException, while null passes
        // through.
        return (OutcomeReceiver)object;
    }

    public static ContentInfo.Builder q_fx_21(ClipData data, int source) {
        return new ContentInfo.Builder(data, source);
    }

    public static ContentInfo.Builder q_fx_22(ContentInfo info) {
        return new ContentInfo.Builder(info);
    }

    /**
     * Empty body, so calling it has no effect.
     */
    public static void q_fx_26() {}

    public static void q_fx_28(TrackChangeEvent.Builder builder) {
        builder.setTrackState(0);
    }

    public static void q_fx_29(TrackChangeEvent.Builder builder, float frameRate) {
        builder.setVideoFrameRate(frameRate);
    }

    public static void q_fx_32(ContentInfo.Builder builder, int source) {
        builder.setSource(source);
    }

    public static void q_fx_33(ContentInfo.Builder builder, ClipData data) {
        builder.setClip(data);
    }

    public static void q_fx_34(ContentInfo.Builder builder, Uri uri) {
        builder.setLinkUri(uri);
    }

    public static void q_fx_35(ContentInfo.Builder builder, Bundle bundle) {
        builder.setExtras(bundle);
    }

    public static void q_fx_39(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }
}
