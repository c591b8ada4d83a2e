/*
 * Process-wide entry point to the recorder. init stores the Application the recording service is
 * started from. Every setter and getter forwards to static state on RecordService, so it does not
 * matter which caller set a listener or option. Call init before recording; until then getContext
 * returns null.
 */
package com.zlw.main.recorderlib;

import com.zlw.main.recorderlib.recorder.listener.RecordDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordFftDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordSoundSizeListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import android.app.Application;

import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.RecordService;

public final class RecordManager {
    public Application mApplication;

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly constructed
     * instance.
     */
    public static volatile RecordManager mRecordManager;

    /**
     * 获取单例
     *
     * @return instance
     */
    public static RecordManager getInstance() {
        if (mRecordManager == null) {
            synchronized (RecordManager.class) {
                // Re-checked inside the lock because two threads can both pass the first null
                // check; only the first to enter creates the instance.
                if (mRecordManager == null) {
                    mRecordManager = new RecordManager();
                }
            }
        }

        return mRecordManager;
    }

    /** Keeps the application the recording service is started from; runs once before recording. */
    public void init(Application application) {
        mApplication = application;
    }

    public Application getContext() {
        return mApplication;
    }

    /**
     * Replaces any listener set before, because RecordService holds one static slot for each
     * listener type.
     */
    public void setRecordDataListener(RecordDataListener listener) {
        RecordService.setRecordDataListener(listener);
    }

    public void setRecordSoundSizeListener(RecordSoundSizeListener listener) {
        RecordService.setRecordSoundSizeListener(listener);
    }

    public void setRecordResultListener(RecordResultListener listener) {
        RecordService.setRecordResultListener(listener);
    }

    public void setRecordStateListener(RecordStateListener listener) {
        RecordService.setRecordStateListener(listener);
    }

    public void setRecordFftDataListener(RecordFftDataListener listener) {
        RecordService.setRecordFftDataListener(listener);
    }

    public RecordHelper.RecordState getState() {
        return RecordService.getState();
    }

    public void setAudioSource(int audioSource) {
        RecordService.setAudioSource(audioSource);
    }

    public int getAudioSource() {
        return RecordService.getAudioSource();
    }

    public RecordConfig getRecordConfig() {
        return RecordService.getRecordConfig();
    }

    public void setDenoise(boolean denoise) {
        RecordService.setDenoise(denoise);
    }
}
