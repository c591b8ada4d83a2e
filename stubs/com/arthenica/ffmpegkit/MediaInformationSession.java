// Stand-in for FFmpegKit (com.arthenica.ffmpegkit), which no registry serves: runs Debian's ffmpeg and ffprobe as processes.
package com.arthenica.ffmpegkit;

public class MediaInformationSession extends AbstractSession {

    private MediaInformation mediaInformation;

    public MediaInformationSession(String[] arguments) {
        super(arguments);
    }

    public MediaInformation getMediaInformation() {
        return mediaInformation;
    }

    public void setMediaInformation(MediaInformation mediaInformation) {
        this.mediaInformation = mediaInformation;
    }
}
