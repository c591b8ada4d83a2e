/*
 * Answers the ad SDK's download-confirmation request by building a DownloadConfirmDialog for the
 * info URL and showing it, with the SDK's callback handed to the dialog.
 */
package com.garvovex.ad;

import android.app.Activity;
import android.util.Log;

import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.qq.e.comm.compliance.DownloadConfirmListener;

public final class DownloadConfirmHelper implements DownloadConfirmListener {
    @Override
    // com.qq.e.comm.compliance.DownloadConfirmListener
    public final void onDownloadConfirm(Activity activity, int scences, String info, DownloadConfirmCallBack callback) {
        Log.d("DownloadConfirmHelper", "scenes:" + scences + " info url:" + info);
        // Appends &resType=api to info as it stands, so the info URL must already carry a query
        // string for the result to be valid.
        DownloadConfirmDialog confirmDialog = new DownloadConfirmDialog(activity, info + "&resType=api", callback);
        // When bit 256 is set, the confirm button reads 立即安装 and the other scene bits are logged;
        // for example, 258 logs real scenes 2.
        if ((scences & 256) != 0) {
            confirmDialog.confirmButton.setText("立即安装");
            Log.d("DownloadConfirmHelper", "real scenes:" + (scences & ~256));
        }
        confirmDialog.show();
    }
}
