// Stand-in for the Huawei Audio Editor SDK's streaming voice changer: pipes 16-bit PCM through a long-running Debian ffmpeg process with the preset's filter chain.
package com.huawei.hms.audioeditor.sdk;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class HAEChangeVoiceStreamCommon {
    private VoiceTypeCommon type = VoiceTypeCommon.NORMAL;
    private int channels = 2;
    private int sampleRate = 44100;
    private Process process;
    private final ByteArrayOutputStream processed = new ByteArrayOutputStream();

    /** Only 16-bit samples are handled. */
    public synchronized int setAudioFormat(int bitDepth, int channels, int sampleRate) {
        this.channels = channels;
        this.sampleRate = sampleRate;
        close();
        return bitDepth == 16 ? 0 : -1;
    }

    public synchronized int changeVoiceType(VoiceTypeCommon type) {
        this.type = type == null ? VoiceTypeCommon.NORMAL : type;
        close();
        return 0;
    }

    /**
     * Feeds one chunk to ffmpeg and returns what it has output so far (possibly nothing yet, as
     * the filters hold some audio); null when ffmpeg can't run.
     */
    public synchronized byte[] applyPcmData(byte[] pcm) {
        if (type == VoiceTypeCommon.NORMAL) {
            return pcm.clone();
        }
        try {
            if (process == null) {
                start();
            }
            OutputStream in = process.getOutputStream();
            in.write(pcm);
            in.flush();
        } catch (Exception e) {
            close();
            return null;
        }
        synchronized (processed) {
            byte[] out = processed.toByteArray();
            processed.reset();
            return out;
        }
    }

    private void start() throws Exception {
        String rate = String.valueOf(sampleRate);
        String ch = String.valueOf(channels);
        Process p = new ProcessBuilder("ffmpeg", "-hide_banner", "-loglevel", "error", "-fflags", "nobuffer", "-probesize", "32",
                "-f", "s16le", "-ar", rate, "-ac", ch, "-i", "pipe:0", "-af", type.filter(sampleRate),
                "-flush_packets", "1", "-f", "s16le", "-ar", rate, "-ac", ch, "pipe:1")
                .redirectError(ProcessBuilder.Redirect.DISCARD).start();
        process = p;
        Thread reader = new Thread(() -> {
            byte[] buf = new byte[4096];
            try (InputStream out = p.getInputStream()) {
                for (int n; (n = out.read(buf)) > 0; ) {
                    synchronized (processed) {
                        processed.write(buf, 0, n);
                    }
                }
            } catch (Exception ignored) {
            }
        }, "hae-voice-stream");
        reader.setDaemon(true);
        reader.start();
    }

    private void close() {
        if (process != null) {
            process.destroy();
            process = null;
        }
        synchronized (processed) {
            processed.reset();
        }
    }
}
