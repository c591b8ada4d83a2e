/*
 * Rebuilds MediaUrl.FileDescriptorProperties objects from a Parcel by handing the Parcel straight
 * to that class's Parcel constructor, and allocates typed arrays of them.
 */
package com.oplus.tblplayer.misc;

import android.os.Parcel;
import android.os.Parcelable;

public final class FileDescriptorPropertiesCreator implements Parcelable.Creator<MediaUrl.FileDescriptorProperties> {

    @Override // android.os.Parcelable.Creator
    public MediaUrl.FileDescriptorProperties createFromParcel(Parcel in) {
        return new MediaUrl.FileDescriptorProperties(in);
    }

    @Override // android.os.Parcelable.Creator
    public MediaUrl.FileDescriptorProperties[] newArray(int size) {
        // Every element of the new array starts as null.
        return new MediaUrl.FileDescriptorProperties[size];
    }
}
