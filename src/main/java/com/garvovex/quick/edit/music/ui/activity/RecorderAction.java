/*
 * Runs one of six recorder-screen actions chosen by type code. Code 0 keeps the screen on, 1
 * handles the record button, 2 opens the recording list, and 3 closes the exit dialog. Code 4
 * closes the dialog, then releases the recorder and finishes the activity. Any other code shows
 * the floating window with a FloatWindowAction bound to this activity.
 */
package com.garvovex.quick.edit.music.ui.activity;

import android.view.Window;

import com.garvovex.quick.edit.music.manager.RecordingManager;
import com.garvovex.quick.edit.music.manager.UIManager;

import kotlin.Unit;

public final class RecorderAction implements Lambdas.Lambda0 {
    public final int type;
    public final AudioRecorderActivity activity;

    public RecorderAction(AudioRecorderActivity audioRecorderActivity, int i) {
        this.type = i;
        this.activity = audioRecorderActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0: {
                // Keep the screen on while recording.
                Window window = this.activity.getWindow();
                if (window != null) {
                    window.addFlags(128);
                }
                return Unit.INSTANCE;
            }
            case 1:
                this.activity.onRecordButtonClick();
                return Unit.INSTANCE;
            case 2:
                UIManager.INSTANCE.startRecordingListActivity(this.activity);
                return Unit.INSTANCE;
            case 3:
                // Dismissing only hides the dialog; recording state is left as it is.
                this.activity.showExitDialog.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 4:
                this.activity.showExitDialog.setValue(Boolean.FALSE);
                // release runs before finish, after the dialog is hidden, so cleanup happens while
                // the activity is still alive.
                this.activity.release();
                this.activity.finish();
                return Unit.INSTANCE;
            default:
                RecordingManager.INSTANCE.showFloat(new FloatWindowAction(this.activity, 0));
                return Unit.INSTANCE;
        }
    }
}
