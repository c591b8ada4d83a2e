/*
 * Runnable that holds an UpdateNotifier and a config so one of two static notifications can run
 * later, with the mode choosing which.
 */
package com.heytap.nearx.tangramconfig.adapter;

import com.heytap.nearx.tangramconfig.bean.ConfigVersionInfo;

public final class NotifyTask implements Runnable {
    // selects which notification of UpdateNotifier is run
    public final int mode;
    public final UpdateNotifier owner;
    public final ConfigVersionInfo config;

    public NotifyTask(UpdateNotifier upd, ConfigVersionInfo config, int mode) {
        this.mode = mode;
        this.owner = upd;
        this.config = config;
    }

    @Override
    public final void run() {
        // Only mode 0 runs the synchronous notification; any other value, including negatives,
        // runs dispatchStateChanged.
        switch (mode) {
            case 0:
                UpdateNotifier.notifyStateChangedSync(owner, config);
                return;
            default:
                UpdateNotifier.dispatchStateChanged(owner, config);
                return;
        }
    }
}
