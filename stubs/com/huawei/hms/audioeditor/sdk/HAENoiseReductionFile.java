// Stand-in for the Huawei Audio Editor SDK's file noise reduction: runs Debian's ffmpeg (highpass + afftdn denoiser) into <outDir>/<name>.wav.
package com.huawei.hms.audioeditor.sdk;

public class HAENoiseReductionFile {
    public void applyAudioFile(String inAudioPath, String outAudioDir, String outAudioName, ChangeSoundCallback callback) {
        FfmpegRunner.applyFilter(inAudioPath, outAudioDir, outAudioName, "highpass=f=60,afftdn=nr=20:nf=-30:tn=1", callback);
    }
}
