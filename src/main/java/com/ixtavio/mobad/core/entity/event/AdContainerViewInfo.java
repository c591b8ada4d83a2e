/*
 * Captures where an ad container view sits on screen and how big it is, converting pixels to dp
 * through ScreenTool, and carries those four values across processes as a Parcelable. A view can
 * be measured at construction or again later with setContainerView. The parcel constructor
 * rebuilds an instance by reading back the ints that writeToParcel wrote.
 */
package com.ixtavio.mobad.core.entity.event;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.ixtavio.cmn.an.log.LogTool;
import com.ixtavio.cmn.an.ui.screen.ScreenTool;

public class AdContainerViewInfo implements Parcelable {

    private static final String TAG = "AdContainerViewInfo";

    /**
     * View在屏幕上的位置
     */
    public int top;
    /**
     * Distance from the left edge of the screen in dp, taken from the view's on-screen x
     * coordinate.
     */
    public int left;
    /**
     * Width and height are stored in dp, not pixels, like the position fields.
     */
    public int width;
    public int height;

    /**
     * Measures the view at once, so the values reflect its layout at that moment; a view not yet
     * laid out reports its current coordinates and sizes as they stand.
     */
    public AdContainerViewInfo(View  view) {
        setContainerView(view);
    }

    /**
     * 更新信息
     * @param view
     */
    public void setContainerView(View view) {
        // Any failure, including a null view making getContext throw, is logged and leaves the
        // fields not yet reached at their earlier values, which is 0 on a fresh instance.
        try {
            Context context = view.getContext();

            // View在屏幕上的位置[x, y]， 坐标以左上为原点。
            int[] position = new int[2];
            // getLocationOnScreen fills index 0 with x and index 1 with y, measured in pixels from
            // the top-left of the screen.
            view.getLocationOnScreen(position);
            left = ScreenTool.px2dp(context, position[0]);
            top = ScreenTool.px2dp(context, position[1]);

            // 获取view大小
            width = ScreenTool.px2dp(context, view.getWidth());
            // getWidth and getHeight return the size from the last layout pass, so calling this
            // before layout gives 0.
            height = ScreenTool.px2dp(context, view.getHeight());
        } catch (Exception e) {
            LogTool.warn(TAG, "setAdContainer() fail", e);
        }
    }

    /**
     * Reads left, top, width, height in the same order writeToParcel writes them; a read failure
     * leaves the remaining fields at 0.
     */
    public AdContainerViewInfo(Parcel in) {
        try {
            left = in.readInt();
            top = in.readInt();
            width = in.readInt();
            height = in.readInt();
        } catch (Throwable t) {
            LogTool.warn(TAG, "AdContainerViewInfo(Parcel) failed", t);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the parcel constructor, or the values
        // land in the wrong fields.
        try {
            dest.writeInt(left);
            dest.writeInt(top);
            dest.writeInt(width);
            dest.writeInt(height);
        } catch (Throwable t) {
            LogTool.warn(TAG, "writeToParcel() failed", t);
        }
    }

    /**
     * Used by the Parcelable framework to rebuild instances and arrays on the receiving side.
     */
    public static final Creator<AdContainerViewInfo> CREATOR = new Creator<AdContainerViewInfo>() {
        @Override
        public AdContainerViewInfo createFromParcel(Parcel in) {
            return new AdContainerViewInfo(in);
        }

        @Override
        public AdContainerViewInfo[] newArray(int size) {
            return new AdContainerViewInfo[size];
        }
    };
}
