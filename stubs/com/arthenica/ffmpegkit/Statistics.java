// Stand-in for FFmpegKit (com.arthenica.ffmpegkit), which no registry serves: runs Debian's ffmpeg and ffprobe as processes.
package com.arthenica.ffmpegkit;

/** One progress line of ffmpeg. */
public class Statistics {

    private final double time;

    Statistics(double time) {
        this.time = time;
    }

    /** The output position reached so far, in milliseconds. */
    public double getTime() {
        return time;
    }
}
