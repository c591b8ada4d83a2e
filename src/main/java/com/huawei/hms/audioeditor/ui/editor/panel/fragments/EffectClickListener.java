/*
 * Sends a click on the effect panel to the confirm or cancel handler of the stored fragment.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.view.View;

public final class EffectClickListener implements View.OnClickListener {
    public final int type;
    public final AudioEffectFragment fragment;

    public EffectClickListener(AudioEffectFragment audioEffectFragment, int i) {
        this.type = i;
        this.fragment = audioEffectFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only type 0 confirms; every other value cancels, so an unexpected type behaves as cancel
        // rather than doing nothing.
        if (this.type == 0) {
            AudioEffectFragment.onConfirmClick(this.fragment, view);
        } else {
            AudioEffectFragment.onCancelClick(this.fragment, view);
        }
    }
}
