package com.garvovex.quick.exoplayer.dialog;

import android.content.DialogInterface;
import android.view.Window;

/**
 * Runs the full-screen restore on dialog show. Mode 0 goes to ExoDashDialog, and any other value
 * does the same full-screen restore.
 */
public final class WindowShowListener implements DialogInterface.OnShowListener {
    public final int mode;
    public final Window window;

    public WindowShowListener(Window window, int mode) {
        this.mode = mode;
        this.window = window;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        switch (this.mode) {
            case 0:
                ExoDashDialog.restoreFullScreenOnShow(window, dialogInterface);
                return;
            default:
                ExoDashDialog.restoreFullScreenOnShow(window, dialogInterface);
                return;
        }
    }
}
