/*
 * Receives playback events from the audio editor for the volume adjust activity. A failure or a
 * finish posts a VolumeAdjustResetTask to the UI thread, and either selector it uses sets the
 * playing state to false. Progress goes into progressState only while fromUserState is false, and
 * stop events are ignored.
 */
package com.garvovex.quick.edit.music.ui.activity;

import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor;

public final class VolumeAdjustPlayCallback implements HuaweiAudioEditor.PlayCallback {
    public final VolumeAdjustActivity activity;

    public VolumeAdjustPlayCallback(VolumeAdjustActivity volumeAdjustActivity) {
        this.activity = volumeAdjustActivity;
    }

    @Override
    public final void onPlayFailed() {
        VolumeAdjustActivity volumeAdjustActivity = this.activity;
        // Selector 2 on failure and 1 on finish take the same branch in VolumeAdjustResetTask;
        // only selector 0 there shows an error.
        volumeAdjustActivity.runOnUiThread(new VolumeAdjustResetTask(volumeAdjustActivity, 2));
    }

    @Override
    public final void onPlayFinished() {
        VolumeAdjustActivity volumeAdjustActivity = this.activity;
        volumeAdjustActivity.runOnUiThread(new VolumeAdjustResetTask(volumeAdjustActivity, 1));
    }

    @Override
    public final void onPlayProgress(long j) {
        VolumeAdjustActivity volumeAdjustActivity = this.activity;
        Object value = volumeAdjustActivity.getFromUserState().getValue();
        // While fromUserState holds true, progress reports are dropped, so they never overwrite
        // progressState.
        if (!(Boolean) value) {
            volumeAdjustActivity.progressState.setLongValue(j);
        }
    }

    @Override
    public final void onPlayStopped() {
    }
}
