/*
 * Zero-argument callback bound to a DeletePermissionManager and a Context. When invoked, it
 * dismisses the settings dialog for caseIndex 0 and opens settings from the dialog otherwise,
 * returning the callee's result.
 */
package com.garvovex.quick.edit.music.manager;

import android.content.Context;

public final class DeleteDialogAction implements Lambdas.Action0 {
    public final int caseIndex;
    public final DeletePermissionManager permissionManager;
    public final Context context;

    public DeleteDialogAction(DeletePermissionManager manager, Context context, int caseIndex) {
        this.caseIndex = caseIndex;
        this.permissionManager = manager;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        int caseIndex = this.caseIndex;
        Context context = this.context;
        DeletePermissionManager permissionManager = this.permissionManager;
        // Only 0 is matched explicitly; every other index, including negatives, opens settings.
        switch (caseIndex) {
            case 0:
                return DeletePermissionManager.dismissSettingDialog(permissionManager, context);
            default:
                return DeletePermissionManager.openSettingsFromDialog(permissionManager, context);
        }
    }
}
