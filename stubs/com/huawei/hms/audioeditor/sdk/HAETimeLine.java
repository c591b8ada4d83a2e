// Stand-in for the Huawei Audio Editor SDK's timeline: lanes of assets and a play position that HuaweiAudioEditor's clock advances.
package com.huawei.hms.audioeditor.sdk;

import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class HAETimeLine {
    private final List<HAEAudioLane> lanes = new CopyOnWriteArrayList<>();
    private volatile long currentTime;

    public HAEAudioLane appendAudioLane() {
        HAEAudioLane lane = new HAEAudioLane();
        lanes.add(lane);
        return lane;
    }

    public List<HAEAudioLane> getAllAudioLane() {
        return Collections.unmodifiableList(lanes);
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = Math.max(0, Math.min(currentTime, getDuration()));
    }

    /** Length in ms: the end of the last asset. */
    public long getDuration() {
        long end = 0;
        for (HAEAudioLane lane : lanes) {
            for (HAEAudioAsset asset : lane.getAssets()) {
                end = Math.max(end, asset.getEndTime());
            }
        }
        return end;
    }

    public long getEndTime() {
        return getDuration();
    }
}
