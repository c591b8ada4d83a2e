/*
 * Restores a view's default background drawable when an animation ends, using the waveform button
 * drawable for kind 0 and the play button drawable for any other kind. Start, repeat and cancel do
 * nothing.
 */
package com.garvovex.quick.edit.music.ui.adapter;

import android.animation.Animator;
import android.view.View;

public final class BackgroundAnimatorListener implements Animator.AnimatorListener {
    public final int kind;
    public final View view;

    public BackgroundAnimatorListener(View view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // A cancelled Animator also reports onAnimationEnd, so the background is reset after a
        // cancellation as well.
        int kind = this.kind;
        View view = this.view;
        switch (kind) {
            case 0:
                view.setBackgroundResource(com.garvovex.quick.edit.music.R.drawable.btn_waveform_default);
                return;
            default:
                view.setBackgroundResource(com.garvovex.quick.edit.music.R.drawable.btn_play_default);
                return;
        }
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }
}
