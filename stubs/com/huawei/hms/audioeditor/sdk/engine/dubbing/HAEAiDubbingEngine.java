// Stand-in for the Huawei Audio Editor SDK's text-to-speech (a cloud service there): espeak-ng speaks the text, ffmpeg resamples it into the 16 kHz mono PCM the app reads, given to onAudioAvailable; playing it is a device, so a clock paces the play/pause/stop events.
package com.huawei.hms.audioeditor.sdk.engine.dubbing;

import android.util.Pair;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

public class HAEAiDubbingEngine {
    private static final int BYTES_PER_MS = 32;
    private static final int CHUNK = 6400;
    private static final AtomicLong TASKS = new AtomicLong(System.currentTimeMillis());
    private static List<String> languages;
    private static List<String> languagesDesc;
    private static List<HAEAiDubbingSpeaker> speakers;
    private static List<String> variants;
    private HAEAiDubbingConfig config;
    private HAEAiDubbingCallback callback;
    private Task task;

    public HAEAiDubbingEngine(HAEAiDubbingConfig config) {
        this.config = config == null ? new HAEAiDubbingConfig() : config;
    }

    public void setAiDubbingCallback(HAEAiDubbingCallback callback) {
        this.callback = callback;
    }

    public void updateConfig(HAEAiDubbingConfig config) {
        if (config != null) {
            this.config = config;
        }
    }

    /** espeak-ng's language codes, the device locale's language first. */
    public List<String> getLanguages() {
        loadVoices();
        return languages;
    }

    public List<String> getLanguagesDesc() {
        loadVoices();
        return languagesDesc;
    }

    /** The speakers (espeak-ng variants) of a language, also reported through onSpeakerUpdate. */
    public List<HAEAiDubbingSpeaker> getSpeaker(String language) {
        List<HAEAiDubbingSpeaker> list = getSpeakerNoRequest(language);
        if (callback != null) {
            callback.onSpeakerUpdate(list, Collections.emptyList(), Collections.emptyList());
        }
        return list;
    }

    public List<HAEAiDubbingSpeaker> getSpeakerNoRequest(String language) {
        loadVoices();
        // Any non-null language gets the same full list of espeak-ng variants here, with the
        // default speaker at "0", whereas the SDK lists only the speakers of the language asked
        // for.
        return language == null ? Collections.emptyList() : speakers;
    }

    /** Speaks text (mode is not used) and returns the task id that the callbacks carry. */
    public synchronized String speak(String text, int mode) {
        // Each call stops and replaces the running task whatever mode holds; in the SDK a
        // queue-append mode lets the new text wait behind the current one.
        stop();
        String id = String.valueOf(TASKS.incrementAndGet());
        task = new Task(id, text == null ? "" : text, config, callback);
        task.start();
        return id;
    }

    public synchronized void pause() {
        if (task != null) {
            task.setPaused(true);
        }
    }

    public synchronized void resume() {
        if (task != null) {
            task.setPaused(false);
        }
    }

    public synchronized void stop() {
        if (task != null) {
            task.stopped = true;
            task.interrupt();
            task = null;
        }
    }

    private static synchronized void loadVoices() {
        if (languages != null) {
            return;
        }
        List<String[]> langs = voices("--voices");
        String own = Locale.getDefault().getLanguage();
        langs.sort((a, b) -> Boolean.compare(!a[0].startsWith(own), !b[0].startsWith(own)));
        List<String> codes = new ArrayList<>();
        List<String> descs = new ArrayList<>();
        for (String[] l : langs) {
            codes.add(l[0]);
            descs.add(l[1]);
        }
        List<HAEAiDubbingSpeaker> list = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        list.add(new HAEAiDubbingSpeaker("0", "default"));
        ids.add("");
        for (String[] v : voices("--voices=variant")) {
            list.add(new HAEAiDubbingSpeaker(String.valueOf(list.size()), v[1] + " (" + v[2] + ")"));
            ids.add(v[3]);
        }
        languages = Collections.unmodifiableList(codes);
        languagesDesc = Collections.unmodifiableList(descs);
        speakers = Collections.unmodifiableList(list);
        variants = ids;
    }

