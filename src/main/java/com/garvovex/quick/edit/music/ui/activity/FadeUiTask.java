/*
 * Runs one of two state resets for an AudioFadeActivity as a Runnable, which FadePlayCallback
 * posts with runOnUiThread. Id 0 ends an export by clearing isExporting and showing the
 * export-failed toast; every other id only marks the player as stopped.
 */
package com.garvovex.quick.edit.music.ui.activity;

import com.garvovex.quick.edit.music.R;
import com.garvovex.quick.edit.music.utils.ToastUtils;

public final class FadeUiTask implements Runnable {
    public final int caseId;
    public final AudioFadeActivity activity;

    public FadeUiTask(AudioFadeActivity audioFadeActivity, int caseId) {
        this.caseId = caseId;
        this.activity = audioFadeActivity;
    }

    @Override
    public final void run() {
        int id = this.caseId;
        AudioFadeActivity audioFadeActivity = this.activity;
        switch (id) {
            case 0:
                audioFadeActivity.isExporting.setValue(Boolean.FALSE);
                ToastUtils.show(audioFadeActivity.getString(R.string.tv_ex_failed));
                return;
            default:
                audioFadeActivity.getPlayerStatus().setValue(Boolean.FALSE);
                return;
        }
    }
}
