/*
 * Handles clicks on the download dialog's links by opening WebActivity with the URL stored as the
 * clicked view's tag. An action of 0 opens it titled 隐私条款 (privacy terms), and any other value
 * opens it titled 应用详情 (app details).
 */
package com.garvovex.ad;

import android.content.Intent;
import android.view.View;

public final class WebLinkClickListener implements View.OnClickListener {
    public final int action;
    public final DownloadConfirmDialog owner;

    public WebLinkClickListener(DownloadConfirmDialog owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        DownloadConfirmDialog dialog = owner;
        switch (action) {
            case 0:
                DownloadConfirmDialog owner1 = dialog;
                // getClass() has no other effect here; it throws NullPointerException early if the
                // dialog is null.
                dialog.getClass();
                // The tag must be a String set when the dialog was bound: any other type throws
                // ClassCastException, and a null tag starts WebActivity with a null url.
                String privacyAgreementUrl = (String) view.getTag();
                Intent intent = new Intent(owner1.context, WebActivity.class);
                intent.putExtra("url", privacyAgreementUrl);
                intent.putExtra("title", "隐私条款");
                owner1.context.startActivity(intent);
                return;
            default:
                DownloadConfirmDialog owner2 = dialog;
                dialog.getClass();
                String descriptionUrl = (String) view.getTag();
                Intent intent2 = new Intent(owner2.context, WebActivity.class);
                intent2.putExtra("url", descriptionUrl);
                intent2.putExtra("title", "应用详情");
                owner2.context.startActivity(intent2);
                return;
        }
    }
}
