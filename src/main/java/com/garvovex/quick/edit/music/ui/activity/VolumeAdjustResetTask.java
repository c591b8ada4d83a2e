/*
 * Applies the state change that ends a playback or export, on whatever thread runs it. The play
 * callback posts it through runOnUiThread with selector 1 on finish and 2 on failure.
 */
package com.garvovex.quick.edit.music.ui.activity;

import com.garvovex.quick.edit.music.R;
import com.garvovex.quick.edit.music.utils.ToastUtils;

/**
 * Selector 0 ends a failed export and reports it. Selectors 1 and 2 both only mark the player as
 * stopped.
 */
public final class VolumeAdjustResetTask implements Runnable {
    public final int selector;
    public final VolumeAdjustActivity activity;

    public VolumeAdjustResetTask(VolumeAdjustActivity volumeAdjustActivity, int selector) {
        this.selector = selector;
        this.activity = volumeAdjustActivity;
    }

    @Override
    public final void run() {
        int selector = this.selector;
        VolumeAdjustActivity volumeAdjustActivity = this.activity;
        switch (selector) {
            case 0: {
                // The loading state is cleared before the toast, so the loading display ends even
                // if showing the message fails.
                volumeAdjustActivity.getLoadingState().setValue(Boolean.FALSE);
                ToastUtils.show(volumeAdjustActivity.getString(R.string.tv_ex_failed));
                return;
            }
            case 1: {
                volumeAdjustActivity.getPlayingState().setValue(Boolean.FALSE);
                return;
            }
            // Any selector other than 0 and 1 takes this branch, including the 2 sent on play
            // failure.
            default: {
                volumeAdjustActivity.getPlayingState().setValue(Boolean.FALSE);
                return;
            }
        }
    }
}
