/*
 * Receives androidx lifecycle Observer updates for the material search panel and hands each to a
 * static handler on the fragment. The type fixes both which handler runs and which class the
 * incoming value must have: a List, a Boolean, a String, a DownloadInfo or a MaterialsCutContent.
 * The value is cast before each call, so a value of the wrong class throws ClassCastException
 * inside onChanged, while null passes every cast and reaches the handler as null.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import androidx.lifecycle.Observer;

import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutContent;

import java.util.List;

/**
 * Forwards observed values to the search panel; the type selects the handler.
 */
public final class MaterialSearchObserver implements Observer {
    /**
     * Selects the handler: 0 list, 1 loading, 2 error text, 3 empty state, 4 to 6 download start,
     * success and fail, 7 load-more, anything else material selection.
     */
    public final int type;
    public final AudioMaterialSearchPanelFragment fragment;

    public MaterialSearchObserver(AudioMaterialSearchPanelFragment audioMaterialSearchPanelFragment, int i) {
        this.type = i;
        this.fragment = audioMaterialSearchPanelFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.type;
        if (i == 0) {
            // The raw List cast checks only that the value is a List; its elements are not checked
            // here.
            AudioMaterialSearchPanelFragment.onMaterialListChanged(this.fragment, (List) obj);
        } else if (i == 1) {
            AudioMaterialSearchPanelFragment.onLoadingStateChanged(this.fragment, (Boolean) obj);
        } else if (i == 2) {
            AudioMaterialSearchPanelFragment.onErrorMessageChanged(this.fragment, (String) obj);
        } else if (i == 3) {
            AudioMaterialSearchPanelFragment.onEmptyStateChanged(this.fragment, (Boolean) obj);
        } else if (i == 4) {
            AudioMaterialSearchPanelFragment.onDownloadStart(this.fragment, (com.huawei.hms.audioeditor.ui.common.bean.DownloadInfo) obj);
        } else if (i == 5) {
            AudioMaterialSearchPanelFragment.onDownloadSuccess(this.fragment, (com.huawei.hms.audioeditor.ui.common.bean.DownloadInfo) obj);
        } else if (i == 6) {
            AudioMaterialSearchPanelFragment.onDownloadFail(this.fragment, (com.huawei.hms.audioeditor.ui.common.bean.DownloadInfo) obj);
        } else if (i == 7) {
            AudioMaterialSearchPanelFragment.onLoadMoreStateChanged(this.fragment, (Boolean) obj);
        } else {
            AudioMaterialSearchPanelFragment.onMaterialSelected(this.fragment, (MaterialsCutContent) obj);
        }
    }
}
