/*
 * The dialog builds its whole view in code: a vertical column of three text lines (loading, error,
 * content) followed by the cancel and confirm buttons, with only the loading line visible at
 * first. The constructor hands the dialog itself to FetchAppInfoTask. The line views are public,
 * and bindAppInfo is static and takes the dialog as owner, so code outside the class can fill in
 * and swap the lines. bindAppInfo only sets the content text; it changes no visibility. Every
 * answer passes through answer, which clears callBack before using it and then dismisses the
 * dialog.
 */
package com.garvovex.ad;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.e.comm.compliance.DownloadConfirmCallBack;

/**
 * Asks the user to confirm a download that a GDT ad starts: the app's details are fetched from the
 * ad's info URL (FetchAppInfoTask) while a loading line shows, then the details or an error line
 * replace it. Confirm, cancel or dismissal answers the SDK's callback once.
 */
public final class DownloadConfirmDialog extends Dialog {
    /**
     * The activity the dialog was built for, kept as a plain Context.
     */
    public final Context context;
    /**
     * Declared as TextView although it holds the confirm Button, so only TextView members are
     * reachable through it.
     */
    public final TextView confirmButton;
    public final View loadingView;
    public final View errorView;
    public final TextView contentView;
    /**
     * The SDK's pending answer. answer sets it to null once it has been used, so any later click
     * or cancel reaches nothing.
     */
    private DownloadConfirmCallBack callBack;

    public DownloadConfirmDialog(Activity activity, String infoUrl, DownloadConfirmCallBack callBack) {
        super(activity);
        this.context = activity;
        this.callBack = callBack;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        // 16 dp converted to pixels and truncated by the cast; for example, density 2.75 gives 16
        // × 2.75 = 44 px on every side.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        loadingView = line(activity, root, "正在获取应用信息…");
        errorView = line(activity, root, "应用信息获取失败");
        // Starts empty and hidden; bindAppInfo later writes the details into it.
        contentView = line(activity, root, "");
        contentView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        Button cancelButton = new Button(activity);
        cancelButton.setText("取消");
        cancelButton.setOnClickListener(view -> answer(false));
        root.addView(cancelButton);
        confirmButton = new Button(activity);
        confirmButton.setText("立即下载");
        confirmButton.setOnClickListener(view -> answer(true));
        root.addView(confirmButton);
        setContentView(root);
        // A back press or an outside touch cancels the dialog, and that counts as a refusal, the
        // same as the cancel button.
        setOnCancelListener(dialog -> answer(false));
        setOnShowListener(new WindowAnimationListener(this));
        // FetchAppInfoTask reads its URL from a String[].
        new FetchAppInfoTask(this, infoUrl).execute((Object[]) new String[]{infoUrl});
    }

    /**
     * Appends in call order, so the three lines end up above the buttons as loading, error,
     * content.
     */
    private static TextView line(Context context, LinearLayout parent, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        parent.addView(view);
        return view;
    }

    /** Shows the fetched details: name, version, developer, permissions and privacy terms. */
    public static void bindAppInfo(DownloadConfirmDialog owner, AppInfo appInfo) {
        // Each field is appended as it is, so a null name, version or developer shows as the text
        // "null".
        StringBuilder text = new StringBuilder();
        text.append("应用名称：").append(appInfo.appName)
                .append("\n版本：").append(appInfo.versionName)
                .append("\n开发者：").append(appInfo.authorName);
        // The permissions line appears only when the list has entries, joined with "、"; for
        // example, CAMERA and STORAGE give "CAMERA、STORAGE".
        if (appInfo.permissions != null && !appInfo.permissions.isEmpty()) {
            text.append("\n权限：").append(TextUtils.join("、", appInfo.permissions));
        }
        // TextUtils.isEmpty is true for both null and "", so either one leaves out the privacy
        // line.
        if (!TextUtils.isEmpty(appInfo.privacyAgreementUrl)) {
            text.append("\n隐私条款：").append(appInfo.privacyAgreementUrl);
        }
        owner.contentView.setText(text);
    }

    private void answer(boolean confirmed) {
        // Taking the callback and clearing it before the call means a second answer, such as a
        // confirm tap followed by the cancel listener, finds null and only dismisses.
        DownloadConfirmCallBack pending = callBack;
        callBack = null;
        if (pending != null) {
            if (confirmed) {
                pending.onConfirm();
            } else {
                pending.onCancel();
            }
        }
        // Runs on every answer, including one that arrives after the callback was already used.
        dismiss();
    }
}
