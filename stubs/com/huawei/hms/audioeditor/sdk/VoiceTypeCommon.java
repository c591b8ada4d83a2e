// Stand-in for the Huawei Audio Editor SDK's voice-change presets: each is a Debian ffmpeg filter chain (pitch shift, robot, chorus, flanger, vibrato).
package com.huawei.hms.audioeditor.sdk;

public enum VoiceTypeCommon {
    NORMAL(1f, null),
    SEASONED(0.84f, null),
    CUTE(1.41f, null),
    FEMALE(1.26f, null),
    MALE(0.79f, null),
    WAR(0.7f, "aecho=0.8:0.8:60:0.35"),
    CYBERPUNK(1f, "afftfilt=real='hypot(re,im)*sin(0)':imag='hypot(re,im)*cos(0)':win_size=512:overlap=0.75"),
    MIX(1f, "chorus=0.5:0.9:50|60:0.4|0.32:0.25|0.4:2|1.3"),
    SYNTH(1.12f, "flanger=delay=2:depth=4:regen=40:speed=0.8"),
    TRILL(1f, "vibrato=f=8:d=0.8");

    private final float pitch;
    private final String effect;

    VoiceTypeCommon(float pitch, String effect) {
        this.pitch = pitch;
        this.effect = effect;
    }

    /** The ffmpeg filter chain of this preset for audio at the given sample rate. */
    String filter(int rate) {
        String chain = FfmpegRunner.speedPitch(1f, pitch, rate);
        return effect == null ? chain : chain + "," + effect;
    }
}
