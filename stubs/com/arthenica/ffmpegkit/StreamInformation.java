// Stand-in for FFmpegKit (com.arthenica.ffmpegkit), which no registry serves: runs Debian's ffmpeg and ffprobe as processes.
package com.arthenica.ffmpegkit;

import org.json.JSONObject;

/** One entry of ffprobe's "streams". */
public class StreamInformation {

    private final JSONObject stream;

    StreamInformation(JSONObject stream) {
        this.stream = stream == null ? new JSONObject() : stream;
    }

    /** "audio", "video", "subtitle" ... */
    public String getType() {
        return stream.optString("codec_type", null);
    }

    /** In bits per second, e.g. "320000". */
    public String getBitrate() {
        return stream.optString("bit_rate", null);
    }

    public String getSampleRate() {
        return stream.optString("sample_rate", null);
    }

    public JSONObject getTags() {
        return stream.optJSONObject("tags");
    }
}
