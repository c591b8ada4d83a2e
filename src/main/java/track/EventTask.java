/*
 * Carries out one tracking action for a TrackEvent on whatever thread runs it, with type choosing
 * the action. Type 0 hands the event and its context to EventUploader. Any other type writes the
 * app package, log tag, event ID and log map as a row through the content resolver to
 * TrackContract.delegateUri. TrackAgent queues type 0 tasks on its track work thread.
 */
package track;

import log.MathUtils;

import provider.TrackContract;

import upload.EventUploader;

import util.AppUtils;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

public final class EventTask implements Runnable {
    public final bean.TrackEvent core;
    public final int type;

    public EventTask(bean.TrackEvent event, int i) {
        this.type = i;
        this.core = event;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                bean.TrackEvent event = this.core;
                Context context = event.context;
                EventUploader.INSTANCE.upload(context, event);
                return;
            default:
                bean.TrackEvent event2 = this.core;
                Context context2 = event2.context;
                Uri uri = TrackContract.delegateUri;
                // Without a context there is no content resolver, so the event is dropped; the
                // reason is logged only when debug logging is on.
                if (context2 == null) {
                    if (MathUtils.debug) {
                        Log.d("OplusTrack-AtomAgent",
                                "AtomAgent add Task error -- bean or context is null--" + event2 + "," + context2);
                    }
                    return;
                }
                ContentValues contentValues = new ContentValues();
                // appId is written as 0 here whatever app ID the event carries.
                contentValues.put("appId", Integer.valueOf(0));
                contentValues.put("appPackage", AppUtils.getPackageName(context2));
                contentValues.put("logTag", event2.logTag);
                contentValues.put("eventID", event2.eventId);
                contentValues.put("logMap", event2.logMap);
                // Insert failures are printed and swallowed, so the thread running this task is
                // not stopped by them.
                try {
                    context2.getContentResolver().insert(TrackContract.delegateUri, contentValues);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
