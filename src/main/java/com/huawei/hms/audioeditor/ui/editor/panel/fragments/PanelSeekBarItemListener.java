/*
 * Implements two unrelated listener interfaces in one class: seek-bar progress goes to one of ten
 * band handlers on the balance panel, while list item clicks go to the text-to-speech panel. The
 * fragment is held as the base type and cast on each call, so an instance built with a balance
 * panel should only receive progress changes and one built with a text-to-speech panel only item
 * clicks. The type matters only for progress changes; onItemClick ignores it.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.view.View;

import com.huawei.hms.audioeditor.ui.common.BaseFragment;
import com.huawei.hms.audioeditor.ui.common.widget.seekbar.AudioVerticalSeekBar;
import com.huawei.hms.audioeditor.ui.editor.trackview.adapter.AiTypeNameRecycleViewAdapter;

/**
 * Forwards seek bar changes to the balance panel and item clicks to the text-to-speech panel.
 */
public final class PanelSeekBarItemListener implements AudioVerticalSeekBar.OnProgressChangedListener, AiTypeNameRecycleViewAdapter.OnItemClickListener {
    /**
     * For progress changes, types 0 to 8 map to bands 1 to 9, always one higher than the type; any
     * other value, such as 9 or a negative, maps to band 10.
     */
    public final int type;
    public final BaseFragment fragment;

    public PanelSeekBarItemListener(BaseFragment baseFragment, int i) {
        this.type = i;
        this.fragment = baseFragment;
    }

    @Override // com.huawei.hms.audioeditor.ui.common.widget.seekbar.AudioVerticalSeekBar.OnProgressChangedListener
    public final void onProgressChanged(int i) {
        // Each case returns right after its call, so only one band handler runs; for example, type
        // 4 with progress 30 calls only onBand5Changed with 30. The progress is passed on
        // unchanged, with no range check here.
        switch (this.type) {
            case 0:
                AudioBalancePanelFragment.onBand1Changed((AudioBalancePanelFragment) this.fragment, i);
                return;
            case 1:
                AudioBalancePanelFragment.onBand2Changed((AudioBalancePanelFragment) this.fragment, i);
                return;
            case 2:
                AudioBalancePanelFragment.onBand3Changed((AudioBalancePanelFragment) this.fragment, i);
                return;
            case 3:
                AudioBalancePanelFragment.onBand4Changed((AudioBalancePanelFragment) this.fragment, i);
                return;
            case 4:
                AudioBalancePanelFragment.onBand5Changed((AudioBalancePanelFragment) this.fragment, i);
                return;
            case 5:
                AudioBalancePanelFragment.onBand6Changed((AudioBalancePanelFragment) this.fragment, i);
                return;
            case 6:
                AudioBalancePanelFragment.onBand7Changed((AudioBalancePanelFragment) this.fragment, i);
                return;
            case 7:
                AudioBalancePanelFragment.onBand8Changed((AudioBalancePanelFragment) this.fragment, i);
                return;
            case 8:
                AudioBalancePanelFragment.onBand9Changed((AudioBalancePanelFragment) this.fragment, i);
                return;
            default:
                AudioBalancePanelFragment.onBand10Changed((AudioBalancePanelFragment) this.fragment, i);
                return;
        }
    }

    @Override // com.huawei.hms.audioeditor.ui.editor.trackview.adapter.AiTypeNameRecycleViewAdapter.OnItemClickListener
    public final void onItemClick(View view, int i) {
        // Passes the clicked view and position straight through; the cast throws
        // ClassCastException if the stored fragment is not a text-to-speech panel.
        AudioTextToSpeechPanelFragment.onTypeNameItemClick((AudioTextToSpeechPanelFragment) this.fragment, view, i);
    }
}
