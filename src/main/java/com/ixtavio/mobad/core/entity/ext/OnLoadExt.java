/*
 * Parcelable holder for a single loaded flag, encoded in the parcel as one byte, with a
 * null-tolerant static check for callers that may have no instance.
 */
package com.ixtavio.mobad.core.entity.ext;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixtavio.cmn.an.log.LogTool;

public class OnLoadExt implements Parcelable {

    private static final String TAG = "OnLoadExt";

    /**
     * Set directly by callers; defaults to false on a new instance.
     */
    public boolean loaded;

    public OnLoadExt(){}

    /**
     * Any non-zero byte counts as true; if reading throws, the flag stays false and the failure is
     * only logged.
     */
    public OnLoadExt(Parcel in) {
        boolean tmpLoaded = false;
        try {
            tmpLoaded = in.readByte() != 0;
        } catch (Throwable t) {
            LogTool.warn(TAG, "OnLoadExt(Parcel) failed", t);
        }
        loaded = tmpLoaded;
    }

    /**
     * Lets the Parcelable framework recreate OnLoadExt from the single byte written below.
     */
    public static final Creator<OnLoadExt> CREATOR = new Creator<OnLoadExt>() {
        @Override
        public OnLoadExt createFromParcel(Parcel in) {
            return new OnLoadExt(in);
        }

        @Override
        public OnLoadExt[] newArray(int size) {
            return new OnLoadExt[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        try {
            // Writes 1 for true and 0 for false, which the parcel constructor reads back with a
            // non-zero test.
            dest.writeByte((byte) (loaded ? 1 : 0));
        } catch (Throwable t) {
            LogTool.warn(TAG, "writeToParcel() failed", t);
        }
    }

    /**
     * A null argument returns false, so callers can test an optional extension without their own
     * null check.
     */
    public static boolean isLoaded(OnLoadExt onLoadExt){
        if (onLoadExt != null) {
            return onLoadExt.loaded;
        }
        return false;
    }
}
