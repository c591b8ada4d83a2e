/*
 * Runnable that passes its DownloadManager to DownloadManager.cleanCache when run.
 */
package com.qq.ads.comm.plugin;

class CacheCleanTask implements Runnable {

    final DownloadManager manager;

    public CacheCleanTask(DownloadManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        DownloadManager.cleanCache(manager);
    }
}
