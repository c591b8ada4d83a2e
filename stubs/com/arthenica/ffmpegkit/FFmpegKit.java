// Stand-in for FFmpegKit (com.arthenica.ffmpegkit), which no registry serves: runs Debian's ffmpeg and ffprobe as processes.
package com.arthenica.ffmpegkit;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FFmpegKit {

    private static final Executor EXECUTOR = Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task, "ffmpeg-kit");
        thread.setDaemon(true);
        return thread;
    });

    private FFmpegKit() {
    }

    /**
     * Returns at once; ffmpeg runs on a background thread, which also calls the callbacks, the
     * complete callback last.
     */
    public static FFmpegSession executeWithArgumentsAsync(String[] arguments, FFmpegSessionCompleteCallback completeCallback,
                                                          LogCallback logCallback, StatisticsCallback statisticsCallback) {
        FFmpegSession session = new FFmpegSession(arguments, completeCallback, logCallback, statisticsCallback,
                FFmpegKitConfig.getLogRedirectionStrategy());
        EXECUTOR.execute(() -> {
            FFmpegKitConfig.ffmpegExecute(session);
            if (session.completeCallback != null) {
                session.completeCallback.apply(session);
            }
        });
        return session;
    }
}
