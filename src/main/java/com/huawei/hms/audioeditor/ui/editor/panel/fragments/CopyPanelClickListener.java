/*
 * Routes a click on the copy panel to one of four static handlers of the stored fragment; the type
 * passed to the constructor decides which, so each button gets its own instance of the same class.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.view.View;

public final class CopyPanelClickListener implements View.OnClickListener {
    public final int type;
    public final AudioCopyPanelFragment fragment;

    public CopyPanelClickListener(AudioCopyPanelFragment audioCopyPanelFragment, int i) {
        this.type = i;
        this.fragment = audioCopyPanelFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.type;
        // 0 confirms, 1 cancels and 2 decreases; type 3 and any other unmatched value, including
        // negatives, all reach the increase handler.
        if (i == 0) {
            AudioCopyPanelFragment.onConfirmClick(this.fragment, view);
        } else if (i == 1) {
            AudioCopyPanelFragment.onCancelClick(this.fragment, view);
        } else if (i == 2) {
            AudioCopyPanelFragment.onDecreaseClick(this.fragment, view);
        } else {
            AudioCopyPanelFragment.onIncreaseClick(this.fragment, view);
        }
    }
}
