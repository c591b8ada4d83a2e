/*
 * Relays audio editor playback events into SpeedPitchActivity state: progress updates the play
 * position, finish posts a reset task to the UI thread, and failure clears the player status flag.
 * Stop events are ignored.
 */
package com.garvovex.quick.edit.music.ui.activity;

import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor;

public final class SpeedPitchPlayCallback implements HuaweiAudioEditor.PlayCallback {
    public final SpeedPitchActivity activity;

    public SpeedPitchPlayCallback(SpeedPitchActivity speedPitchActivity) {
        this.activity = speedPitchActivity;
    }

    @Override
    public final void onPlayProgress(long position) {
        SpeedPitchActivity speedPitchActivity = this.activity;
        // Progress is dropped while the from-user flag is true, so incoming positions do not
        // overwrite the stored position during that time.
        if (!(Boolean) speedPitchActivity.getFromUserState().getValue()) {
            speedPitchActivity.getPlayPosition().setLongValue(position);
        }
    }

    @Override
    public final void onPlayStopped() {
    }

    @Override
    public final void onPlayFinished() {
        SpeedPitchActivity speedPitchActivity = this.activity;
        speedPitchActivity.runOnUiThread(new SpeedPitchResetTask(speedPitchActivity, 1));
    }

    @Override
    public final void onPlayFailed() {
        this.activity.getPlayerStatus().setValue(Boolean.FALSE);
    }
}
