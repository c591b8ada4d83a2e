/*
 * Performs one of two no-argument actions for an AudioMetadataActivity, chosen by caseId: 0 closes
 * the activity and returns Unit, and any other id returns the MusicInfo carried by the launching
 * intent under the "data" key.
 */
package com.garvovex.quick.edit.music.ui.activity;

import android.app.Activity;

import com.garvovex.quick.edit.music.bean.MusicInfo;

public final class MetadataAction implements Callbacks.Action {
    public final int caseId;
    public final AudioMetadataActivity activity;

    public MetadataAction(AudioMetadataActivity audioMetadataActivity, int caseId) {
        this.caseId = caseId;
        this.activity = audioMetadataActivity;
    }

    @Override
    public final Object invoke() {
        int id = this.caseId;
        Activity activity = this.activity;
        switch (id) {
            case 0:
                activity.finish();
                return kotlin.Unit.INSTANCE;

            default:
                // getParcelableExtra returns null when the intent has no "data" extra, so callers
                // can receive a null MusicInfo.
                return (MusicInfo) activity.getIntent().getParcelableExtra("data");
        }
    }
}
