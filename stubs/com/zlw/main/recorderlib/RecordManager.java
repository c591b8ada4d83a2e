// Stand-in for ZlwAudioRecorder's RecordManager (com.zlw.main.recorderlib), which no registry serves: the app-wide entry that keeps the context and forwards to RecordService.
package com.zlw.main.recorderlib;

import android.app.Application;

import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.RecordService;
import com.zlw.main.recorderlib.recorder.listener.RecordFftDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

public class RecordManager {
    private static final RecordManager instance = new RecordManager();
    private Application context;

    public static RecordManager getInstance() {
        return instance;
    }

    /** Must run once (from the Application) before recording can start. */
    public void init(Application application) {
        context = application;
    }

    public Application getContext() {
        return context;
    }

    public void setRecordStateListener(RecordStateListener listener) {
        RecordService.setRecordStateListener(listener);
    }

    public void setRecordResultListener(RecordResultListener listener) {
        RecordService.setRecordResultListener(listener);
    }

    public void setRecordFftDataListener(RecordFftDataListener listener) {
        RecordService.setRecordFftDataListener(listener);
    }

    public RecordHelper.RecordState getState() {
        return RecordService.getState();
    }

    public void setDenoise(boolean denoise) {
        RecordService.setDenoise(denoise);
    }
}
