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
        // The frame is dropped when the view is absent or canDraw is false; otherwise the array
        // reference is kept as is and the view redrawn.
        if (view != null && view.canDraw) {
            view.fftData = bArr;
            view.invalidate();
        }
    }
}
