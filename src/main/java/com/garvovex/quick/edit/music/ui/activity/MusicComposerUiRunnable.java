/*
 * Runs one small UI update on MusicComposerActivity's bound views, chosen by an index fixed at
 * construction.
 */
package com.garvovex.quick.edit.music.ui.activity;

import android.view.animation.LinearInterpolator;

import com.garvovex.quick.edit.music.databinding.ActivityMusicComposerBinding;
import com.garvovex.quick.edit.music.utils.ToastUtils;

public final class MusicComposerUiRunnable implements Runnable {
    public final int index;
    public final MusicComposerActivity activity;

    public MusicComposerUiRunnable(MusicComposerActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    /**
     * Indexes 1 to 3 arrive here through runOnUiThread from MusicComposerPlayCallback, so their
     * view changes run on the main thread.
     */
    @Override
    public final void run() {
        int index = this.index;
        MusicComposerActivity activity = this.activity;
        switch (index) {
            // Index 0 scrolls the timeline list horizontally by one pixel over one millisecond
            // with a linear interpolator.
            case 0:
                ((ActivityMusicComposerBinding) activity.getBinding()).rvCompose
                        .smoothScrollBy(1, 0, new LinearInterpolator(), 1);
                break;
            // Indexes 1, 2 and 3 each only clear the play button's selected state.
            case 1:
                ((ActivityMusicComposerBinding) activity.getBinding()).ivPlay.setSelected(false);
                break;
            case 2:
                ((ActivityMusicComposerBinding) activity.getBinding()).ivPlay.setSelected(false);
                break;
            case 3:
                ((ActivityMusicComposerBinding) activity.getBinding()).ivPlay.setSelected(false);
                break;
            // Any other index (a failed export) clears the exporting state and shows a message.
            default:
                activity.isExporting().setValue(false);
                ToastUtils.INSTANCE.show(2132084218);
        }

    }
}
