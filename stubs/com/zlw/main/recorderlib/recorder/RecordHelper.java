// Stand-in for ZlwAudioRecorder's RecordHelper (com.zlw.main.recorderlib), which no registry serves: records android.media.AudioRecord (16 kHz mono 16-bit) into a WAV or PCM file with pause/resume, and posts state, per-frame FFT levels and the file to the main thread.
package com.zlw.main.recorderlib.recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.audiofx.NoiseSuppressor;
import android.os.Handler;
import android.os.Looper;

import com.zlw.main.recorderlib.recorder.listener.RecordFftDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Records 16 kHz mono 16-bit audio from AudioRecord into a file; for WAV, start() reserves a
 * 44-byte header that finish() fills in once the data length is known. Each RECORDING stretch
 * (start or resume) gets its own capture thread, which first joins the thread before it. That
 * thread loops only while the state is RECORDING, its take is still current and the take's stretch
 * counter matches its own, so pause, stop or a newer stretch ends it after its current read.
 * stop() joins the last capture thread on a separate thread before finishing, so the header counts
 * every byte written. State changes, errors, FFT levels for full 1024-sample frames and the
 * finished file are posted to the main thread, and each listener is read when the message is
 * delivered. A failure closes and deletes the file and returns the state to IDLE.
 */
public class RecordHelper {
    public enum RecordState {
        IDLE, RECORDING, PAUSE, STOP, FINISH
    }

    private static final RecordHelper instance = new RecordHelper();
    private static final int SAMPLE_RATE = 16000;
    /** Samples per read; also the FFT size. */
    private static final int FRAME = 1024;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile RecordState state = RecordState.IDLE;
    private volatile RecordStateListener recordStateListener;
    private volatile RecordResultListener recordResultListener;
    private volatile RecordFftDataListener recordFftDataListener;
    private volatile boolean denoise;
    private volatile Take take;

    /** One recording: its file and the capture thread of its latest RECORDING stretch. */
    private static final class Take {
        File file;
        RandomAccessFile out;
        boolean wav;
        long dataBytes;
        Thread thread;
        volatile int stretch;
    }

    static RecordHelper getInstance() {
        return instance;
    }

    RecordState getState() {
        return state;
    }

    void setRecordStateListener(RecordStateListener listener) {
        recordStateListener = listener;
    }

    void setRecordResultListener(RecordResultListener listener) {
        recordResultListener = listener;
    }

    void setRecordFftDataListener(RecordFftDataListener listener) {
        recordFftDataListener = listener;
    }

    void setDenoise(boolean denoise) {
        this.denoise = denoise;
    }

    synchronized void start(String filePath, RecordConfig config) {
        if (state == RecordState.RECORDING || state == RecordState.PAUSE) {
            return;
        }
        Take t = new Take();
        t.file = new File(filePath);
        t.wav = config.getFormat() != RecordConfig.RecordFormat.PCM;
        try {
            File dir = t.file.getParentFile();
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            t.out = new RandomAccessFile(t.file, "rw");
            t.out.setLength(0);
            if (t.wav) {
                t.out.write(new byte[44]);
            }
        } catch (IOException e) {
            postError("Cannot write " + filePath + ": " + e.getMessage());
            return;
        }
        take = t;
        setState(RecordState.RECORDING);
        startCapture(t);
    }

    synchronized void pause() {
        if (state == RecordState.RECORDING) {
            setState(RecordState.PAUSE);
        }
    }

    synchronized void resume() {
        if (state == RecordState.PAUSE) {
            setState(RecordState.RECORDING);
            startCapture(take);
        }
    }

    synchronized void stop() {
        if (state != RecordState.RECORDING && state != RecordState.PAUSE) {
            return;
        }
        setState(RecordState.STOP);
        final Take t = take;
        final Thread last = t.thread;
        new Thread(() -> {
            join(last);
            finish(t);
        }, "RecordHelper-finish").start();
    }

    private void startCapture(final Take t) {
        final Thread previous = t.thread;
        final int stretch = ++t.stretch;
        t.thread = new Thread(() -> {
            // The previous stretch's thread ends on its next read; it must finish writing first.
            join(previous);
            capture(t, stretch);
        }, "RecordHelper");
        t.thread.start();
    }

    private boolean capturing(Take t, int stretch) {
        return state == RecordState.RECORDING && take == t && t.stretch == stretch;
    }

