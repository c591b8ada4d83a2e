// Stand-in for ZlwAudioRecorder's RecordService (com.zlw.main.recorderlib), which no registry serves: a Service whose intents ("action_type" 1 start, 2 stop, 3 resume, 4 pause) drive RecordHelper.
package com.zlw.main.recorderlib.recorder;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;

import android.media.MediaRecorder;

import com.zlw.main.recorderlib.recorder.listener.RecordDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordFftDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordSoundSizeListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Every static helper acts on the shared RecordHelper singleton or on the static config and audio
 * source. startRecording only sends a start intent with a fresh path; onStartCommand maps the
 * intent's action number to the matching helper call. The path's extension follows the format set
 * at the time of that call.
 */
public class RecordService extends Service {
    private static final String ACTION_NAME = "action_type";
    private static final String PARAM_PATH = "path";
    private static final int ACTION_START_RECORD = 1;
    private static final int ACTION_STOP_RECORD = 2;
    private static final int ACTION_RESUME_RECORD = 3;
    private static final int ACTION_PAUSE_RECORD = 4;

    private static final RecordConfig currentConfig = new RecordConfig();
    private static volatile int audioSource = MediaRecorder.AudioSource.MIC;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            RecordHelper helper = RecordHelper.getInstance();
            switch (intent.getIntExtra(ACTION_NAME, 0)) {
                case ACTION_START_RECORD:
                    helper.start(intent.getStringExtra(PARAM_PATH), currentConfig);
                    break;
                case ACTION_STOP_RECORD:
                    helper.stop();
                    break;
                case ACTION_RESUME_RECORD:
                    helper.resume();
                    break;
                case ACTION_PAUSE_RECORD:
                    helper.pause();
                    break;
                default:
                    break;
            }
        }
        return START_NOT_STICKY;
    }

    /** Starts a new recording into a timestamped file under the app's Music folder. */
    public static void startRecording(Context context) {
        Intent intent = new Intent(context, RecordService.class);
        intent.putExtra(ACTION_NAME, ACTION_START_RECORD);
        intent.putExtra(PARAM_PATH, getFilePath(context));
        context.startService(intent);
    }

    public static RecordHelper.RecordState getState() {
        return RecordHelper.getInstance().getState();
    }

    public static RecordConfig getRecordConfig() {
        return currentConfig;
    }

    public static void setRecordStateListener(RecordStateListener listener) {
        RecordHelper.getInstance().setRecordStateListener(listener);
    }

    public static void setRecordResultListener(RecordResultListener listener) {
        RecordHelper.getInstance().setRecordResultListener(listener);
    }

    public static void setRecordFftDataListener(RecordFftDataListener listener) {
        RecordHelper.getInstance().setRecordFftDataListener(listener);
    }

    /** The microphone source of the next recording stretch (a MediaRecorder.AudioSource). */
    public static void setAudioSource(int source) {
        audioSource = source;
    }

    public static int getAudioSource() {
        return audioSource;
    }

    /** RecordDataListener (as the app holds it) names no callback: there is nothing to deliver. */
    public static void setRecordDataListener(RecordDataListener listener) {
    }

    /** RecordSoundSizeListener (as the app holds it) names no callback: there is nothing to deliver. */
    public static void setRecordSoundSizeListener(RecordSoundSizeListener listener) {
    }

    public static void setDenoise(boolean denoise) {
        RecordHelper.getInstance().setDenoise(denoise);
    }

    private static String getFilePath(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_MUSIC);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_MUSIC);
        }
        String ext = currentConfig.getFormat() == RecordConfig.RecordFormat.PCM ? ".pcm" : ".wav";
        String name = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        return new File(dir, "record_" + name + ext).getPath();
    }
}
