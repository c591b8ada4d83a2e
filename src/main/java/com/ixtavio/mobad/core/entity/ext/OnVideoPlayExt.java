/*
 * Parcelable record of video playback: a play time, whether playback completed, and an int
 * position. The three values travel in a fixed order, long then byte then int, which the parcel
 * constructor and writeToParcel must keep identical.
 */
package com.ixtavio.mobad.core.entity.ext;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixtavio.cmn.an.log.LogTool;

public class OnVideoPlayExt implements Parcelable {

    private static final String TAG = "OnVideoPlayExt";

    /**
     * Encoded in the parcel as byte 1 for true and 0 for false.
     */
    private boolean completed;

    private long playTime;

    private int position;

    public OnVideoPlayExt(){}

    /**
     * Values go into temporaries first, so a failure partway keeps what was read; for example, if
     * readByte throws, playTime holds the value read while completed stays false and position
     * stays 0.
     */
    public OnVideoPlayExt(Parcel in) {
        long tmpPlayTime = 0;
        boolean tmpCompleted = false;
        int tmpPosition = 0;
        try {
            tmpPlayTime = in.readLong();
            // Only an exact 1 becomes true, matching the 1 or 0 that writeToParcel emits.
            tmpCompleted = in.readByte() == 1;
            tmpPosition = in.readInt();
        } catch (Throwable t) {
            LogTool.warn(TAG, "OnVideoPlayExt(Parcel) failed", t);
        }
        playTime = tmpPlayTime;
        completed = tmpCompleted;
        position = tmpPosition;
    }

    /**
     * Rebuilds OnVideoPlayExt from the three values in the order described above.
     */
    public static final Creator<OnVideoPlayExt> CREATOR = new Creator<OnVideoPlayExt>() {
        @Override
        public OnVideoPlayExt createFromParcel(Parcel in) {
            return new OnVideoPlayExt(in);
        }

        @Override
        public OnVideoPlayExt[] newArray(int size) {
            return new OnVideoPlayExt[size];
        }
    };

    public long getPlayTime() {
        return playTime;
    }

    public void setPlayTime(long playTime) {
        this.playTime = playTime;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        try {
            // Order is playTime, completed, position; changing it here without the same change in
            // the parcel constructor shifts every value.
            dest.writeLong(playTime);
            dest.writeByte(completed ? (byte)1 : (byte)0);
            dest.writeInt(position);
        } catch (Throwable t) {
            LogTool.warn(TAG, "writeToParcel() failed", t);
        }
    }
}
