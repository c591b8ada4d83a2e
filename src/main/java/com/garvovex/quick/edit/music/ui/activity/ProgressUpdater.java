/*
 * Polling Runnable that pushes the player's current position to the lyric screen. It reposts
 * itself every 30 ms on the main handler while playback continues.
 */
package com.garvovex.quick.edit.music.ui.activity;

public final class ProgressUpdater implements Runnable {
    public final LyricMakeActivity activity;

    public ProgressUpdater(LyricMakeActivity lyricMakeActivity) {
        this.activity = lyricMakeActivity;
    }

    @Override
    public final void run() {
        LyricMakeActivity lyricMakeActivity = this.activity;
        // pendingFlag is true while the seek bar is being dragged, so polling does not overwrite
        // the position the user is dragging to.
        if (!lyricMakeActivity.pendingFlag) {
            lyricMakeActivity.updateProgress(lyricMakeActivity.playerUtils.getPlayer().getCurrentPosition());
        }
        // Keep polling the position while playback runs.
        if (lyricMakeActivity.playerUtils.isPlaying()) {
            // Once playback stops, no further post is made, and polling ends until the runnable is
            // posted again.
            lyricMakeActivity.mainHandler.postDelayed(this, 30L);
        }
    }
}
