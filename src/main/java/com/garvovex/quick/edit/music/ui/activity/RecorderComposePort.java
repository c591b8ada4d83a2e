/*
 * Replays a call to AudioRecorderActivity.renderRecorderTime when Compose recomposes that scope.
 * The constructor captures every argument of the original call: the time value, the modifier, the
 * changed flags and the extra flags. invoke then passes them back together with the new Composer.
 */
package com.garvovex.quick.edit.music.ui.activity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class RecorderComposePort implements Callbacks.BiAction {
    public final AudioRecorderActivity activity;
    public final long timeValue;
    public final Modifier modifier;
    /**
     * Only these flags are ORed with 1 and remapped through updateChangedFlags; extraFlags goes
     * through unchanged as the last argument.
     */
    public final int changedFlags;
    public final int extraFlags;

    public RecorderComposePort(AudioRecorderActivity recorderActivity, long timeValue, Modifier modifier, int changedFlags, int extraFlags) {
        this.activity = recorderActivity;
        this.timeValue = timeValue;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        AudioRecorderActivity audioRecorderActivity = this.activity;
        long time = this.timeValue;
        Modifier modifier = this.modifier;
        int extra = this.extraFlags;

        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int recorderKey = AudioRecorderActivity.ZERO_FLAG;
        audioRecorderActivity.renderRecorderTime(time, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), extra);
        return kotlin.Unit.INSTANCE;
    }
}
