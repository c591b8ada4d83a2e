// Stand-in for the Huawei Audio Editor UI kit's input file descriptor, passed to AudioClipsActivity in an Intent.
package com.huawei.hms.audioeditor.ui.api;

import java.io.Serializable;

public class AudioInfo implements Serializable {
    private final String audioPath;
    private String audioName;

    public AudioInfo(String audioPath) {
        this.audioPath = audioPath;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public String getAudioName() {
        return audioName;
    }

    public void setAudioName(String audioName) {
        this.audioName = audioName;
    }
}
