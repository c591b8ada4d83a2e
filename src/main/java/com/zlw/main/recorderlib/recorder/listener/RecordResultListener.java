/*
 * Callback interface through which a recording's result reaches its listener as a single File.
 */
package com.zlw.main.recorderlib.recorder.listener;

/**
 * 获取录音结果
 *
 */
public interface RecordResultListener {
    void onResult(java.io.File result);
}
