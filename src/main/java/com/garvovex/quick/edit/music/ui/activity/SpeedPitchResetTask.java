package com.garvovex.quick.edit.music.ui.activity;

import com.garvovex.quick.edit.music.R;
import com.garvovex.quick.edit.music.utils.ToastUtils;

/**
 * Runs on the UI thread. Selector 0 ends a failed export and reports it. Any other value marks
 * the player as stopped.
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
                activity.isSaving().setValue(Boolean.FALSE);
                ToastUtils.show(activity.getString(R.string.tv_ex_failed));
                return;
            }
            default: {
                activity.getPlayerStatus().setValue(Boolean.FALSE);
                return;
            }
        }
    }
}
