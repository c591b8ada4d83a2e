/*
 * Mutable holder for app details that FetchAppInfoTask parses from the app-info JSON and passes to
 * DownloadConfirmDialog.
 */
package com.garvovex.ad;

import java.util.ArrayList;

public final class AppInfo {
    public String iconUrl;
    public String appName;
    public String versionName;
    public String authorName;
    /**
     * Holds permission titles rather than raw names, and stays null when the response has no
     * permissions array.
     */
    public ArrayList permissions;
    public String privacyAgreementUrl;
    public long publishTime;
    public long fileSize;
    public String descriptionUrl;
    public String icpNumber;
    public String suitableAge;
}
