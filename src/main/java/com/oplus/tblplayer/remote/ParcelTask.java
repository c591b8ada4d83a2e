/*
 * Delivers a Parcelable meant for a RemotePlayer to the right handler when run: kind 0 treats it
 * as a Report and any other kind as TimedText.
 */
package com.oplus.tblplayer.remote;

import android.os.Parcelable;

import com.oplus.tblplayer.misc.TimedText;
import com.oplus.tblplayer.monitor.Report;

public final class ParcelTask implements Runnable {
    public final int mKind;
    public final RemotePlayer mListener;
    /**
     * Must be a Report when kind is 0 and a TimedText otherwise, or the cast in run throws
     * ClassCastException.
     */
    public final Parcelable mParcel;

    public ParcelTask(RemotePlayer listener, Parcelable parcel, int kind) {
        this.mKind = kind;
        this.mListener = listener;
        this.mParcel = parcel;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mKind) {
            case 0:
                RemotePlayer.onReport(this.mListener, (Report) this.mParcel);
                return;
            default:
                RemotePlayer.onTimedText(this.mListener, (TimedText) this.mParcel);
                return;
        }
    }
}