    private void capture(Take t, int stretch) {
        if (!capturing(t, stretch)) {
            return;
        }
        int channel = AudioFormat.CHANNEL_IN_MONO;
        int encoding = AudioFormat.ENCODING_PCM_16BIT;
        int bufferSize = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, channel, encoding), FRAME * 4);
        AudioRecord record;
        try {
            record = new AudioRecord(RecordService.getAudioSource(), SAMPLE_RATE, channel, encoding, bufferSize);
        } catch (RuntimeException e) {
            fail(t, "AudioRecord: " + e);
            return;
        }
        if (record.getState() != AudioRecord.STATE_INITIALIZED) {
            record.release();
            fail(t, "AudioRecord could not be initialised (is RECORD_AUDIO granted?)");
            return;
        }
        NoiseSuppressor suppressor = null;
        if (denoise && NoiseSuppressor.isAvailable()) {
            suppressor = NoiseSuppressor.create(record.getAudioSessionId());
            if (suppressor != null) {
                suppressor.setEnabled(true);
            }
        }
        short[] samples = new short[FRAME];
        byte[] bytes = new byte[FRAME * 2];
        try {
            record.startRecording();
            while (capturing(t, stretch)) {
                int n = record.read(samples, 0, FRAME);
                if (n < 0) {
                    throw new IOException("AudioRecord.read returned " + n);
                }
                for (int i = 0; i < n; i++) {
                    bytes[2 * i] = (byte) samples[i];
                    bytes[2 * i + 1] = (byte) (samples[i] >> 8);
                }
                t.out.write(bytes, 0, n * 2);
                t.dataBytes += n * 2;
                if (n == FRAME && recordFftDataListener != null) {
                    final byte[] levels = fftLevels(samples);
                    mainHandler.post(() -> {
                        RecordFftDataListener listener = recordFftDataListener;
                        if (listener != null) {
                            listener.onFftData(levels);
                        }
                    });
                }
            }
        } catch (IOException | IllegalStateException e) {
            fail(t, "Recording failed: " + e.getMessage());
        } finally {
            if (record.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                record.stop();
            }
            record.release();
            if (suppressor != null) {
                suppressor.release();
            }
        }
    }

    private void finish(Take t) {
        try {
            if (t.wav) {
                t.out.seek(0);
                t.out.write(wavHeader(t.dataBytes));
            }
            t.out.close();
        } catch (IOException e) {
            fail(t, "Cannot finish " + t.file + ": " + e.getMessage());
            return;
        }
        synchronized (this) {
            if (take == t) {
                take = null;
                setState(RecordState.FINISH);
            }
        }
        final File file = t.file;
        mainHandler.post(() -> {
            RecordResultListener listener = recordResultListener;
            if (listener != null) {
                listener.onResult(file);
            }
        });
    }

    /** Drops the take and its file, goes back to IDLE and reports the error. */
    private synchronized void fail(Take t, String message) {
        if (take != t) {
            return;
        }
        take = null;
        try {
            t.out.close();
        } catch (IOException ignored) {
            // Deleted below anyway.
        }
        t.file.delete();
        postError(message);
        setState(RecordState.IDLE);
    }

    private void setState(final RecordState newState) {
        state = newState;
        mainHandler.post(() -> {
            RecordStateListener listener = recordStateListener;
            if (listener != null) {
                listener.onStateChange(newState);
            }
        });
    }

    private void postError(final String message) {
        mainHandler.post(() -> {
            RecordStateListener listener = recordStateListener;
            if (listener != null) {
                listener.onError(message);
            }
        });
    }

    private static void join(Thread thread) {
        if (thread == null) {
            return;
        }
        try {
            thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static byte[] wavHeader(long dataBytes) {
        int byteRate = SAMPLE_RATE * 2;
        long riffSize = dataBytes + 36;
        return new byte[]{
                'R', 'I', 'F', 'F', (byte) riffSize, (byte) (riffSize >> 8), (byte) (riffSize >> 16), (byte) (riffSize >> 24),
                'W', 'A', 'V', 'E', 'f', 'm', 't', ' ', 16, 0, 0, 0, 1, 0, 1, 0,
                (byte) SAMPLE_RATE, (byte) (SAMPLE_RATE >> 8), (byte) (SAMPLE_RATE >> 16), (byte) (SAMPLE_RATE >> 24),
                (byte) byteRate, (byte) (byteRate >> 8), (byte) (byteRate >> 16), (byte) (byteRate >> 24), 2, 0, 16, 0,
                'd', 'a', 't', 'a', (byte) dataBytes, (byte) (dataBytes >> 8), (byte) (dataBytes >> 16), (byte) (dataBytes >> 24)
        };
    }

    /** Hann-windowed radix-2 FFT of one frame; each bin's level in dB mapped from -90..0 to 0..255. */
    static byte[] fftLevels(short[] samples) {
        int n = samples.length;
        double[] re = new double[n];
        double[] im = new double[n];
        for (int i = 0, j = 0; i < n; i++) {
            re[j] = samples[i] / 32768.0 * (0.5 - 0.5 * Math.cos(2 * Math.PI * i / (n - 1)));
            // j is i bit-reversed.
            int bit = n >> 1;
            while (bit > 0 && (j & bit) != 0) {
                j ^= bit;
                bit >>= 1;
            }
            j |= bit;
        }
        for (int len = 2; len <= n; len <<= 1) {
            double angle = -2 * Math.PI / len;
            for (int start = 0; start < n; start += len) {
                for (int k = 0; k < len / 2; k++) {
                    double wr = Math.cos(angle * k);
                    double wi = Math.sin(angle * k);
                    int a = start + k;
                    int b = a + len / 2;
                    double tr = re[b] * wr - im[b] * wi;
                    double ti = re[b] * wi + im[b] * wr;
                    re[b] = re[a] - tr;
                    im[b] = im[a] - ti;
                    re[a] += tr;
                    im[a] += ti;
                }
            }
        }
        byte[] levels = new byte[n / 2];
        for (int k = 0; k < n / 2; k++) {
            // A full-scale sine gives |X| = n / 4 under the Hann window.
            double db = 20 * Math.log10(Math.hypot(re[k], im[k]) / (n / 4.0) + 1e-9);
            levels[k] = (byte) Math.max(0, Math.min(255, Math.round((db + 90) / 90 * 255)));
        }
        return levels;
    }
}
