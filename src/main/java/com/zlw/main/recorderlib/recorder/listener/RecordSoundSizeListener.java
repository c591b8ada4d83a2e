package com.zlw.main.recorderlib.recorder.listener;

/**
 * 回调录音音量大小
 *
 */
public interface RecordSoundSizeListener {
}
