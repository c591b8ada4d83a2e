/*
 * Parcelable holder for one content string, written and read as a single parcel string so it can
 * travel between processes.
 */
package com.ixtavio.mobad.core.entity.ext;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixtavio.cmn.an.log.LogTool;

public class OnShowExt implements Parcelable {

    private static final String TAG = "OnShowExt";

    /**
     * May be null; Parcel.writeString and readString both carry null through unchanged.
     */
    private String content;

    public OnShowExt(){}

    /**
     * A read failure is logged and content ends up null, the same value a null string in the
     * parcel would produce.
     */
    public OnShowExt(Parcel in) {
        String tmpContent = null;
        try {
            tmpContent = in.readString();
        } catch (Throwable t) {
            LogTool.warn(TAG, "OnShowExt(Parcel) failed", t);
        }
        content = tmpContent;
    }

    /**
     * Rebuilds OnShowExt from the parcel through the constructor above.
     */
    public static final Creator<OnShowExt> CREATOR = new Creator<OnShowExt>() {
        @Override
        public OnShowExt createFromParcel(Parcel in) {
            return new OnShowExt(in);
        }

        @Override
        public OnShowExt[] newArray(int size) {
            return new OnShowExt[size];
        }
    };

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        try {
            // The only value in the parcel layout, matched by readString in the parcel
            // constructor.
            dest.writeString(content);
        } catch (Throwable t) {
            LogTool.warn(TAG, "writeToParcel() failed", t);
        }
    }
}
