// Stand-in for the Huawei Audio Editor SDK's file-processing callback; the stand-in's ffmpeg runs report through it.
package com.huawei.hms.audioeditor.sdk;

public interface ChangeSoundCallback {
    void onSuccess(String outAudioPath);

    void onProgress(int progress);

    void onFail(int errorCode);

    void onCancel();
}
