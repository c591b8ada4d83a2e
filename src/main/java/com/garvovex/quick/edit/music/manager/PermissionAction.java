/*
 * Zero-argument callback over a CommonPermissionManager, chosen by caseIndex. Index 0 launches the
 * permission request, 1 dismisses the hint dialog, and 2 dismisses the dialogs and denies. Any
 * other index opens app settings.
 */
package com.garvovex.quick.edit.music.manager;

public final class PermissionAction implements Lambdas.Action0 {
    public final int caseIndex;
    public final CommonPermissionManager commonPermissionManager;

    public PermissionAction(CommonPermissionManager commonPermissionManager, int caseIndex) {
        this.caseIndex = caseIndex;
        this.commonPermissionManager = commonPermissionManager;
    }

    @Override
    public final Object invoke() {
        int caseIndex = this.caseIndex;
        CommonPermissionManager commonPermissionManager = this.commonPermissionManager;
        // Indexes above 3 or below 0 also land on the app-settings branch rather than failing.
        switch (caseIndex) {
            case 0:
                return CommonPermissionManager.launchPermissionRequest(commonPermissionManager);
            case 1:
                return CommonPermissionManager.dismissHintDialog(commonPermissionManager);
            case 2:
                return CommonPermissionManager.dismissDialogsAndDeny(commonPermissionManager);
            default:
                return CommonPermissionManager.openAppSettings(commonPermissionManager);
        }
    }
}
