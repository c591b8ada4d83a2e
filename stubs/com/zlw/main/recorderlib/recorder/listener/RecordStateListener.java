// Stand-in for ZlwAudioRecorder's RecordStateListener (com.zlw.main.recorderlib), which no registry serves: recorder state changes and errors, on the main thread.
package com.zlw.main.recorderlib.recorder.listener;

import com.zlw.main.recorderlib.recorder.RecordHelper;

public interface RecordStateListener {
    void onStateChange(RecordHelper.RecordState state);

    void onError(String error);
}
