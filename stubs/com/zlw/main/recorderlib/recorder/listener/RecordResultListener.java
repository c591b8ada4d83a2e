// Stand-in for ZlwAudioRecorder's RecordResultListener (com.zlw.main.recorderlib), which no registry serves: the finished recording file, on the main thread.
package com.zlw.main.recorderlib.recorder.listener;

import java.io.File;

public interface RecordResultListener {
    void onResult(File result);
}
