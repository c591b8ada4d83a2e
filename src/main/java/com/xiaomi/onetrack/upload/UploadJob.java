/*
 * Drains stored events in batches when uploading is allowed. uploadPending checks canUpload, then
 * repeatedly asks EventStore to prepare and return the next batch. It splits each batch's records
 * by EventNameFilter.accept, deletes by the accepted records' type values and updates by the rest.
 * It stops on an empty batch, a batch marked last, or the loop cap, and it logs every error at
 * debug level.
 */
package com.xiaomi.onetrack.upload;

import com.heytap.nearx.tangramconfig.bean.QaCore_2;
import com.xiaomi.onetrack.database.EventStore;
import com.xiaomi.onetrack.event.EventRecord;
import com.xiaomi.onetrack.net.EventNameFilter;
import com.xiaomi.onetrack.net.NetworkChecker;
import com.xiaomi.onetrack.util.DeviceInfo2;
import com.xiaomi.onetrack.util.Logger2;

import ijiami_1011.runtime.strings.StringDecoder;

import java.util.ArrayList;

public class UploadJob {
    private static final String logTag = StringDecoder.decode(new byte[]{}, "");
    /**
     * The loop runs while i <= 20, so one call handles at most 21 batches.
     */
    private static final int MAX_UPLOAD_COUNT = 20;

    public static void uploadPending() {
        try {
            if (canUpload()) {
                int i = 0;
                Logger2.debug(logTag, StringDecoder.decode(new byte[]{}, ""));
                // Each pass either returns or increments i, so the loop always ends.
                while (i <= MAX_UPLOAD_COUNT) {
                    EventStore.getInstance().prepareBatch();
                    UploadBatch needUploadBatch = EventStore.getInstance().nextBatch();
                    if (needUploadBatch != null && needUploadBatch.records != null && needUploadBatch.records.size() > 0) {
                        ArrayList<Integer> arrayList = new ArrayList<>();
                        ArrayList<Integer> arrayList2 = new ArrayList<>();
                        // The lists collect each record's type code, not a record id. Accepted
                        // names go to deleteRecords, and rejected ones go to updateRecords.
                        for (EventRecord eventRecord : needUploadBatch.records) {
                            if (EventNameFilter.accept(eventRecord.getEventName())) {
                                arrayList.add(Integer.valueOf(eventRecord.getType()));
                            } else {
                                arrayList2.add(Integer.valueOf(eventRecord.getType()));
                            }
                        }
                        if (arrayList.size() > 0) {
                            EventStore.getInstance().deleteRecords(arrayList);
                        }
                        if (arrayList2.size() > 0) {
                            EventStore.getInstance().updateRecords(arrayList2);
                        }
                        i++;
                        // This is checked after processing, so the last batch is still deleted or
                        // updated before returning.
                        if (needUploadBatch.isLast) {
                            Logger2.debug(logTag, StringDecoder.decode(new byte[]{}, ""));
                            return;
                        }
                    } else {
                        Logger2.debug(logTag, StringDecoder.decode(new byte[]{}, ""));
                        return;
                    }
                }
            }
        } catch (Throwable th) {
            StringBuilder builder = new StringBuilder();
            String message = QaCore_2.q_fx_19(new byte[]{}, "", builder, th);
            Logger2.debug(logTag, message);
        }
    }

    /**
     * Returns true only when the device is not restricted, a network is connected and the store
     * holds at least one record. Otherwise it logs a message for the first failing check, in that
     * order, and returns false.
     */
    private static boolean canUpload() {
        String str;
        if (DeviceInfo2.isRestricted(logTag)) {
            str = StringDecoder.decode(new byte[]{}, "");
        } else if (!NetworkChecker.isConnected()) {
            str = StringDecoder.decode(new byte[]{}, "");
        } else if (EventStore.getInstance().getRecordCount() != 0L) {
            return true;
        } else {
            str = StringDecoder.decode(new byte[]{}, "");
        }
        Logger2.debug(logTag, str);
        return false;
    }
}
