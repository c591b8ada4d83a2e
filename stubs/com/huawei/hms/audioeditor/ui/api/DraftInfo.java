// Stand-in for the Huawei Audio Editor UI kit's draft (an editing project), kept by HAEUIManager.
package com.huawei.hms.audioeditor.ui.api;

import java.util.List;

public class DraftInfo {
    String draftId;
    String draftName;
    long draftSize;
    long draftDuration;
    long draftUpdateTime;
    List<AudioInfo> audios;

    public String getDraftId() {
        return draftId;
    }

    public String getDraftName() {
        return draftName;
    }

    public long getDraftSize() {
        return draftSize;
    }

    public long getDraftDuration() {
        return draftDuration;
    }

    public long getDraftUpdateTime() {
        return draftUpdateTime;
    }

    /** The files the draft was opened on, one lane each. */
    public List<AudioInfo> getAudios() {
        return audios;
    }
}
