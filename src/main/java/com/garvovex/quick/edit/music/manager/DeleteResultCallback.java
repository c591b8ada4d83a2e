/*
 * Activity-result callback for a DeletePermissionManager. caseIndex 0 routes the result to
 * onSettingActivityResult, and any other index routes it to onDeleteActivityResult. Both branches
 * cast the result to ActivityResult, so the launcher must deliver one.
 */
package com.garvovex.quick.edit.music.manager;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class DeleteResultCallback implements ActivityResultCallback {
    public final int caseIndex;
    public final DeletePermissionManager permissionManager;

    public DeleteResultCallback(DeletePermissionManager manager, int caseIndex) {
        this.caseIndex = caseIndex;
        this.permissionManager = manager;
    }

    @Override
    public final void onActivityResult(Object result) {
        int caseIndex = this.caseIndex;
        DeletePermissionManager permissionManager = this.permissionManager;
        switch (caseIndex) {
            case 0:
                DeletePermissionManager.onSettingActivityResult(permissionManager, (ActivityResult) result);
                return;
            default:
                DeletePermissionManager.onDeleteActivityResult(permissionManager, (ActivityResult) result);
                return;
        }
    }
}
