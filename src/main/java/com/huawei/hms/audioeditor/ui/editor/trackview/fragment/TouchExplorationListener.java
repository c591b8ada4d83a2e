/*
 * Passes the system's touch-exploration on/off state to a static fragment handler; the listener
 * holds no fragment reference and no state.
 */
package com.huawei.hms.audioeditor.ui.editor.trackview.fragment;

import android.view.accessibility.AccessibilityManager;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    @Override // android.view.accessibility.AccessibilityManager.TouchExplorationStateChangeListener
    public final void onTouchExplorationStateChanged(boolean enabled) {
        EditPreviewFragment.onTouchExplorationChanged(enabled);
    }
}
