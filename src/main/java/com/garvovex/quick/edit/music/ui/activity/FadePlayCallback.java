/*
 * Relays audio-editor playback events to the observable state of an AudioFadeActivity: failure and
 * completion both end with playerStatus set to false, and progress ticks update musicPlayProgress.
 * Completion is posted to the UI thread through a FadeUiTask, while failure writes playerStatus
 * directly from the callback.
 */
package com.garvovex.quick.edit.music.ui.activity;

import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor;

public final class FadePlayCallback implements HuaweiAudioEditor.PlayCallback {
    public final AudioFadeActivity activity;

    public FadePlayCallback(AudioFadeActivity audioFadeActivity) {
        this.activity = audioFadeActivity;
    }

    @Override
    public final void onPlayFailed() {
        this.activity.getPlayerStatus().setValue(Boolean.FALSE);
    }

    @Override
    public final void onPlayFinished() {
        AudioFadeActivity audioFadeActivity = this.activity;
        // Id 1 lands in FadeUiTask's default branch, the player-status reset; id 0 would run the
        // export-failure branch instead.
        audioFadeActivity.runOnUiThread(new FadeUiTask(audioFadeActivity, 1));
    }

    @Override
    public final void onPlayProgress(long progress) {
        AudioFadeActivity audioFadeActivity = this.activity;
        // Only follow playback while the user is not dragging the progress bar.
        if (!((Boolean) audioFadeActivity.getFromUserState().getValue()).booleanValue()) {
            audioFadeActivity.getMusicPlayProgress().setLongValue(progress);
        }
    }

    @Override
    public final void onPlayStopped() {
    }
}
