/*
 * Picks an id-reading strategy from the device manufacturer and delivers the result to the
 * ResultCallback given at construction. Some manufacturers are answered inside fetchId through a
 * content-provider query, a provider call or ContentIdReader. Others set startTask, which hands a
 * FetchTask to a started worker object; that task binds to a vendor service and later calls the
 * same callback. fetchId ends by calling the callback with whatever it read in place, or null when
 * the work moved to the background or nothing was found, so a callback can get null first and the
 * real id afterwards. readSysProp, isTargetOrigin and isOtherOrigin read a system property through
 * reflection for devices whose manufacturer string alone does not decide the branch.
 */
package device.identifier;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

public class DeviceIdFetcher {

    /**
     * Shared with FetchTask, so one callback may be called from both the caller's thread and the
     * background task.
     */
    public final DeviceIdFetcher.ResultCallback callback;

    public interface ResultCallback {

        void onResult(String result);
    }

    public DeviceIdFetcher(DeviceIdFetcher.ResultCallback resultCallback) {
        this.callback = resultCallback;
    }

    /**
     * Looks up a class by name, then calls its two-String static getter with key and a second
     * fixed string; any reflective failure returns null.
     */
    public static String readSysProp(String key) {
        if (key == null) {
            return null;
        }

        String value = null;
        try {
            Class<?> properties = Class.forName((String) StringDecryptor.decrypt(0x1000001, 0, 0, "", new byte[]{}));
            Method getter = properties.getMethod((String) StringDecryptor.decrypt(0x1000001, 0, 0, "", new byte[]{}), String.class, String.class);
            value = (String) getter.invoke(properties, key, (String) StringDecryptor.decrypt(0x1000001, 0, 0, "", new byte[]{}));
        } catch (Exception e) {
        }
        return value;
    }

    public static String getManufacturer(DeviceIdFetcher fetcher) {
        // The value is upper-cased with the default locale; callers upper-case it again, which
        // changes nothing.
        return Build.MANUFACTURER.toUpperCase();
    }

    public static boolean isTargetOrigin() {
        String propValue = readSysProp((String) StringDecryptor.decrypt(0x1000001, 0, 0, "", new byte[]{}));
        // True only when the property is non-empty and equals the fixed string, ignoring case.
        return !TextUtils.isEmpty(propValue) && propValue.equalsIgnoreCase((String) StringDecryptor.decrypt(0x1000001, 0, 0, "", new byte[]{}));
    }

    public static boolean isOtherOrigin() {
        String propValue = readSysProp((String) StringDecryptor.decrypt(0x1000001, 0, 0, "", new byte[]{}));
        // The opposite test on the same kind of property: non-empty and different from the fixed
        // string. A missing or empty property makes both methods false.
        return !TextUtils.isEmpty(propValue) && !propValue.equalsIgnoreCase((String) StringDecryptor.decrypt(0x1000001, 0, 0, "", new byte[]{}));
    }

