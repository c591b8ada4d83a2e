// Stand-in for FFmpegKit (com.arthenica.ffmpegkit), which no registry serves: runs Debian's ffmpeg and ffprobe as processes.
package com.arthenica.ffmpegkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FFmpegKitConfig {

    private FFmpegKitConfig() {
    }

    /** Runs the session's ffmpeg command on the calling thread and blocks until it exits. */
    public static void ffmpegExecute(FFmpegSession session) {
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-hide_banner", "-nostdin"));
        command.addAll(Arrays.asList(session.getArguments()));
        session.execute(command, session.logCallback, session.statisticsCallback);
    }

    public static LogRedirectionStrategy getLogRedirectionStrategy() {
        return LogRedirectionStrategy.PRINT_LOGS_WHEN_NO_CALLBACKS_DEFINED;
    }

    public static String argumentsToString(String[] arguments) {
        return arguments == null ? "null" : String.join(" ", arguments);
    }
}
