/*
 * Scrolls MusicComposerActivity's timeline and calls the editor's playTimeLine from a given
 * position. The scroll time is derived from how far the position is from the target.
 */
package com.garvovex.quick.edit.music.ui.activity;

import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import com.garvovex.quick.edit.music.databinding.ActivityMusicComposerBinding;

public final class MusicScrollSeekRunnable implements Runnable {
    public final int distance;
    public final int target;
    public final float position;
    public final long timeMs;
    public final MusicComposerActivity activity;

    public MusicScrollSeekRunnable(MusicComposerActivity activity, int distance, int target, float position, long timeMs) {
        this.activity = activity;
        this.distance = distance;
        this.target = target;
        this.position = position;
        this.timeMs = timeMs;
    }

    @Override
    public final void run() {
        MusicComposerActivity activity = this.activity;
        RecyclerView timelineList = ((ActivityMusicComposerBinding) activity.getBinding()).rvCompose;
        LinearInterpolator interpolator = new LinearInterpolator();
        // The scroll duration is target minus position, truncated to int. For example, target 5000
        // and position 1200.7 give 3799.3, so 3799 ms.
        timelineList.smoothScrollBy(this.distance, 0, interpolator, (int) (this.target - this.position));
        // The start is the position truncated toward zero, so a position of 1200.7 gives 1200.
        long startMs = (long) this.position;
        activity.getMEditor().playTimeLine(startMs, this.timeMs);
    }
}
