// Stand-in for the Huawei Audio Editor SDK's file voice changer: runs Debian's ffmpeg with the preset's filter chain into <outDir>/<name>.wav.
package com.huawei.hms.audioeditor.sdk;

public class HAEChangeVoiceFileCommon {
    private VoiceTypeCommon type = VoiceTypeCommon.NORMAL;

    public int changeVoiceType(VoiceTypeCommon type) {
        this.type = type == null ? VoiceTypeCommon.NORMAL : type;
        return 0;
    }

    public void applyAudioFile(String inAudioPath, String outAudioDir, String outAudioName, ChangeSoundCallback callback) {
        FfmpegRunner.applyFilter(inAudioPath, outAudioDir, outAudioName, "aresample=44100," + type.filter(44100), callback);
    }
}
