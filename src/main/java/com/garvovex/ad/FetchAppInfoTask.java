/*
 * Loads app details for DownloadConfirmDialog off the main thread, then fills the dialog with
 * them. doInBackground hands off to fetchAppInfo, which GETs the first execute() argument and
 * returns the body as one string, or null on failure. onPostExecute runs on the main thread and
 * parses that body into an AppInfo, mapping permission names to titles through
 * PermissionDescriptions. It then either binds the AppInfo to the dialog or switches the dialog to
 * its error view.
 */
package com.garvovex.ad;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FetchAppInfoTask extends AsyncTask {
    public final DownloadConfirmDialog dialog;
    /**
     * Used only to label the bind-failure log; the request itself uses the URL passed to
     * execute().
     */
    public final String url;

    public FetchAppInfoTask(DownloadConfirmDialog dialog, String url) {
        this.dialog = dialog;
        this.url = url;
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        return fetchAppInfo(objArr);
    }

    @Override
    public final void onPostExecute(Object obj) {
        // Null when fetchAppInfo failed, and the cast accepts null.
        String str = (String) obj;
        DownloadConfirmDialog owner = dialog;
        // The content view is shown at first; the checks below replace this with the error view
        // when no AppInfo results.
        owner.loadingView.setVisibility(View.GONE);
        owner.errorView.setVisibility(View.GONE);
        owner.contentView.setVisibility(View.VISIBLE);
        JSONObject permissionJson = PermissionDescriptions.permissionJson;
        AppInfo appInfo = null;
        if (TextUtils.isEmpty(str)) {
            Log.d("DownloadConfirmHelper", "请求应用信息返回值为空");
        } else {
            try {
                JSONObject jSONObject = new JSONObject(str);
                // A missing or non-numeric ret becomes -1, so only an explicit 0 counts as
                // success.
                int optInt = jSONObject.optInt("ret", -1);
                if (optInt != 0) {
                    Log.d("DownloadConfirmHelper", "请求应用信息返回值错误");
                } else {
                    JSONObject optJSONObject = jSONObject.optJSONObject("data");
                    if (optJSONObject == null) {
                        Log.d("DownloadConfirmHelper", "请求应用信息返回值错误data");
                    } else {
                        AppInfo appInfo2 = new AppInfo();
                        appInfo = appInfo2;
                        // optString returns an empty string for a missing key, so these string
                        // fields are not null after parsing.
                        appInfo2.iconUrl = optJSONObject.optString("iconUrl");
                        appInfo2.appName = optJSONObject.optString("appName");
                        appInfo2.versionName = optJSONObject.optString("versionName");
                        appInfo2.authorName = optJSONObject.optString("authorName");
                        // Each name is looked up in PermissionDescriptions.permissionJson, and
                        // unknown names or empty titles are skipped, so the list can be shorter
                        // than the array or even empty.
                        JSONArray optJSONArray = optJSONObject.optJSONArray("permissions");
                        if (optJSONArray != null) {
                            appInfo2.permissions = new ArrayList<>();
                            for (int i = 0; i < optJSONArray.length(); i++) {
                                String string = optJSONArray.getString(i);
                                JSONObject optJSONObject2 = PermissionDescriptions.permissionJson.optJSONObject(string);
                                if (optJSONObject2 != null) {
                                    String permissionTitle = optJSONObject2.optString("title");
                                    if (!TextUtils.isEmpty(permissionTitle)) {
                                        appInfo2.permissions.add(permissionTitle);
                                    }
                                }
                            }
                        }
                        appInfo2.privacyAgreementUrl = optJSONObject.optString("privacyAgreement");
                        long optLong = optJSONObject.optLong("apkPublishTime");
                        // Values at or below 946688401000 are taken as seconds and scaled to
                        // milliseconds: 1600000000 becomes 1600000000000, while 1600000000000 is
                        // kept as it is.
                        if (optLong <= 946688401000L) {
                            optLong *= 1000;
                        }
                        appInfo2.publishTime = optLong;
                        // A missing fileSize gives 0.
                        appInfo2.fileSize = optJSONObject.optLong("fileSize");
                        appInfo2.descriptionUrl = optJSONObject.optString("descriptionUrl");
                        appInfo2.icpNumber = optJSONObject.optString("icpNumber");
                        appInfo2.suitableAge = optJSONObject.optString("suitableAge");
                    }
                }
            } catch (JSONException e) {
                // The exception is printed and control falls through to the null check below.
                e.printStackTrace();
            }
        }
        // An empty body, a non-zero ret, a missing data object or an early parse failure all end
        // here, with only the error view shown.
        if (appInfo == null) {
            owner.loadingView.setVisibility(View.GONE);
            owner.errorView.setVisibility(View.VISIBLE);
            owner.contentView.setVisibility(View.GONE);
            return;
        }

        try {
            // A failure while binding is logged against the url field and does not stop the
            // content view from showing.
            DownloadConfirmDialog.bindAppInfo(owner, appInfo);
        } catch (Exception e) {
            Log.e("NetworkRequestAsyncTask", "load error url:" + this.url, e);
        }

        owner.loadingView.setVisibility(View.GONE);
        owner.errorView.setVisibility(View.GONE);
        owner.contentView.setVisibility(View.VISIBLE);
    }

    public final Object fetchAppInfo(Object[] objArr) {
        // Expects execute() to get a String array whose first element is the URL; other argument
        // types throw ClassCastException.
        String str = ((String[]) objArr)[0];
        InputStreamReader inputStreamReader = null;
        if (!TextUtils.isEmpty(str)) {
            Log.d("NetworkRequestAsyncTask", "开始请求应用信息:" + str);
            HttpURLConnection httpURLConnection = null;
            try {
                httpURLConnection = (HttpURLConnection) new URL(str).openConnection();
                httpURLConnection.setRequestMethod("GET");
                // A 15-second read or connect timeout raises an IOException, so the result is
                // null.
                httpURLConnection.setReadTimeout(15000);
                httpURLConnection.setConnectTimeout(15000);
                httpURLConnection.connect();
                // getInputStream throws IOException for HTTP error statuses, so those responses
                // also yield null.
                inputStreamReader = new InputStreamReader(httpURLConnection.getInputStream());
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                StringBuilder sb = new StringBuilder();
                while (true) {
                    // Lines are joined with no separator, which keeps JSON parseable but drops the
                    // body's line breaks.
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) {
                        break;
                    }


                    sb.append(readLine);
                }
                // Closing here and again in finally is harmless, since closing an already closed
                // reader has no effect.
                bufferedReader.close();
                inputStreamReader.close();
                String response = sb.toString();
                return response;
            } catch (IOException e) {
                Log.e("NetworkRequestAsyncTask", "请求应用信息错误", e);
            } finally {
                // The finally block runs on both the return path and the error path, so the
                // connection is always disconnected.
                if (inputStreamReader != null) {
                    try {
                        inputStreamReader.close();
                    } catch (IOException ignored) {
                    }
                }
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
            }
        }

        // Reached for an empty URL or any IOException, after which onPostExecute shows the error
        // view.
        return null;
    }
}