    /** Rows of espeak-ng's voice list as {language, name, gender, file name}; empty when it can't run. */
    private static List<String[]> voices(String option) {
        List<String[]> rows = new ArrayList<>();
        try {
            Process p = new ProcessBuilder("espeak-ng", option).redirectErrorStream(true).start();
            String[] lines = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8).split("\n");
            p.waitFor();
            for (String line : Arrays.asList(lines).subList(1, lines.length)) {
                String[] c = line.trim().split("\\s+");
                if (c.length >= 5) {
                    rows.add(new String[]{c[1], c[3].replace('_', ' '), c[2].substring(c[2].indexOf('/') + 1),
                            c[4].substring(c[4].lastIndexOf('/') + 1)});
                }
            }
        } catch (Exception ignored) {
        }
        return rows;
    }

    private static final class Task extends Thread {
        private final String id;
        private final String text;
        private final HAEAiDubbingConfig config;
        private final HAEAiDubbingCallback callback;
        volatile boolean stopped;
        private boolean paused;

        Task(String id, String text, HAEAiDubbingConfig config, HAEAiDubbingCallback callback) {
            super("hae-dubbing-" + id);
            setDaemon(true);
            this.id = id;
            this.text = text;
            this.config = config;
            this.callback = callback;
        }

        synchronized void setPaused(boolean paused) {
            if (this.paused != paused && !stopped) {
                this.paused = paused;
                notifyAll();
                event(paused ? 3 : 2);
            }
        }

        private void event(int type) {
            if (callback != null) {
                callback.onEvent(id, type, null);
            }
        }

        @Override
        public void run() {
            event(5);
            if (callback != null) {
                callback.onRangeStart(id, 0, text.length());
            }
            byte[] pcm = synthesise();
            if (pcm == null || pcm.length == 0) {
                if (!stopped && callback != null) {
                    int code = HAEAiDubbingError.SYNTHESIS_FAILED;
                    callback.onError(id, new HAEAiDubbingError(code, code));
                }
                return;
            }
            for (int off = 0; off < pcm.length && callback != null && !stopped; off += CHUNK) {
                byte[] chunk = Arrays.copyOfRange(pcm, off, Math.min(pcm.length, off + CHUNK));
                callback.onAudioAvailable(id, new HAEAiDubbingAudioInfo(chunk), off, new Pair<>(0, text.length()), null);
            }
            // Playback clock: the speech lasts pcm.length / BYTES_PER_MS ms of unpaused time.
            long left = pcm.length / BYTES_PER_MS;
            try {
                while (left > 0 && !stopped) {
                    synchronized (this) {
                        while (paused && !stopped) {
                            wait();
                        }
                    }
                    long step = Math.min(50, left);
                    Thread.sleep(step);
                    left -= step;
                }
            } catch (InterruptedException ignored) {
            }
            event(4);
        }

        private byte[] synthesise() {
            int type = config.type;
            String voice = config.language == null ? "en" : config.language;
            if (type > 0 && variants != null && type < variants.size()) {
                voice += "+" + variants.get(type);
            }
            int wpm = Math.max(80, Math.min(450, 175 * config.speed / 100));
            int amplitude = Math.max(0, Math.min(200, config.volume));
            File wav = null;
            try {
                wav = File.createTempFile("hae-dubbing", ".wav");
                Process p = new ProcessBuilder("espeak-ng", "-w", wav.getPath(), "-b", "1", "-v", voice,
                        "-s", String.valueOf(wpm), "-a", String.valueOf(amplitude))
                        .redirectError(ProcessBuilder.Redirect.DISCARD).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
                try (OutputStream in = p.getOutputStream()) {
                    in.write(text.getBytes(StandardCharsets.UTF_8));
                }
                if (p.waitFor() != 0) {
                    return null;
                }
                // 16-bit mono PCM at 16 kHz, the rate the app converts the speech at.
                Process f = new ProcessBuilder("ffmpeg", "-nostdin", "-v", "error", "-i", wav.getPath(),
                        "-f", "s16le", "-ar", "16000", "-ac", "1", "-")
                        .redirectError(ProcessBuilder.Redirect.DISCARD).start();
                ByteArrayOutputStream pcm = new ByteArrayOutputStream();
                try (InputStream out = f.getInputStream()) {
                    out.transferTo(pcm);
                }
                return f.waitFor() == 0 ? pcm.toByteArray() : null;
            } catch (Exception ignored) {
            } finally {
                if (wav != null) {
                    wav.delete();
                }
            }
            return null;
        }
    }
}
