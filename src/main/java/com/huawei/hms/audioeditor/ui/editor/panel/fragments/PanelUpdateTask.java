/*
 * Wraps a one-argument callback on one of several panels or on the dubbing controller in a
 * Runnable, so it can run later with the target and argument captured at construction. Both are
 * held as Object and cast only when run, so the type must match the classes of both.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingError;
import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutContent;

/**
 * Runs a deferred panel update with one argument; the type selects the target and handler.
 */
public final class PanelUpdateTask implements Runnable {
    public final int type;
    public final Object target;
    public final Object argument;

    public PanelUpdateTask(Object obj, Object obj2, int i) {
        this.type = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.type;
        // 0 reports a dubbing error, 1 and 2 apply a material on the material and search panels, 3
        // passes a String to the recorder panel, and any other value applies a material on the
        // sound effect panel.
        if (i == 0) {
            DubbingController.onDubbingError((DubbingController) this.target, (HAEAiDubbingError) this.argument);
        } else if (i == 1) {
            AudioMaterialPanelFragment.applyMaterial((AudioMaterialPanelFragment) this.target, (MaterialsCutContent) this.argument);
        } else if (i != 2) {
            if (i != 3) {
                SoundEffectPanelFragment.applyMaterial((SoundEffectPanelFragment) this.target, (MaterialsCutContent) this.argument);
            } else {
                AudioRecorderPanelFragment.onRecordFinished((AudioRecorderPanelFragment) this.target, (String) this.argument);
            }
        } else {
            AudioMaterialSearchPanelFragment.applyMaterial((AudioMaterialSearchPanelFragment) this.target, (MaterialsCutContent) this.argument);
        }
    }
}
