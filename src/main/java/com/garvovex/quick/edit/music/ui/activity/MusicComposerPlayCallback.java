/*
 * Forwards HuaweiAudioEditor playback events to MusicComposerActivity. Progress is stored directly
 * on the calling thread. Finish, failure and stop each post a MusicComposerUiRunnable with index
 * 1, 3 or 2, and all three of those indexes deselect the play button.
 */
package com.garvovex.quick.edit.music.ui.activity;

import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor;

public final class MusicComposerPlayCallback implements HuaweiAudioEditor.PlayCallback {
    public final MusicComposerActivity activity;

    public MusicComposerPlayCallback(MusicComposerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPlayProgress(long positionMs) {
        this.activity.setPlaybackPositionMs(positionMs);
    }

    @Override
    public final void onPlayFinished() {
        MusicComposerActivity activity = this.activity;
        // Posted with runOnUiThread because the view change must run on the main thread.
        activity.runOnUiThread(new MusicComposerUiRunnable(activity, 1));
    }

    @Override
    public final void onPlayFailed() {
        MusicComposerActivity activity = this.activity;
        activity.runOnUiThread(new MusicComposerUiRunnable(activity, 3));
    }

    @Override
    public final void onPlayStopped() {
        MusicComposerActivity activity = this.activity;
        activity.runOnUiThread(new MusicComposerUiRunnable(activity, 2));
    }
}
