// Stand-in for FFmpegKit (com.arthenica.ffmpegkit), which no registry serves: runs Debian's ffmpeg and ffprobe as processes.
package com.arthenica.ffmpegkit;

public interface LogCallback {

    void apply(Log log);
}
