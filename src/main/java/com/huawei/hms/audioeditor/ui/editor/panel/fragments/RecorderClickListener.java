/*
 * Routes clicks on the recorder panel to its back, record, pause, stop or confirm handler, using
 * the type stored at construction so one class serves all five buttons.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.view.View;

public final class RecorderClickListener implements View.OnClickListener {
    public final int type;
    public final AudioRecorderPanelFragment fragment;

    public RecorderClickListener(AudioRecorderPanelFragment audioRecorderPanelFragment, int i) {
        this.type = i;
        this.fragment = audioRecorderPanelFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.type;
        // 0 goes back, 1 records, 2 pauses and 3 stops; any other value, including 4, confirms.
        if (i == 0) {
            AudioRecorderPanelFragment.onBackClick(this.fragment, view);
        } else if (i == 1) {
            AudioRecorderPanelFragment.onRecordClick(this.fragment, view);
        } else if (i == 2) {
            AudioRecorderPanelFragment.onPauseClick(this.fragment, view);
        } else if (i == 3) {
            AudioRecorderPanelFragment.onStopClick(this.fragment, view);
        } else {
            AudioRecorderPanelFragment.onConfirmClick(this.fragment, view);
        }
    }
}
