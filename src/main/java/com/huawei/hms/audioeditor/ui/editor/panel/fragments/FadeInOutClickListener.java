/*
 * Sends a click on the fade-in/fade-out panel to its confirm or cancel handler, chosen by the type
 * stored when the listener is built.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.view.View;

public final class FadeInOutClickListener implements View.OnClickListener {
    public final int type;
    public final AudioFadeInOutPanelFragment fragment;

    public FadeInOutClickListener(AudioFadeInOutPanelFragment audioFadeInOutPanelFragment, int i) {
        this.type = i;
        this.fragment = audioFadeInOutPanelFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Type 0 confirms; any nonzero value, not only 1, cancels.
        if (this.type == 0) {
            AudioFadeInOutPanelFragment.onConfirmClick(this.fragment, view);
        } else {
            AudioFadeInOutPanelFragment.onCancelClick(this.fragment, view);
        }
    }
}
