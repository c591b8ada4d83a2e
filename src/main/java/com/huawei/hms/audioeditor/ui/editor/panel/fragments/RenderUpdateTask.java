/*
 * Holds one target as Object and, when run, casts it according to the type and calls a no-argument
 * refresh or state update on it.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

/**
 * Runs a deferred refresh; the type selects the target and handler.
 */
public final class RenderUpdateTask implements Runnable {
    public final int type;
    public final Object target;

    public RenderUpdateTask(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.type;
        // 0 refreshes a RenderTarget, 1 a SpaceTarget, 2 updates the 3D remix panel, and any other
        // value updates the space render panel; a target of the wrong class throws
        // ClassCastException.
        if (i == 0) {
            RenderTarget.refresh((RenderTarget) this.target);
        } else if (i == 1) {
            SpaceTarget.refresh((SpaceTarget) this.target);
        } else if (i != 2) {
            AudioSpaceRenderPanelFragment.updateRenderState((AudioSpaceRenderPanelFragment) this.target);
        } else {
            Audio3dRemixPanelFragment.updateRemixState((Audio3dRemixPanelFragment) this.target);
        }
    }
}
