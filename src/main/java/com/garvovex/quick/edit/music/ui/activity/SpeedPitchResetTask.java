package com.garvovex.quick.edit.music.ui.activity;

import com.garvovex.quick.edit.music.R;
import com.garvovex.quick.edit.music.utils.ToastUtils;

/**
 * Runs on the UI thread. Selector 0 ends processing and shows the success toast. Any other value
 * marks the player as stopped.
 */
public final class SpeedPitchResetTask implements Runnable {
    public final int selector;
    public final SpeedPitchActivity activity;

    public SpeedPitchResetTask(SpeedPitchActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int selector = this.selector;
        SpeedPitchActivity activity = this.activity;
        switch (selector) {
            case 0: {
                activity.processing.setValue(Boolean.FALSE);
                ToastUtils.show(activity.getString(R.string.operate_succeeded));
                return;
            }
            default: {
                activity.getPlayerStatus().setValue(Boolean.FALSE);
                return;
            }
        }
    }
}
