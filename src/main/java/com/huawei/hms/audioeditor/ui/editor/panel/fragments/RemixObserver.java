/*
 * Observes remix updates and forwards each RemixBean to the 3D remix panel's start, progress or
 * finish handler, chosen by the type set at construction.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import androidx.lifecycle.Observer;

import com.huawei.hms.audioeditor.sdk.remix.RemixBean;

public final class RemixObserver implements Observer {
    public final int type;
    public final Audio3dRemixPanelFragment fragment;

    public RemixObserver(Audio3dRemixPanelFragment audio3dRemixPanelFragment, int i) {
        this.type = i;
        this.fragment = audio3dRemixPanelFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.type;
        // 0 handles start and 1 progress; any other value is treated as finished. A value that is
        // not a RemixBean throws ClassCastException at the cast.
        if (i == 0) {
            Audio3dRemixPanelFragment.onRemixStarted(this.fragment, (RemixBean) obj);
        } else if (i == 1) {
            Audio3dRemixPanelFragment.onRemixProgressChanged(this.fragment, (RemixBean) obj);
        } else {
            Audio3dRemixPanelFragment.onRemixFinished(this.fragment, (RemixBean) obj);
        }
    }
}
