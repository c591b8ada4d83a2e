/*
 * Routes clicks on the material search panel to its back, search or clear handler, keyed by the
 * type given at construction.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.view.View;

public final class MaterialSearchClickListener implements View.OnClickListener {
    public final int type;
    public final AudioMaterialSearchPanelFragment fragment;

    public MaterialSearchClickListener(AudioMaterialSearchPanelFragment audioMaterialSearchPanelFragment, int i) {
        this.type = i;
        this.fragment = audioMaterialSearchPanelFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.type;
        // 0 goes back and 1 searches; all other values clear, so type 2 and any unmatched number
        // take the same path.
        if (i == 0) {
            AudioMaterialSearchPanelFragment.onBackClick(this.fragment, view);
        } else if (i == 1) {
            AudioMaterialSearchPanelFragment.onSearchClick(this.fragment, view);
        } else {
            AudioMaterialSearchPanelFragment.onClearClick(this.fragment, view);
        }
    }
}
