/*
 * Download listener bound to one DownloadManager and URL: success forwards the file and URL to
 * DownloadManager.onFileDownloaded, while an error clears the manager's downloading flag if it is
 * set and reports a stats event with the manager's parameters.
 */
package com.qq.ads.comm.plugin;

import java.io.File;

class FileDownloadCallback extends DownloadListener {

    final String url;
    final DownloadManager manager;


    public FileDownloadCallback(DownloadManager manager, String url) {
        this.manager = manager;
        this.url = url;
    }

    @Override
    public void onSuccess(File file, long total) {
        DownloadManager.onFileDownloaded(manager, file, url);
    }

    @Override
    public void onError(DownloadError error) {
        DownloadManager.getDownloadingFlag(manager).compareAndSet(true, false);
        StatsReporter.report(9130112, DownloadManager.getReportParams(manager), 2);
    }

}
