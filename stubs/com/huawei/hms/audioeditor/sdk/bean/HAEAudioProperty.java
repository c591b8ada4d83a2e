// Stand-in for the Huawei Audio Editor SDK's export settings; encodeFormat is an FFmpeg codec id (86017 = MP3), read by HuaweiAudioEditor.exportAudio.
package com.huawei.hms.audioeditor.sdk.bean;

public class HAEAudioProperty {
    private int encodeFormat = 86017;
    private int sampleRate = 44100;
    private int channels = 2;

    public int getEncodeFormat() {
        return encodeFormat;
    }

    public void setEncodeFormat(int encodeFormat) {
        this.encodeFormat = encodeFormat;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public int getChannels() {
        return channels;
    }

    public void setChannels(int channels) {
        this.channels = channels;
    }
}
