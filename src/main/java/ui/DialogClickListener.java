/*
 * Click handler for PrivacyProtocolDialog buttons. kind 0 dismisses the dialog and then runs its
 * primaryCallback. Any other kind dismisses it and then runs its secondaryCallback. In both cases
 * the callback runs only if it is set.
 */
package ui;

import android.view.View;

import com.garvovex.quick.edit.music.ui.dialog.PrivacyProtocolDialog;

import function.Action;

public final class DialogClickListener implements View.OnClickListener {
    public final PrivacyProtocolDialog dialog;
    public final int kind;

    public DialogClickListener(PrivacyProtocolDialog privacyProtocolDialog, int i) {
        this.kind = i;
        this.dialog = privacyProtocolDialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        PrivacyProtocolDialog privacyProtocolDialog = this.dialog;
        switch (i) {
            case 0:
                int i2 = PrivacyProtocolDialog.$stable;
                // The dialog is dismissed before the callback runs, and the other branch uses the
                // same order.
                privacyProtocolDialog.dismiss();
                Action primary = privacyProtocolDialog.primaryCallback;
                if (primary != null) {
                    primary.invoke();
                }
                break;
            default:
                int i3 = PrivacyProtocolDialog.$stable;
                privacyProtocolDialog.dismiss();
                // A null secondaryCallback is allowed: the click then only dismisses the dialog.
                Action secondary = privacyProtocolDialog.secondaryCallback;
                if (secondary != null) {
                    secondary.invoke();
                }
                break;
        }
    }
}
