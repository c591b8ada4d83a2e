// Stand-in for the Huawei Audio Editor SDK's audio lane: an ordered list of assets that HuaweiAudioEditor.exportAudio mixes with Debian's ffmpeg.
package com.huawei.hms.audioeditor.sdk.lane;

import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class HAEAudioLane {
    private final List<HAEAudioAsset> assets = new CopyOnWriteArrayList<>();

    /** Places the file at startTime (ms); null when the file does not exist. */
    public HAEAudioAsset appendAudioAsset(String path, long startTime) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        HAEAudioAsset asset = new HAEAudioAsset(path, Math.max(0, startTime), assets);
        assets.add(asset);
        return asset;
    }

    public boolean setAudioAssetFade(int index, int fadeInTime, int fadeOutTime) {
        if (index < 0 || index >= assets.size()) {
            return false;
        }
        assets.get(index).setFade(fadeInTime, fadeOutTime);
        return true;
    }

    public List<HAEAudioAsset> getAssets() {
        return Collections.unmodifiableList(assets);
    }

    public boolean removeAsset(int index) {
        if (index < 0 || index >= assets.size()) {
            return false;
        }
        assets.remove(index);
        return true;
    }
}
