/*
 * Wraps one of three dubbing-controller callbacks in a Runnable so it can be handed off and run
 * later; the type chosen at construction picks start, complete or cancel.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

public final class DubbingTask implements Runnable {
    public final DubbingController controller;
    public final int type;

    public DubbingTask(DubbingController dubbingController, int i) {
        this.type = i;
        this.controller = dubbingController;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.type;
        // Values other than 0 and 1 all run the cancel callback.
        if (i == 0) {
            DubbingController.onDubbingStart(this.controller);
        } else if (i == 1) {
            DubbingController.onDubbingComplete(this.controller);
        } else {
            DubbingController.onDubbingCancel(this.controller);
        }
    }
}
