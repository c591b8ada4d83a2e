// Stand-in for FFmpegKit (com.arthenica.ffmpegkit), which no registry serves: runs Debian's ffmpeg and ffprobe as processes.
package com.arthenica.ffmpegkit;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;

public class FFprobeKit {

    private FFprobeKit() {
    }

    /**
     * Runs ffprobe on path and blocks until it exits. The session's media information stays null
     * when ffprobe fails or its JSON can't be read.
     */
    public static MediaInformationSession getMediaInformation(String path) {
        MediaInformationSession session = new MediaInformationSession(new String[]{"-v", "error", "-hide_banner",
                "-print_format", "json", "-show_format", "-show_streams", "-show_chapters", "-i", path});
        List<String> command = new ArrayList<>();
        command.add("ffprobe");
        command.addAll(Arrays.asList(session.getArguments()));
        byte[] json = session.execute(command, null, null);
        if (ReturnCode.isSuccess(session.getReturnCode())) {
            try {
                session.setMediaInformation(MediaInformationJsonParser.from(new String(json, StandardCharsets.UTF_8)));
            } catch (JSONException e) {
                StringWriter trace = new StringWriter();
                e.printStackTrace(new PrintWriter(trace));
                session.setFailStackTrace(trace.toString());
            }
        }
        return session;
    }
}
