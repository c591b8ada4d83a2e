/*
 * Applies values passed in to MetronomeActivity, with the index choosing between a new tempo and a
 * whole MetronomeInfo.
 */
package com.garvovex.quick.edit.music.ui.activity;

import com.garvovex.quick.edit.music.bean.MetronomeInfo;
import com.garvovex.quick.edit.music.databinding.ActivityMetronomeBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MetronomeBindingCallback implements Function1 {
    public final int index;
    public final MetronomeActivity activity;

    public MetronomeBindingCallback(MetronomeActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        Unit result = Unit.INSTANCE;
        switch (this.index) {
            case 0:
                // Index 0 expects an Integer. The bpm is stored first because the slider, the
                // label and the tempo name below all read it back from the activity.
                this.activity.bpm = (Integer) value;
                ((ActivityMetronomeBinding) this.activity.getBinding()).bpmSlider.setValue(this.activity.bpm);
                ((ActivityMetronomeBinding) this.activity.getBinding()).tvBpm.setText(String.valueOf(this.activity.bpm));
                ((ActivityMetronomeBinding) this.activity.getBinding()).tvTempoName.setText(MetronomeActivity.getTempoName(this.activity.bpm));
                // Only a playing metronome is restarted after the tempo changes. A stopped one
                // just shows the new value.
                if (this.activity.isPlaying) {
                    this.activity.restartMetronome();
                }

                return result;
            default:
                MetronomeInfo info = (MetronomeInfo) value;
                MetronomeActivity.applyInfo(this.activity, info);
                return result;
        }
    }
}
