/*
 * Forwards observed values to two different panels through one Observer class. The fragment is
 * stored as the common base type and cast on each call, so the type given at construction must
 * match the concrete fragment passed in.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import androidx.lifecycle.Observer;

import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutContent;
import com.huawei.hms.audioeditor.ui.common.BaseFragment;

/**
 * Forwards observed values to the material or balance panel; the type selects the handler.
 */
public final class PanelDataObserver implements Observer {
    public final int type;
    public final BaseFragment fragment;

    public PanelDataObserver(BaseFragment baseFragment, int i) {
        this.type = i;
        this.fragment = baseFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.type;
        // Types 0 and 1 need an AudioMaterialPanelFragment; any other value needs an
        // AudioBalancePanelFragment and an Integer value, otherwise the cast throws
        // ClassCastException. A null value passes the casts unchanged.
        if (i == 0) {
            AudioMaterialPanelFragment.onMaterialSelected((AudioMaterialPanelFragment) this.fragment, (MaterialsCutContent) obj);
        } else if (i == 1) {
            AudioMaterialPanelFragment.onErrorMessageChanged((AudioMaterialPanelFragment) this.fragment, (String) obj);
        } else {
            AudioBalancePanelFragment.onPresetIndexChanged((AudioBalancePanelFragment) this.fragment, (Integer) obj);
        }
    }
}
