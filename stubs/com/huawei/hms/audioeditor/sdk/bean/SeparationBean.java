// Stand-in for the Huawei Audio Editor SDK's separation result: one stem file written by HAELocalAudioSeparationFile.
package com.huawei.hms.audioeditor.sdk.bean;

public class SeparationBean {
    private String outAudioPath;

    public SeparationBean(String outAudioPath) {
        this.outAudioPath = outAudioPath;
    }

    public String getOutAudioPath() {
        return outAudioPath;
    }

    public void setOutAudioPath(String outAudioPath) {
        this.outAudioPath = outAudioPath;
    }
}
