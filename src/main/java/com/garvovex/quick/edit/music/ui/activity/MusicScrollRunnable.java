/*
 * Starts a timeline scroll and playback together for MusicComposerActivity. The list scrolls
 * horizontally by distance pixels over duration milliseconds, then the editor's playTimeLine is
 * called with 0 and timeMs.
 */
package com.garvovex.quick.edit.music.ui.activity;

import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import com.garvovex.quick.edit.music.databinding.ActivityMusicComposerBinding;

public final class MusicScrollRunnable implements Runnable {
    public final int distance;
    public final int duration;
    public final long timeMs;
    public final MusicComposerActivity activity;

    public MusicScrollRunnable(MusicComposerActivity activity, int distance, int duration, long timeMs) {
        this.activity = activity;
        this.distance = distance;
        this.duration = duration;
        this.timeMs = timeMs;
    }

    @Override
    public final void run() {
        MusicComposerActivity activity = this.activity;
        RecyclerView timelineList = ((ActivityMusicComposerBinding) activity.getBinding()).rvCompose;
        LinearInterpolator interpolator = new LinearInterpolator();
        timelineList.smoothScrollBy(this.distance, 0, interpolator, this.duration);
        // The first argument is always 0 here, unlike MusicScrollSeekRunnable, which passes its
        // truncated position.
        activity.getMEditor().playTimeLine(0L, this.timeMs);
    }
}
