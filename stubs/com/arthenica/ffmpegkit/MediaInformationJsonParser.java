// Stand-in for FFmpegKit (com.arthenica.ffmpegkit), which no registry serves: runs Debian's ffmpeg and ffprobe as processes.
package com.arthenica.ffmpegkit;

import org.json.JSONException;
import org.json.JSONObject;

public class MediaInformationJsonParser {

    private MediaInformationJsonParser() {
    }

    /** Reads the JSON that ffprobe prints with -print_format json -show_format -show_streams. */
    public static MediaInformation from(String ffprobeJsonOutput) throws JSONException {
        return new MediaInformation(new JSONObject(ffprobeJsonOutput));
    }
}
