/*
 * Routes each observed value to one fragment handler, so a single class can observe several
 * LiveData sources, each instance fixed to one handler by the code passed in at construction.
 */
package com.huawei.hms.audioeditor.ui.editor.trackview.fragment;

import androidx.lifecycle.Observer;

import com.huawei.hms.audioeditor.ui.visualizer.TrackInfo;

import java.util.List;

/**
 * Forwards a LiveData value to the fragment handler selected by {@code type}.
 */
public final class PreviewObserver implements Observer {
    /**
     * Fixed per instance: codes 0 to 11 each pick a handler, and any other value, negative ones
     * included, falls through to showError.
     */
    public final int type;
    public final EditPreviewFragment fragment;

    public PreviewObserver(EditPreviewFragment editPreviewFragment, int type) {
        this.type = type;
        this.fragment = editPreviewFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        int type = this.type;
        EditPreviewFragment editPreviewFragment = this.fragment;
        // For example, code 4 expects a Long and calls updateDuration, and code 12 expects a
        // String and, having no case, calls showError.
        switch (type) {
            case 0:
                EditPreviewFragment.updateTimeLabel(editPreviewFragment, (Long) value);
                return;
            case 1:
                EditPreviewFragment.updateTrackList(editPreviewFragment, (List) value);
                return;
            case 2:
                EditPreviewFragment.setRecording(editPreviewFragment, (Boolean) value);
                return;
            case 3:
                EditPreviewFragment.setPlaying(editPreviewFragment, (Boolean) value);
                return;
            case 4:
                EditPreviewFragment.updateDuration(editPreviewFragment, (Long) value);
                return;
            case 5:
                EditPreviewFragment.showTitle(editPreviewFragment, (String) value);
                return;
            case 6:
                EditPreviewFragment.updateTrackInfo(editPreviewFragment, (TrackInfo) value);
                return;
            case 7:
                EditPreviewFragment.setZoom(editPreviewFragment, (Double) value);
                return;
            case 8:
                EditPreviewFragment.setTrackColor(editPreviewFragment, (Integer) value);
                return;
            case 9:
                EditPreviewFragment.setVolume(editPreviewFragment, (Double) value);
                return;
            case 10:
                EditPreviewFragment.updateCursor(editPreviewFragment, (Long) value);
                return;
            case 11:
                EditPreviewFragment.showMessage(editPreviewFragment, (String) value);
                return;
            default:
                EditPreviewFragment.showError(editPreviewFragment, (String) value);
                return;
        }
    }
}
