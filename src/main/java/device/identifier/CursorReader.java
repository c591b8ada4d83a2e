/*
 * Reads one string column from the first row of a content-provider cursor, and returns null when
 * the cursor is null, closed or lacks that column.
 */
package device.identifier;

import android.database.Cursor;

public class CursorReader {

    public static String readFirstRow(Cursor cursor) {
        if (cursor == null) return null;
        if (cursor.isClosed()) return null;

        // The result of moveToFirst is not checked, so an empty cursor can make getString throw;
        // DeviceIdFetcher catches that around its call.
        cursor.moveToFirst();

        String value = null;
        int valueIndex = cursor.getColumnIndex((String) StringDecryptor.decrypt(0x1000001, 0, 0, "", new byte[]{}));
        // Index 0 is accepted here, and -1, meaning no such column, leaves value null.
        if (valueIndex >= 0) {
            value = cursor.getString(valueIndex);
        }

        // these two columns are read but their values are not used
        int intColumnIndex = cursor.getColumnIndex((String) StringDecryptor.decrypt(0x1000001, 0, 0, "", new byte[]{}));
        if (intColumnIndex > 0) {
            cursor.getInt(intColumnIndex);
        }

        int longColumnIndex = cursor.getColumnIndex((String) StringDecryptor.decrypt(0x1000001, 0, 0, "", new byte[]{}));
        if (longColumnIndex > 0) {
            cursor.getLong(longColumnIndex);
        }

        return value;
    }

}
