/*
 * Relays scroll events from the main horizontal scroll view to the preview fragment, keeping its
 * scroll controller's scrollable flag and progress in step with the view.
 */
package com.huawei.hms.audioeditor.ui.editor.trackview.fragment;

import com.huawei.hms.audioeditor.ui.editor.trackview.view.MainHorizontalScrollView;

class FragmentScrollListener implements MainHorizontalScrollView.ScrollStateListener {
    final EditPreviewFragment fragment;

    public FragmentScrollListener(EditPreviewFragment editPreviewFragment) {
        this.fragment = editPreviewFragment;
    }

    @Override // com.huawei.hms.audioeditor.ui.editor.trackview.view.MainHorizontalScrollView.ScrollStateListener
    public void onScrollStateChanged(boolean isScroll) {
        EditPreviewFragment.onTrackWaveScrollStateChanged(this.fragment, isScroll);
        // The controller is scrollable only while a scroll is in progress, so it follows each
        // start and stop reported here.
        EditPreviewFragment.getScrollController(this.fragment).setScrollable(isScroll);
        // Stopping sets the fragment's pending flag and runs its scrollRunnable 200 ms later,
        // giving the view time to settle; starting a scroll schedules nothing.
        if (!isScroll) {
            this.fragment.scrollPending = true;
            EditPreviewFragment.getMainHandler(this.fragment).postDelayed(this.fragment.scrollRunnable, 200);
        }
    }

    @Override // com.huawei.hms.audioeditor.ui.editor.trackview.view.MainHorizontalScrollView.ScrollStateListener
    public void onScrollProgress(double progress) {
        EditPreviewFragment.getScrollController(this.fragment).setProgress(progress);
    }
}
