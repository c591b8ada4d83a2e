/*
 * Routes a click on the balance panel to one of three static handlers of the stored fragment,
 * picked by the type fixed at construction, so one listener class serves several buttons.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.view.View;

public final class BalanceClickListener implements View.OnClickListener {
    public final int type;
    public final AudioBalancePanelFragment fragment;

    public BalanceClickListener(AudioBalancePanelFragment audioBalancePanelFragment, int i) {
        this.type = i;
        this.fragment = audioBalancePanelFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.type;
        // Type 0 confirms and 1 resets; every other value, whether negative or larger, falls
        // through to cancel, so no type goes unhandled.
        if (i == 0) {
            AudioBalancePanelFragment.onConfirmClick(this.fragment, view);
        } else if (i == 1) {
            AudioBalancePanelFragment.onResetClick(this.fragment, view);
        } else {
            AudioBalancePanelFragment.onCancelClick(this.fragment, view);
        }
    }
}
