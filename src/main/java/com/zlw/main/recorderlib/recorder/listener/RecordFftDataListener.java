/*
 * Callback that receives spectrum data as a byte array.
 */
package com.zlw.main.recorderlib.recorder.listener;

/**
 * 回调频谱数据
 *
 */
public interface RecordFftDataListener {
    void onFftData(byte[] data);
}
