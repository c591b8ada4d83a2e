/*
 * Forwards tab selections either to the material panel, for its column and child tab bars, or to
 * the sound effect panel. The fragment and the two generic tab objects are cast on each call, so
 * the type and the fragment passed in must agree.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import com.huawei.hms.audioeditor.ui.common.BaseFragment;

/**
 * Forwards tab selection to the owning panel; the type selects the handler.
 */
public final class PanelTabSelectedListener implements com.huawei.hms.audioeditor.ui.common.widget.tab.TabBar.OnTabSelectedListener {
    public final BaseFragment fragment;
    public final int type;

    public PanelTabSelectedListener(BaseFragment baseFragment, int i) {
        this.type = i;
        this.fragment = baseFragment;
    }

    @Override // com.huawei.hms.audioeditor.ui.common.widget.tab.TabBar.OnTabSelectedListener
    public final void onTabSelected(int i, Object obj, Object obj2) {
        // The int is passed through unchanged; the two Object arguments are cast to TabItem, and
        // null passes those casts as null.
        int i2 = this.type;
        // 0 handles the column tab bar and 1 the child tab bar of the material panel; every other
        // value goes to the sound effect panel.
        if (i2 == 0) {
            AudioMaterialPanelFragment.onColumnTabSelected((AudioMaterialPanelFragment) this.fragment, i, (com.huawei.hms.audioeditor.ui.common.widget.tab.TabItem) obj, (com.huawei.hms.audioeditor.ui.common.widget.tab.TabItem) obj2);
        } else if (i2 == 1) {
            AudioMaterialPanelFragment.onChildTabSelected((AudioMaterialPanelFragment) this.fragment, i, (com.huawei.hms.audioeditor.ui.common.widget.tab.TabItem) obj, (com.huawei.hms.audioeditor.ui.common.widget.tab.TabItem) obj2);
        } else {
            SoundEffectPanelFragment.onTabSelected((SoundEffectPanelFragment) this.fragment, i, (com.huawei.hms.audioeditor.ui.common.widget.tab.TabItem) obj, (com.huawei.hms.audioeditor.ui.common.widget.tab.TabItem) obj2);
        }
    }
}
