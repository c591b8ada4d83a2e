/*
 * Parcelable holder for a single click time, written to and read from a parcel as one long so it
 * can be passed across processes.
 */
package com.ixtavio.mobad.core.entity.ext;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixtavio.cmn.an.log.LogTool;

public class OnClickExt implements Parcelable {

    private static final String TAG = "OnClickExt";

    /**
     * No unit is set by this class; whatever the caller passes to setClickTime is what gets
     * parcelled.
     */
    private long clickTime;

    public OnClickExt(){}

    /**
     * If the read fails, the failure is logged and clickTime stays 0, so a damaged parcel yields
     * an instance instead of an exception.
     */
    public OnClickExt(Parcel in) {
        long tmpClickTime = 0;
        try {
            tmpClickTime = in.readLong();
        } catch (Throwable t) {
            LogTool.warn(TAG, "OnClickExt(Parcel) failed", t);
        }
        clickTime =  tmpClickTime;
    }

    /**
     * Lets the Parcelable framework rebuild OnClickExt from the long written by writeToParcel.
     */
    public static final Creator<OnClickExt> CREATOR = new Creator<OnClickExt>() {
        @Override
        public OnClickExt createFromParcel(Parcel in) {
            return new OnClickExt(in);
        }

        @Override
        public OnClickExt[] newArray(int size) {
            return new OnClickExt[size];
        }
    };

    public long getClickTime() {
        return clickTime;
    }

    public void setClickTime(long clickTime) {
        this.clickTime = clickTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        try {
            // A single long is the entire parcel layout; the parcel constructor reads it back with
            // readLong.
            dest.writeLong(clickTime);
        } catch (Throwable t) {
            LogTool.warn(TAG, "writeToParcel() failed", t);
        }
    }
}
