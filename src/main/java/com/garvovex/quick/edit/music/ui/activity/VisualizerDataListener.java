package com.garvovex.quick.edit.music.ui.activity;

import com.zjy.audiovisualize.view.ReflectVisualizeView;

public final class VisualizerDataListener implements RecorderListeners.AudioDataListener {
    public final AudioRecorderActivity activity;

    public VisualizerDataListener(AudioRecorderActivity audioRecorderActivity) {
        this.activity = audioRecorderActivity;
    }

    @Override
    public final void onFftData(byte[] bArr) {
        ReflectVisualizeView view = this.activity.visualizeView;
        // The frame is dropped when the view is absent or q_fx_32 is false; otherwise the array
        // reference is kept as is and the view redrawn.
        if (view != null && view.q_fx_32) {
            view.q_fx_33 = bArr;
            view.invalidate();
        }
    }
}
