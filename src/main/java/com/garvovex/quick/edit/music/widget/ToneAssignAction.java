/*
 * Zero-argument callback that passes a file and a DefaultToneManager target code to
 * RingtoneViewKt.setRingtone and then clears a MutableState. Mode 0 selects PHONE, mode 1 selects
 * ALARM, and any other mode selects MESSAGE.
 */
package com.garvovex.quick.edit.music.widget;

import androidx.compose.runtime.MutableState;

import com.garvovex.quick.edit.music.manager.DefaultToneManager;

import java.io.File;

import kotlin.Unit;

public final class ToneAssignAction implements CallbackTypes.ZeroArgCallback {
    public final int mode;
    public final File file;
    public final MutableState state;

    public ToneAssignAction(File file, MutableState state, int mode) {
        this.mode = mode;
        this.file = file;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int mode = this.mode;
        MutableState mutableState = this.state;
        File file = this.file;
        switch (mode) {
            case 0:
                // When checkWriteAccess returns true for the file, nothing happens and the state
                // keeps its value. The state is cleared only after setRingtone returns.
                if (!RingtoneViewKt.checkWriteAccess(file)) {
                    RingtoneViewKt.setRingtone(file, DefaultToneManager.ToneTarget.PHONE.getCode());
                    mutableState.setValue(null);
                }
                return unit;
            case 1:
                if (!RingtoneViewKt.checkWriteAccess(file)) {
                    RingtoneViewKt.setRingtone(file, DefaultToneManager.ToneTarget.ALARM.getCode());
                    mutableState.setValue(null);
                }
                return unit;
            // Every mode other than 0 and 1, including negative values, takes this branch with the
            // MESSAGE target.
            default:
                if (!RingtoneViewKt.checkWriteAccess(file)) {
                    RingtoneViewKt.setRingtone(file, DefaultToneManager.ToneTarget.MESSAGE.getCode());
                    mutableState.setValue(null);
                }
                return unit;
        }
    }
}
