/*
 * When the download dialog is shown, sets its window animations to resource 0, turning off the
 * show and hide animation.
 */
package com.garvovex.ad;

import android.content.DialogInterface;

public final class WindowAnimationListener implements DialogInterface.OnShowListener {
    public final DownloadConfirmDialog dialog;

    public WindowAnimationListener(DownloadConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        // Any Throwable, including a null window, is swallowed so that showing the dialog goes on.
        try {
            this.dialog.getWindow().setWindowAnimations(0);
        } catch (Throwable th) {

        }
    }
}
