/*
 * Single-argument callback that takes a String and combines it with two captured objects whose
 * types depend on caseIndex. Case 0 treats them as a title and a File for updateMediaMetadata.
 * Case 1 treats them as a SaveMusicManager and its SaveRequest for saveWithRequest. Any other
 * index treats them as a VideoAudioExportFlow and a FragmentActivity for onNameConfirmed.
 */
package com.garvovex.quick.edit.music.manager;

import androidx.fragment.app.FragmentActivity;

import java.io.File;

public final class StringArgAction implements Lambdas.Action1 {
    public final int caseIndex;
    public final Object firstObject;
    public final Object secondObject;

    public StringArgAction(Object firstObject, Object secondObject, int caseIndex) {
        this.caseIndex = caseIndex;
        this.firstObject = firstObject;
        this.secondObject = secondObject;
    }

    @Override
    public final Object invoke(Object value) {
        int caseIndex = this.caseIndex;
        Object secondObject = this.secondObject;
        Object firstObject = this.firstObject;
        switch (caseIndex) {
            case 0:
                // The title is read from firstObject and the File from secondObject, yet the File
                // is passed first, so constructor order differs from call order.
                String title = (String) firstObject;
                return AIVoiceManager$saveAIVoiceToFile$1.updateMediaMetadata((File) secondObject, title, (String) value);

            case 1:
                SaveMusicManager manager = (SaveMusicManager) firstObject;
                SaveMusicManager.SaveRequest saveRequest = (SaveMusicManager.SaveRequest) secondObject;
                return SaveMusicManager.saveWithRequest(manager, saveRequest, (String) value);

            default:
                return VideoAudioExportFlow.onNameConfirmed((VideoAudioExportFlow) firstObject, (FragmentActivity) secondObject, (String) value);
        }
    }
}
