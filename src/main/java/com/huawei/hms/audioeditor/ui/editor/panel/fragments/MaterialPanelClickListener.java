/*
 * Routes clicks on the material panel to the back, search or retry handler of the stored fragment;
 * one class with a type field serves all three buttons.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.view.View;

public final class MaterialPanelClickListener implements View.OnClickListener {
    public final int type;
    public final AudioMaterialPanelFragment fragment;

    public MaterialPanelClickListener(AudioMaterialPanelFragment audioMaterialPanelFragment, int i) {
        this.type = i;
        this.fragment = audioMaterialPanelFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.type;
        // 0 goes back, 1 opens search, and every other value retries.
        if (i == 0) {
            AudioMaterialPanelFragment.onBackClick(this.fragment, view);
        } else if (i == 1) {
            AudioMaterialPanelFragment.onSearchClick(this.fragment, view);
        } else {
            AudioMaterialPanelFragment.onRetryClick(this.fragment, view);
        }
    }
}
