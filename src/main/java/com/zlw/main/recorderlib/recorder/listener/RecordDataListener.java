package com.zlw.main.recorderlib.recorder.listener;

/**
 * 回调录音数据
 */
public interface RecordDataListener {
}