    public final void fetchId(Context context) {
        String result = null;
        // for these manufacturers the id is read on a background thread
        boolean startTask = false;

        // Each branch compares a fixed string with the upper-cased manufacturer; branches are
        // tested in order and the first match wins.
        boolean manufacturerMatches = ((String) StringDecryptor.decrypt(0x1000001, 0, 0, "", new byte[]{}))
                .equals(getManufacturer(this));
        if (manufacturerMatches ||
                ((String) StringDecryptor.decrypt(0x1000001, 0, 0, "", new byte[]{}))
                .equals(getManufacturer(this).toUpperCase()) ||
                ((String) StringDecryptor.decrypt(0x1000001, 0, 0, "", new byte[]{}))
                .equals(getManufacturer(this).toUpperCase()) ||
                ((String) StringDecryptor.decrypt(0x1000001, 0, 0, "", new byte[]{}))
                .equals(getManufacturer(this).toUpperCase())
        ) {
            // Nothing is read here, so result stays null until FetchTask delivers the id.
            startTask = true;
        } else if (((String) StringDecryptor.decrypt(0x1000001, 0, 0, "", new byte[]{}))
                .equals(getManufacturer(this).toUpperCase())) {
            try {
                context.getPackageManager().getPackageInfo((String) StringDecryptor.decrypt(0x1000001, 0, 0, "", new byte[]{}), 0);
            } catch (Exception e) {
            }
            Uri uri = Uri.parse((String) StringDecryptor.decrypt(0x1000001, 0, 0, "", new byte[]{}));
            ContentResolver contentResolver = context.getContentResolver();
            Cursor cursor = null;
            try {
                // Passes selection args with a null selection; the cursor goes through
                // CursorReader, and any Throwable leaves result null.
                cursor = contentResolver.query(uri, null, null, new String[]{(String) StringDecryptor.decrypt(0x1000001, 0, 0, "", new byte[]{})}, null);
                String firstRow = CursorReader.readFirstRow(cursor);
                result = firstRow;
            } catch (Throwable e) {
            }
            // Closed outside the try so the cursor is released after a failed read too.
            if (cursor != null) {
                cursor.close();
            }
        } else if (((String) StringDecryptor.decrypt(0x1000001, 0, 0, "", new byte[]{}))
                .equals(getManufacturer(this).toUpperCase())) {
            Uri uri2 = Uri.parse((String) StringDecryptor.decrypt(0x1000001, 0, 0, "", new byte[]{}));
            try {
                ContentProviderClient client = context.getContentResolver().acquireContentProviderClient(uri2);
                // If acquireContentProviderClient returns null, the call throws a
                // NullPointerException, which is caught and leaves result null.
                BaseBundle bundle = client.call((String) StringDecryptor.decrypt(0x1000001, 0, 0, "", new byte[]{}), null, null);
                client.close();
                // Only a status int of 0 stores the id; a missing key defaults to -1, so result
                // stays null.
                if (bundle.getInt((String) StringDecryptor.decrypt(0x1000001, 0, 0, "", new byte[]{}), -1) == 0) {
                    result = bundle.getString((String) StringDecryptor.decrypt(0x1000001, 0, 0, "", new byte[]{}));
                } else {
                    String errorMsg = bundle.getString((String) StringDecryptor.decrypt(0x1000001, 0, 0, "", new byte[]{}));
                }
            } catch (Exception e) {
            }
        } else if (((String) StringDecryptor.decrypt(0x1000001, 0, 0, "", new byte[]{}))
                .equals(getManufacturer(this).toUpperCase())
                ||
                ((String) StringDecryptor.decrypt(0x1000001, 0, 0, "", new byte[]{}))
                .equals(getManufacturer(this).toUpperCase())) {
            startTask = true;
        } else if (((String) StringDecryptor.decrypt(0x1000001, 0, 0, "", new byte[]{}))
                .equals(getManufacturer(this).toUpperCase())) {
            Uri uri3 = Uri.parse((String) StringDecryptor.decrypt(0x1000001, 0, 0, "", new byte[]{}));

            // This query is outside any try, so an exception from it leaves fetchId before the
            // callback is called.
            Cursor cursor2 = context.getContentResolver().query(uri3, null, null, null, null);
            if (cursor2 != null) {
                try {
                    if (cursor2.moveToNext()) {
                        // If the column is missing, getColumnIndex gives -1, getString throws, and
                        // the catch leaves result null.
                        result = cursor2.getString(cursor2.getColumnIndex((String) StringDecryptor.decrypt(0x1000001, 0, 0, "", new byte[]{})));
                    }
                } catch (Throwable e) {
                    StringDecryptor.decrypt(0x1000001, 0, 0, "", new byte[]{});
                } finally {
                    try {
                        cursor2.close();
                    } catch (Throwable e) {
                    }
                }
            }
        } else {
            // Either of the two manufacturer strings selects the same ContentIdReader.
            ContentIdReader fetcher = null;
            if (((String) StringDecryptor.decrypt(0x1000001, 0, 0, "", new byte[]{}))
                    .equals(getManufacturer(this).toUpperCase())) {
                fetcher = new ContentIdReader(context);
            } else {
                if (((String) StringDecryptor.decrypt(0x1000001, 0, 0, "", new byte[]{}))
                        .equals(getManufacturer(this).toUpperCase())) {
                    fetcher = new ContentIdReader(context);
                }
            }
            // Without a reader, the system-property tests join further manufacturer checks to
            // decide whether a background read is needed.
            if (fetcher != null) {
                result = fetcher.readId();
            } else if (((String) StringDecryptor.decrypt(0x1000001, 0, 0, "", new byte[]{}))
                    .equals(getManufacturer(this).toUpperCase())
                    ||
                    ((String) StringDecryptor.decrypt(0x1000001, 0, 0, "", new byte[]{}))
                    .equals(getManufacturer(this).toUpperCase())
                    ||
                    ((String) StringDecryptor.decrypt(0x1000001, 0, 0, "", new byte[]{}))
                    .equals(getManufacturer(this).toUpperCase())
                    ||
                    isTargetOrigin() ||
                    ((String) StringDecryptor.decrypt(0x1000001, 0, 0, "", new byte[]{}))
                            .equals(getManufacturer(this).toUpperCase())
                    ||
                    isOtherOrigin()
            ) {
                startTask = true;
            }
        }

        if (startTask) {
            // The new FetchTask gets this fetcher, for its callback, and the context it binds
            // with.
            new com.bytedance.sdk.component.b.vn.e(new FetchTask(this, context), "").start();
        }

        if (this.callback != null) {
            // Runs even when startTask is set, so in that case the callback first receives null.
            this.callback.onResult(result);
        }
    }
}
