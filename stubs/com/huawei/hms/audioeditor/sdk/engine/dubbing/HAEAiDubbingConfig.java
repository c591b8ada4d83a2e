// Stand-in for the Huawei Audio Editor SDK's text-to-speech settings, mapped by HAEAiDubbingEngine onto espeak-ng's voice, speed and amplitude.
package com.huawei.hms.audioeditor.sdk.engine.dubbing;

public class HAEAiDubbingConfig {
    int volume = 100;
    int speed = 100;
    int type;
    String language;

    /** Percent of the normal volume. */
    public HAEAiDubbingConfig setVolume(int volume) {
        this.volume = volume;
        return this;
    }

    /** Percent of the normal speed. */
    public HAEAiDubbingConfig setSpeed(int speed) {
        this.speed = speed;
        return this;
    }

    /** A speaker's number (HAEAiDubbingSpeaker.getName()). */
    public HAEAiDubbingConfig setType(int type) {
        this.type = type;
        return this;
    }

    /** One of HAEAiDubbingEngine.getLanguages(). */
    public HAEAiDubbingConfig setLanguage(String language) {
        this.language = language;
        return this;
    }
}
