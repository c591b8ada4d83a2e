/*
 * Recompose callback that captures a DeletePermissionManager and a flags int. On invoke it
 * forwards them, with the Composer and changed value, to recomposeDeleteDialogs when caseIndex is
 * 0 and to recomposeDeleteDialogsOnChange for any other index.
 */
package com.garvovex.quick.edit.music.manager;

import androidx.compose.runtime.Composer;

public final class DeleteDialogsRecompose implements Lambdas.Action2 {
    public final int caseIndex;
    public final DeletePermissionManager permissionManager;
    public final int flags;

    public DeleteDialogsRecompose(DeletePermissionManager manager, int flags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.permissionManager = manager;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int caseIndex = this.caseIndex;
        int flags = this.flags;
        DeletePermissionManager permissionManager = this.permissionManager;
        switch (caseIndex) {
            case 0:
                // Both arguments are cast unchecked; anything other than a Composer and an Integer
                // throws ClassCastException.
                return DeletePermissionManager.recomposeDeleteDialogs(permissionManager, flags, (Composer) composer, (Integer) changed);
            default:
                return DeletePermissionManager.recomposeDeleteDialogsOnChange(permissionManager, flags, (Composer) composer, (Integer) changed);
        }
    }
}
