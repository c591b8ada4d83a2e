// Stand-in for the Huawei Audio Editor UI kit's draft manager: keeps the drafts that AudioClipsActivity opens, in memory for the process.
package com.huawei.hms.audioeditor.ui.api;

import com.huawei.hms.audioeditor.sdk.FfmpegRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class HAEUIManager {
    public interface Callback {
        void onResult(boolean success);
    }

    private static HAEUIManager instance;
    private final List<DraftInfo> drafts = new CopyOnWriteArrayList<>();

    public static synchronized HAEUIManager getInstance() {
        if (instance == null) {
            instance = new HAEUIManager();
        }
        return instance;
    }

    public List<DraftInfo> getDraftList() {
        return new ArrayList<>(drafts);
    }

    public void updateProjectName(String draftId, String name, Callback callback) {
        DraftInfo draft = find(draftId);
        if (draft != null && name != null) {
            draft.draftName = name;
            draft.draftUpdateTime = System.currentTimeMillis();
        }
        callback.onResult(draft != null && name != null);
    }

    public void deleteDrafts(List<String> draftIds, Callback callback) {
        boolean removed = drafts.removeIf(d -> draftIds.contains(d.draftId));
        callback.onResult(removed);
    }

    /** Copies a draft under name, or under the draft's own name when name is empty. */
    public void copyProjectById(String draftId, String name, Callback callback) {
        DraftInfo draft = find(draftId);
        if (draft != null) {
            add(name == null || name.isEmpty() ? draft.draftName : name, draft.audios);
        }
        callback.onResult(draft != null);
    }

    /** Opens the draft draftId (touching its time) or, when there is none, records a new one for audios. */
    public DraftInfo openDraft(String draftId, List<AudioInfo> audios) {
        DraftInfo draft = find(draftId);
        if (draft != null) {
            draft.draftUpdateTime = System.currentTimeMillis();
            return draft;
        }
        if (audios == null || audios.isEmpty()) {
            return null;
        }
        String name = audios.get(0).getAudioName();
        return add(name != null ? name : new File(audios.get(0).getAudioPath()).getName(), audios);
    }

    private DraftInfo add(String name, List<AudioInfo> audios) {
        DraftInfo draft = new DraftInfo();
        draft.draftId = UUID.randomUUID().toString();
        draft.draftName = name;
        draft.audios = new ArrayList<>(audios);
        for (AudioInfo audio : audios) {
            draft.draftSize += new File(audio.getAudioPath()).length();
            draft.draftDuration = Math.max(draft.draftDuration, FfmpegRunner.durationMs(audio.getAudioPath()));
        }
        draft.draftUpdateTime = System.currentTimeMillis();
        drafts.add(draft);
        return draft;
    }

    private DraftInfo find(String draftId) {
        for (DraftInfo draft : drafts) {
            if (draft.draftId.equals(draftId)) {
                return draft;
            }
        }
        return null;
    }
}
