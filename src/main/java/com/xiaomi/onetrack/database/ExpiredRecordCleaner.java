/*
 * Removes stored event records older than a cutoff of midnight seven days back, then logs what
 * happened. The whole query-and-delete runs while holding the monitor of the EventStore's open
 * helper. It first queries with the cutoff as the only bind argument and deletes only if that
 * query returned rows. The same selection is used for both steps, so they target the same set.
 * Errors are logged instead of thrown, and the cursor is always closed.
 */
package com.xiaomi.onetrack.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.xiaomi.onetrack.util.Logger2;

import ijiami_1011.s.s.s;

import java.util.Calendar;

public class ExpiredRecordCleaner implements Runnable {
    public final EventStore dbHelper;

    public ExpiredRecordCleaner(EventStore eventStore) {
        this.dbHelper = eventStore;
    }

    @Override
    public void run() {
        // With no helper there is nothing to lock or clean, so the task ends.
        if (EventStore.getOpenHelper(this.dbHelper) == null) {
            return;
        }
        synchronized (EventStore.getOpenHelper(this.dbHelper)) {
            Cursor cursor = null;
            try {
                SQLiteDatabase writableDatabase = EventStore.getOpenHelper(this.dbHelper).getWritableDatabase();
                // Cut-off: midnight seven days ago
                Calendar instance = Calendar.getInstance();
                instance.setTimeInMillis(System.currentTimeMillis());
                // Field 6 is DAY_OF_YEAR and fields 11 to 13 are the hour, minute and second. A
                // lenient Calendar rolls a day below 1 back into the previous year. Milliseconds
                // are not reset, so on day 50 at 10:15:30.250 the cutoff becomes day 43 at
                // 00:00:00.250.
                instance.set(6, instance.get(6) - 7);
                instance.set(11, 0);
                instance.set(12, 0);
                instance.set(13, 0);
                long timeInMillis = instance.getTimeInMillis();
                String selection = s.d(new byte[]{}, "");
                // The cutoff is passed as decimal epoch milliseconds.
                String[] selectionArgs = new String[]{Long.toString(timeInMillis)};
                cursor = writableDatabase.query(s.d(new byte[]{}, ""), new String[]{s.d(new byte[]{}, "")}, selection, selectionArgs, null, null, s.d(new byte[]{}, ""));
                if (cursor.getCount() != 0) {
                    int deleted = writableDatabase.delete(s.d(new byte[]{}, ""), selection, selectionArgs);
                    String tag = s.d(new byte[]{}, "");
                    Logger2.log(tag, s.d(new byte[]{}, "") + deleted);
                }
                // In debug mode the remaining total from getRecordCount is also logged.
                if (Logger2.debugMode) {
                    String tag = s.d(new byte[]{}, "");
                    Logger2.log(tag, s.d(new byte[]{}, "") + this.dbHelper.getRecordCount());
                }
            } catch (Exception e) {
                String tag = s.d(new byte[]{}, "");
                Logger2.logError(tag, s.d(new byte[]{}, "") + e);
            } finally {
                // The cursor is null if the query itself threw an exception.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }
}
