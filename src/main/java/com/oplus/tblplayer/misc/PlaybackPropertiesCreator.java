/*
 * Rebuilds MediaUrl.PlaybackProperties objects from a Parcel by handing the Parcel straight to
 * that class's Parcel constructor, and allocates typed arrays of them.
 */
package com.oplus.tblplayer.misc;

import android.os.Parcel;
import android.os.Parcelable;

public final class PlaybackPropertiesCreator implements Parcelable.Creator<MediaUrl.PlaybackProperties> {

    @Override // android.os.Parcelable.Creator
    public MediaUrl.PlaybackProperties createFromParcel(Parcel in) {
        return new MediaUrl.PlaybackProperties(in);
    }

    @Override // android.os.Parcelable.Creator
    public MediaUrl.PlaybackProperties[] newArray(int size) {
        // Every element of the new array starts as null.
        return new MediaUrl.PlaybackProperties[size];
    }
}
