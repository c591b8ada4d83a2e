// Stand-in for the Huawei Audio Editor SDK's speaker: an espeak-ng voice variant; name is its number (HAEAiDubbingConfig.setType).
package com.huawei.hms.audioeditor.sdk.engine.dubbing;

public class HAEAiDubbingSpeaker {
    private final String name;
    private final String speakerDesc;

    public HAEAiDubbingSpeaker(String name, String speakerDesc) {
        this.name = name;
        this.speakerDesc = speakerDesc;
    }

    public String getName() {
        return name;
    }

    public String getSpeakerDesc() {
        return speakerDesc;
    }
}
