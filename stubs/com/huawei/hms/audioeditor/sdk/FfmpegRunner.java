// Stand-in for the Huawei Audio Editor SDK's processing core (no registry serves the SDK): runs Debian's ffmpeg/ffprobe as processes.
package com.huawei.hms.audioeditor.sdk;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.LongConsumer;

public final class FfmpegRunner {
    /** Error codes of this stand-in: the input can't be read; ffmpeg failed. */
    public static final int ERR_INPUT = 1001;
    public static final int ERR_PROCESS = 1002;
    private static Boolean rubberband;

    private FfmpegRunner() {
    }

    /** Duration of a media file in milliseconds, read with ffprobe; 0 when it can't be read. */
    public static long durationMs(String path) {
        String out = probe(path, "format=duration");
        try {
            return Math.round(Double.parseDouble(out) * 1000);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The filter bringing path's audio to stereo: a mono file is copied to both channels at full
     * level (ffmpeg's own upmix lowers it by 3 dB).
     */
    public static String stereo(String path) {
        return "1".equals(probe(path, "stream=channels")) ? "pan=stereo|c0=c0|c1=c0" : "aformat=channel_layouts=stereo";
    }

    private static String probe(String path, String entry) {
        if (path == null || !new File(path).isFile()) {
            return "";
        }
        try {
            Process p = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "a:0", "-show_entries", entry,
                    "-of", "csv=p=0", path).redirectErrorStream(true).start();
            String out = new String(p.getInputStream().readAllBytes()).trim();
            p.waitFor();
            return out;
        } catch (Exception e) {
            return "";
        }
    }

    /** Whether this ffmpeg has the rubberband filter (speed and pitch apart). */
    public static synchronized boolean hasRubberband() {
        if (rubberband == null) {
            try {
                Process p = new ProcessBuilder("ffmpeg", "-hide_banner", "-filters").redirectErrorStream(true).start();
                rubberband = new String(p.getInputStream().readAllBytes()).contains(" rubberband ");
                p.waitFor();
            } catch (Exception e) {
                rubberband = false;
            }
        }
        return rubberband;
    }

    /** Filter chain changing speed (tempo factor) and pitch (frequency factor) at sample rate rate. */
    public static String speedPitch(float speed, float pitch, int rate) {
        if (speed == 1f && pitch == 1f) {
            return "anull";
        }
        if (hasRubberband()) {
            return "rubberband=tempo=" + speed + ":pitch=" + pitch;
        }
        return "asetrate=" + Math.round(rate * pitch) + ",aresample=" + rate + ",atempo=" + (speed / pitch);
    }

    /**
     * Runs ffmpeg with args (after the global options), reporting the output time in ms to progress.
     * Returns the exit code; the last lines of ffmpeg's log go to log when it is not null.
     */
    public static int run(List<String> args, LongConsumer progress, StringBuilder log) {
        List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-hide_banner", "-nostdin", "-y",
                "-loglevel", "error", "-nostats", "-progress", "pipe:1"));
        cmd.addAll(args);
        try {
            File err = File.createTempFile("ffmpeg", ".log");
            Process p = new ProcessBuilder(cmd).redirectError(err).start();
            try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
                for (String line; (line = r.readLine()) != null; ) {
                    if (line.startsWith("out_time_us=") && progress != null) {
                        try {
                            progress.accept(Math.max(0, Long.parseLong(line.substring(12))) / 1000);
                        } catch (NumberFormatException ignored) {
                        }
                    }
                }
            }
            int rc = p.waitFor();
            if (log != null) {
                log.append(new String(java.nio.file.Files.readAllBytes(err.toPath())).trim());
            }
            err.delete();
            return rc;
        } catch (Exception e) {
            if (log != null) {
                log.append(e);
            }
            return -1;
        }
    }

    /**
     * Filters inPath (made stereo) through filter into outDir/name.wav on a worker thread, reporting percent,
     * the output path or a failure through callback.
     */
    static void applyFilter(String inPath, String outDir, String name, String filter, ChangeSoundCallback callback) {
        Thread t = new Thread(() -> {
            if (inPath == null || !new File(inPath).isFile() || outDir == null || name == null) {
                callback.onFail(ERR_INPUT);
                return;
            }
            new File(outDir).mkdirs();
            String out = new File(outDir, name + ".wav").getPath();
            long total = durationMs(inPath);
            int rc = run(Arrays.asList("-i", inPath, "-vn", "-af", stereo(inPath) + "," + filter, out),
                    ms -> callback.onProgress(total > 0 ? (int) Math.min(99, ms * 100 / total) : 0), null);
            if (rc == 0) {
                callback.onProgress(100);
                callback.onSuccess(out);
            } else {
                new File(out).delete();
                callback.onFail(ERR_PROCESS);
            }
        }, "hae-file");
        t.setDaemon(true);
        t.start();
    }
}
