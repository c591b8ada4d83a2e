/*
 * Parcelable holder for a close time stored in a public long field, carried across processes as
 * exactly one long value.
 */
package com.ixtavio.mobad.core.entity.ext;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixtavio.cmn.an.log.LogTool;

public class OnCloseExt implements Parcelable {

    private static final String TAG = "OnCloseExt";

    public long closeTime;

    public OnCloseExt(){}

    /**
     * A failed read is logged and closeTime falls back to 0 rather than propagating the exception.
     */
    public OnCloseExt(Parcel in) {
        long tmpCloseTime = 0;
        try {
            tmpCloseTime = in.readLong();
        } catch (Throwable t) {
            LogTool.warn(TAG, "OnCloseExt(Parcel) failed", t);
        }
        closeTime = tmpCloseTime;
    }

    /**
     * Rebuilds OnCloseExt on the receiving side through the parcel constructor.
     */
    public static final Creator<OnCloseExt> CREATOR = new Creator<OnCloseExt>() {
        @Override
        public OnCloseExt createFromParcel(Parcel in) {
            return new OnCloseExt(in);
        }

        @Override
        public OnCloseExt[] newArray(int size) {
            return new OnCloseExt[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        try {
            // Must stay paired with readLong in the parcel constructor; adding a field means
            // changing both in the same order.
            dest.writeLong(closeTime);
        } catch (Throwable t) {
            LogTool.warn(TAG, "writeToParcel() failed", t);
        }
    }
}
