// Stand-in for the Huawei Audio Editor SDK's timeline asset: a file placed on a lane with volume, fades, speed and pitch that HuaweiAudioEditor.exportAudio renders with Debian's ffmpeg.
package com.huawei.hms.audioeditor.sdk.asset;

import com.huawei.hms.audioeditor.sdk.FfmpegRunner;

import java.util.List;
import java.util.Locale;

public class HAEAudioAsset {
    private final String path;
    private final long startTime;
    private final long duration;
    private final String stereo;
    private final List<HAEAudioAsset> lane;
    private float volume = 1f;
    private float speed = 1f;
    private float pitch = 0f;
    private int fadeIn;
    private int fadeOut;

    /** An asset of path starting at startTime (ms) on the lane whose asset list is lane. */
    public HAEAudioAsset(String path, long startTime, List<HAEAudioAsset> lane) {
        this.path = path;
        this.startTime = startTime;
        this.lane = lane;
        this.duration = FfmpegRunner.durationMs(path);
        this.stereo = FfmpegRunner.stereo(path);
    }

    public int getIndex() {
        return lane.indexOf(this);
    }

    public String getPath() {
        return path;
    }

    /** End on the timeline in ms, after the speed change. */
    public long getEndTime() {
        return startTime + Math.round(duration / speed);
    }

    public void setVolume(float volume) {
        this.volume = Math.max(0f, volume);
    }

    /** Playback speed factor (1 = unchanged); the pitch is kept. */
    public void setSpeed(float speed) {
        this.speed = speed > 0 ? speed : 1f;
    }

    /** Pitch shift in semitones (0 = unchanged); the speed is kept. */
    public void setPitch(float semitones) {
        this.pitch = semitones;
    }

    public void setFade(int fadeInMs, int fadeOutMs) {
        fadeIn = Math.max(0, fadeInMs);
        fadeOut = Math.max(0, fadeOutMs);
    }

    /** The ffmpeg filter chain rendering this asset at its place on the timeline. */
    public String exportFilter(int rate) {
        long length = getEndTime() - startTime;
        StringBuilder f = new StringBuilder(String.format(Locale.ROOT,
                "%s,aresample=%d,%s,volume=%.4f",
                stereo, rate, FfmpegRunner.speedPitch(speed, (float) Math.pow(2, pitch / 12.0), rate), volume));
        if (fadeIn > 0) {
            f.append(String.format(Locale.ROOT, ",afade=t=in:st=0:d=%.3f", fadeIn / 1000.0));
        }
        if (fadeOut > 0 && length > 0) {
            long out = Math.min(fadeOut, length);
            f.append(String.format(Locale.ROOT, ",afade=t=out:st=%.3f:d=%.3f", (length - out) / 1000.0, out / 1000.0));
        }
        return f.append(",adelay=delays=").append(startTime).append(":all=1").toString();
    }
}
