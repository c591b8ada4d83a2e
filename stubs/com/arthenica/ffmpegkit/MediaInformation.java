// Stand-in for FFmpegKit (com.arthenica.ffmpegkit), which no registry serves: runs Debian's ffmpeg and ffprobe as processes.
package com.arthenica.ffmpegkit;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** ffprobe's answer for one file: its "format" object and its "streams". */
public class MediaInformation {

    private final JSONObject format;
    private final List<StreamInformation> streams = new ArrayList<>();

    MediaInformation(JSONObject json) {
        JSONObject format = json.optJSONObject("format");
        this.format = format == null ? new JSONObject() : format;
        JSONArray streams = json.optJSONArray("streams");
        for (int i = 0; streams != null && i < streams.length(); i++) {
            this.streams.add(new StreamInformation(streams.optJSONObject(i)));
        }
    }

    public List<StreamInformation> getStreams() {
        return streams;
    }

    /** The container's tags (title, artist ...), or null when it has none. */
    public JSONObject getTags() {
        return format.optJSONObject("tags");
    }

    /** In seconds, e.g. "12.345"; null when ffprobe gave none. */
    public String getDuration() {
        return format.optString("duration", null);
    }
}
