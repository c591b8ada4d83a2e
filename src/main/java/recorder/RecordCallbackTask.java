/*
 * A Runnable that delivers QaTrack recorder events, with kind choosing the branch. Kind 0 passes
 * the recorder's q_fx_10 value to the q_fx_11 state listener. Any other kind reports FINISH to
 * that listener when one is set. Then, if q_fx_12 is set, it hands the file in q_fx_17 to one of
 * three managers, chosen by the dispatcher's value.
 */
package recorder;

import listener.RecordResultCallback;

import com.garvovex.quick.edit.music.manager.QuickRecordManager;
import com.garvovex.quick.edit.music.manager.RecordResultDispatcher;
import com.garvovex.quick.edit.music.manager.RecordingManager;
import com.garvovex.quick.edit.music.manager.WhineManager;
import com.zlw.main.recorderlib.recorder.QaTrack;
import com.zlw.main.recorderlib.recorder.RecordHelper$RecordState;

import java.io.File;

public final class RecordCallbackTask implements Runnable {public final int kind;

    public final QaTrack recorder;
	
	
    /**
     * Keeps the recorder itself, so run reads the recorder's fields when it executes, not when the
     * task is constructed.
     */
    public RecordCallbackTask(QaTrack recorder, int i) {
        this.kind = i;
        this.recorder = recorder;
    }

    public final void run() {
        switch(this.kind){
case 0:{
    // Forwards whatever q_fx_10 holds at the moment the task runs.
    this.recorder.q_fx_11.onStateChange(this.recorder.q_fx_10);
    return;
}
default:{QaTrack recorder = this.recorder;
        File file;
        // The FINISH notice is skipped when no listener is set, but the result file is still
        // dispatched below.
        if (recorder.q_fx_11 != null) {
            recorder.q_fx_11.onStateChange(RecordHelper$RecordState.FINISH);
        }
        if (recorder.q_fx_12 != null) {
            RecordResultCallback resultCallback ;
			file = recorder.q_fx_17;
			resultCallback = recorder.q_fx_12;
			// The dispatcher's value picks the target: 0 goes to QuickRecordManager, 1 to
			// RecordingManager, and any other value to WhineManager.
			switch(((RecordResultDispatcher)resultCallback).value){
case 0:{QuickRecordManager.notifyRecordResult(file);
break;
}
case 1:{RecordingManager.onRecordFinished(file);
break;
}
default:{WhineManager.onRecordFileChanged(file);
}
			}
			
            
        }
        return;
	    }
    }
    }
}
