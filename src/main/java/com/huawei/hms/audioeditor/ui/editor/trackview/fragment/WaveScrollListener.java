/*
 * Feeds the fragment's waveform views with wave events, scroll positions and scroll ranges, one
 * instance serving all three listener roles.
 */
package com.huawei.hms.audioeditor.ui.editor.trackview.fragment;

import com.huawei.hms.audioeditor.ui.editor.trackview.view.MainHorizontalScrollView;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.WaveViewListener;

public final class WaveScrollListener implements WaveViewListener, MainHorizontalScrollView.ScrollRangeListener, MainHorizontalScrollView.ScrollPositionListener {
    /**
     * Only onScrollPosition reads this code: 0 routes positions to the overall-wave handler, and
     * any other value routes them to the multi-wave handler.
     */
    public final int type;
    public final EditPreviewFragment fragment;

    public WaveScrollListener(EditPreviewFragment editPreviewFragment, int type) {
        this.type = type;
        this.fragment = editPreviewFragment;
    }

    @Override // com.huawei.hms.audioeditor.ui.editor.trackview.view.WaveViewListener
    public final void onWaveViewEvent() {
        EditPreviewFragment.onTrackWaveEvent(this.fragment);
    }

    @Override // com.huawei.hms.audioeditor.ui.editor.trackview.view.MainHorizontalScrollView.ScrollPositionListener
    public final void onScrollPosition(int scrollX, int scrollY) {
        int type = this.type;
        EditPreviewFragment editPreviewFragment = this.fragment;
        // For example, an instance built with type 0 sends scrollX and scrollY to
        // onOverallWaveScrolled, and one built with 1 sends them to onMultiWaveScrolled.
        switch (type) {
            case 0:
                EditPreviewFragment.onOverallWaveScrolled(editPreviewFragment, scrollX, scrollY);
                return;
            default:
                EditPreviewFragment.onMultiWaveScrolled(editPreviewFragment, scrollX, scrollY);
                return;
        }
    }

    @Override // com.huawei.hms.audioeditor.ui.editor.trackview.view.MainHorizontalScrollView.ScrollRangeListener
    public final void onScrollRange(int left, int top, int oldLeft, int oldTop) {
        EditPreviewFragment.onTrackWaveScrollRange(this.fragment, left, top, oldLeft, oldTop);
    }
}
