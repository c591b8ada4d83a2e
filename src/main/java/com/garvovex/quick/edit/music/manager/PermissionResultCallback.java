/*
 * Activity-result callback for a CommonPermissionManager. With caseIndex 0 the result is cast to a
 * Map, the shape a multiple-permissions request delivers, and sent to onPermissionsResult. Any
 * other index casts it to ActivityResult for onSettingResult, so each instance must be registered
 * with the matching contract.
 */
package com.garvovex.quick.edit.music.manager;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.Map;

public final class PermissionResultCallback implements ActivityResultCallback {
    public final int caseIndex;
    public final CommonPermissionManager commonPermissionManager;

    public PermissionResultCallback(CommonPermissionManager commonPermissionManager, int caseIndex) {
        this.caseIndex = caseIndex;
        this.commonPermissionManager = commonPermissionManager;
    }

    @Override
    public final void onActivityResult(Object result) {
        int caseIndex = this.caseIndex;
        CommonPermissionManager commonPermissionManager = this.commonPermissionManager;
        switch (caseIndex) {
            case 0:
                CommonPermissionManager.onPermissionsResult(commonPermissionManager, (Map) result);
                return;
            default:
                CommonPermissionManager.onSettingResult(commonPermissionManager, (ActivityResult) result);
                return;
        }
    }
}
