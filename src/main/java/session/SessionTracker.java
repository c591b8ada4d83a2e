/*
 * Tracks the app session identity in the untyped session field, which holds a session id string,
 * an ImmutableList or a FlowHolder depending on the constructor. refreshSession reads the last
 * exit time from the shared in-memory store and either reuses the stored session id or creates and
 * stores a new one. post hands work to the FlowHolder's executor.
 */
package session;

import spec.FlowHolder;

import preference.MemoryPreferences;

import android.text.TextUtils;
import android.util.Log;

import com.google.common.collect.ImmutableList;
import com.oplus.tbl.exoplayer2.at;

import java.util.UUID;

public final class SessionTracker {

    public Object session;

    public long lastExitTime;

    public SessionTracker() {
        this.session = null;
        this.lastExitTime = 0L;
    }

    public SessionTracker(long j, ImmutableList immutableList) {
        this.lastExitTime = j;
        this.session = immutableList;
    }

    public SessionTracker(FlowHolder flowHolder) {
        this.session = flowHolder;
    }

    /**
     * Casts session to FlowHolder, so this works only on instances built with the FlowHolder
     * constructor; otherwise it throws ClassCastException.
     */
    public final void post(at atVar) {
        ((FlowHolder) this.session).executor.execute(new com.huawei.hms.audioeditor.ui.visualizer.QaCore_2(this, atVar, 14));
    }

    public final void refreshSession() {
        // The exit time loads only while it is 0, so a missing or unparsable value causes a reload
        // on every call.
        if (this.lastExitTime == 0) {
            String orDefault = (String) MemoryPreferences.store.q_fx_11.get("AppExitTime");
            long j = 0;
            if (!TextUtils.isEmpty(orDefault)) {
                try {
                    j = Long.parseLong(orDefault);
                } catch (NumberFormatException e) {
                    // An unparsable value is logged and j stays 0.
                    StringBuilder m = androidx.compose.ui.input.pointer.QaCore_2.q_fx_27("getLong key=", "AppExitTime", ", value=", orDefault, ", exception=");
                    m.append(e.toString());
                    String sb = m.toString();
                    Log.w("OplusTrack-".concat("MemoryPreference"), sb);
                }
            }
            this.lastExitTime = j;
        }
        // Keep the stored session id if the app exited less than 30 seconds ago.
        long currentTimeMillis = System.currentTimeMillis() - this.lastExitTime;
        boolean z = true;
        // Example: an exit 10000 ms ago gives an elapsed time inside the window, so the id is
        // reused. With lastExitTime 0, the elapsed time equals the current epoch milliseconds, so
        // a new id is made.
        if (currentTimeMillis <= 0 || currentTimeMillis >= 30000) {
            z = false;
        }
        if (!z) {
            String uuid = UUID.randomUUID().toString();
            this.session = uuid;
            // Storing the new id lets a refresh within 30 seconds reuse it.
            MemoryPreferences.store.q_fx_11.put("AppSessionId", uuid);
        } else {
            String orDefault2 = (String) MemoryPreferences.store.q_fx_11.get("AppSessionId");
            // A missing stored id becomes an empty string rather than null.
            if (TextUtils.isEmpty(orDefault2)) {
                orDefault2 = "";
            }
            this.session = orDefault2;
        }
    }
}
