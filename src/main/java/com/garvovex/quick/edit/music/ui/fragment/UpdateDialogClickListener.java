/*
 * Handles clicks in the update dialog: kind 0 closes the dialog unless the app config marks the
 * update as forced, and any other kind calls installOrDownload on the fragment.
 */
package com.garvovex.quick.edit.music.ui.fragment;

import android.view.View;

import com.garvovex.quick.edit.music.bean.AppConfigResponseBean;

public final class UpdateDialogClickListener implements View.OnClickListener {
    public final UpdateDialogFragment fragment;
    public final int kind;

    public UpdateDialogClickListener(UpdateDialogFragment updateDialogFragment, int kind) {
        this.kind = kind;
        this.fragment = updateDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        UpdateDialogFragment updateDialogFragment = this.fragment;
        switch (kind) {
            case 0:
                AppConfigResponseBean appConfigResponseBean = updateDialogFragment.appConfig;
                boolean isForce = false;
                // A missing config counts as not forced, so when appConfig is null the dialog
                // still closes.
                if (appConfigResponseBean != null && appConfigResponseBean.isForce()) {
                    isForce = true;
                }
                // A forced update cannot be dismissed
                if (!isForce) {
                    // dismissAllowingStateLoss lets the dismissal go through even after the
                    // fragment's state has been saved.
                    updateDialogFragment.dismissAllowingStateLoss();
                    return;
                }
                return;
            default:
                UpdateDialogFragment.installOrDownload(updateDialogFragment);
                return;
        }
    }
}
