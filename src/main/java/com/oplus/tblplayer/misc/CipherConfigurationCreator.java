/*
 * Rebuilds MediaUrl.CipherConfiguration objects from a Parcel by handing the Parcel straight to
 * that class's Parcel constructor, and allocates typed arrays of them.
 */
package com.oplus.tblplayer.misc;

import android.os.Parcel;
import android.os.Parcelable;

public final class CipherConfigurationCreator implements Parcelable.Creator<MediaUrl.CipherConfiguration> {

    @Override // android.os.Parcelable.Creator
    public MediaUrl.CipherConfiguration createFromParcel(Parcel in) {
        return new MediaUrl.CipherConfiguration(in);
    }

    @Override // android.os.Parcelable.Creator
    public MediaUrl.CipherConfiguration[] newArray(int size) {
        // Every element of the new array starts as null.
        return new MediaUrl.CipherConfiguration[size];
    }
}
