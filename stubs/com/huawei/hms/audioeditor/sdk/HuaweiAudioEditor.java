// Stand-in for the Huawei Audio Editor SDK's editor: exports the timeline with Debian's ffmpeg (per-asset filters, amix, requested codec/rate/channels); live playback is a device, so a clock thread advances the position and calls the play callbacks.
package com.huawei.hms.audioeditor.sdk;

import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.sdk.bean.HAEAudioProperty;
import com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class HuaweiAudioEditor {
    public enum State {
        IDLE, PLAY, COMPILE
    }

    public interface PlayCallback {
        void onPlayProgress(long currentTime);

        void onPlayStopped();

        void onPlayFinished();

        void onPlayFailed();
    }

    public interface ExportAudioCallback {
        void onCompileProgress(long time, long duration);

        void onCompileFinished();

        void onCompileFailed(int errCode, String errorMsg);
    }

    private static final long TICK_MS = 40;
    private static HuaweiAudioEditor instance;
    private final ScheduledExecutorService clock = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "hae-play-clock");
        t.setDaemon(true);
        return t;
    });
    private HAETimeLine timeLine = new HAETimeLine();
    private volatile State state = State.IDLE;
    private PlayCallback playCallback;
    private ExportAudioCallback exportCallback;
    private ScheduledFuture<?> playing;

    public static synchronized HuaweiAudioEditor getInstance() {
        if (instance == null) {
            instance = new HuaweiAudioEditor();
        }
        return instance;
    }

    /** Starts a new, empty timeline. */
    public synchronized void initEnvironment() {
        stopClock();
        state = State.IDLE;
        timeLine = new HAETimeLine();
    }

    public HAETimeLine getTimeLine() {
        return timeLine;
    }

    public State getState() {
        return state;
    }

    public void setPlayCallback(PlayCallback callback) {
        playCallback = callback;
    }

    public void setExportAudioCallback(ExportAudioCallback callback) {
        exportCallback = callback;
    }

    /** Plays from startTime to endTime (ms): the position advances with the wall clock. */
    public synchronized void playTimeLine(long startTime, long endTime) {
        PlayCallback cb = playCallback;
        long end = Math.min(endTime, timeLine.getDuration());
        if (state == State.COMPILE || startTime >= end || clock.isShutdown()) {
            if (cb != null) {
                cb.onPlayFailed();
            }
            return;
        }
        stopClock();
        timeLine.setCurrentTime(startTime);
        state = State.PLAY;
        long[] last = {System.nanoTime()};
        // Only the stored position and the play callbacks advance on this clock; this stub sends
        // no sound to the device, unlike the SDK, whose playTimeLine plays the timeline's audio.
        playing = clock.scheduleAtFixedRate(() -> {
            long now = System.nanoTime();
            long position = Math.min(end, timeLine.getCurrentTime() + (now - last[0]) / 1_000_000);
            last[0] = now;
            timeLine.setCurrentTime(position);
            if (cb != null) {
                cb.onPlayProgress(position);
            }
            if (position >= end) {
                synchronized (this) {
                    stopClock();
                    state = State.IDLE;
                }
                if (cb != null) {
                    cb.onPlayFinished();
                }
            }
        }, TICK_MS, TICK_MS, TimeUnit.MILLISECONDS);
    }

    public synchronized void pauseTimeLine() {
        if (state != State.PLAY) {
            return;
        }
        stopClock();
        state = State.IDLE;
        if (playCallback != null) {
            playCallback.onPlayStopped();
        }
    }

    /** Moves the position; a running playback goes on from there. */
    public void seekTimeLine(long time) {
        timeLine.setCurrentTime(time);
    }

    /** Stops playback and releases this editor: the next getInstance() makes a new one. */
    public void stopEditor() {
        synchronized (this) {
            stopClock();
            state = State.IDLE;
            clock.shutdown();
        }
        synchronized (HuaweiAudioEditor.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    private void stopClock() {
        if (playing != null) {
            playing.cancel(false);
            playing = null;
        }
    }

    /** Renders the timeline into path with ffmpeg on a worker thread, reporting through the export callback. */
    public void exportAudio(HAEAudioProperty property, String path) {
        ExportAudioCallback cb = exportCallback;
        synchronized (this) {
            if (state == State.COMPILE) {
                if (cb != null) {
                    cb.onCompileFailed(FfmpegRunner.ERR_PROCESS, "an export is running");
                }
                return;
            }
            pauseTimeLine();
            state = State.COMPILE;
        }
        HAETimeLine line = timeLine;
        Thread t = new Thread(() -> {
            int rate = property != null && property.getSampleRate() > 0 ? property.getSampleRate() : 44100;
            int channels = property != null && property.getChannels() > 0 ? property.getChannels() : 2;
            List<String> args = new ArrayList<>();
            StringBuilder graph = new StringBuilder();
            int n = 0;
            for (HAEAudioLane lane : line.getAllAudioLane()) {
                for (HAEAudioAsset asset : lane.getAssets()) {
                    args.add("-i");
                    args.add(asset.getPath());
                    graph.append('[').append(n).append(":a]").append(asset.exportFilter(rate)).append("[a").append(n).append("];");
                    n++;
                }
            }
            long duration = line.getDuration();
            int rc;
            StringBuilder log = new StringBuilder();
            if (n == 0 || path == null) {
                rc = FfmpegRunner.ERR_INPUT;
                log.append("nothing to export");
            } else {
                for (int i = 0; i < n; i++) {
                    graph.append("[a").append(i).append(']');
                }
                graph.append("amix=inputs=").append(n).append(":duration=longest:normalize=0[out]");
                args.add("-filter_complex");
                args.add(graph.toString());
                args.add("-map");
                args.add("[out]");
                args.add("-ar");
                args.add(String.valueOf(rate));
                args.add("-ac");
                args.add(String.valueOf(channels));
                String codec = codec(property == null ? 0 : property.getEncodeFormat());
                if (codec != null) {
                    args.add("-c:a");
                    args.add(codec);
                }
                args.add(path);
                File parent = new File(path).getAbsoluteFile().getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                rc = FfmpegRunner.run(args, ms -> {
                    if (cb != null) {
                        cb.onCompileProgress(Math.min(ms, duration), duration);
                    }
                }, log);
                if (rc != 0) {
                    new File(path).delete();
                }
            }
            state = State.IDLE;
            if (cb != null) {
                if (rc == 0) {
                    cb.onCompileProgress(duration, duration);
                    cb.onCompileFinished();
                } else {
                    cb.onCompileFailed(rc, log.toString());
                }
            }
        }, "hae-export");
        t.setDaemon(true);
        t.start();
    }

    /** The ffmpeg encoder for an FFmpeg codec id; null lets ffmpeg choose by the file name. */
    private static String codec(int id) {
        switch (id) {
            case 65536:
                return "pcm_s16le";
            case 86017:
                return "libmp3lame";
            case 86018:
                return "aac";
            case 86021:
                return "libvorbis";
            case 86028:
                return "flac";
            case 86076:
                return "libopus";
            default:
                return null;
        }
    }
}
