/*
 * Runs media downloads as a foreground media3 download service, sharing one DownloadManager and
 * one DownloadNotificationHelper through static fields of DownloadHolder, always guarded by a lock
 * on DownloadHolder.class. getDownloadManager makes sure the manager exists and attaches a
 * notification listener to it. getForegroundNotification reuses or lazily creates the shared
 * helper to draw progress. getScheduler supplies a platform job scheduler on newer systems.
 */
package com.easy.exoplayer.service;

import android.app.Notification;
import android.content.Context;

import androidx.media3.common.util.UnstableApi;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.R;
import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.media3.exoplayer.offline.DownloadNotificationHelper;
import androidx.media3.exoplayer.offline.DownloadService;
import androidx.media3.exoplayer.scheduler.PlatformScheduler;
import androidx.media3.exoplayer.scheduler.Scheduler;

import locale.LocaleContextWrapper;

import java.util.List;

import listener.DownloadNotificationListener;

import holder.DownloadHolder;

@UnstableApi
public class DemoDownloadService extends DownloadService {

    private static final int DOWNLOAD_NOTIFICATION_ID = 1;
    private static final String DOWNLOAD_CHANNEL_ID = "download_channel";
    private static final int JOB_ID = 1;

    public DemoDownloadService() {
        // The trailing zero means the notification channel gets no description; the default
        // interval sets how often the foreground progress notification is refreshed while
        // downloads run.
        super(DOWNLOAD_NOTIFICATION_ID, DownloadService.DEFAULT_FOREGROUND_NOTIFICATION_UPDATE_INTERVAL, DOWNLOAD_CHANNEL_ID, R.string.exo_download_notification_channel_name, 0);
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase));
    }

    @Override
    public DownloadManager getDownloadManager() {
        DownloadManager downloadManager;
        synchronized (DownloadHolder.class) {
            // The ensure call and the read share one lock, so the field is read only after that
            // call has returned under the lock.
            DownloadHolder.ensureDownloadManagerInitialized(this);
            downloadManager = DownloadHolder.downloadManager;
        }
        DownloadNotificationHelper notificationHelper;
        synchronized (DownloadHolder.class) {
            if (DownloadHolder.downloadNotificationHelper == null) {
                DownloadHolder.downloadNotificationHelper = new DownloadNotificationHelper(this, DOWNLOAD_CHANNEL_ID);
            }
            notificationHelper = DownloadHolder.downloadNotificationHelper;
        }
        // Each call registers a new listener that posts download state notifications through the
        // shared helper.
        downloadManager.addListener(new DownloadNotificationListener(this, notificationHelper));
        return downloadManager;
    }

    @Override
    public Scheduler getScheduler() {
        Scheduler scheduler;
        // Below API 21 no scheduler is returned, so the library cannot restart the service by
        // itself when requirements such as network are met again.
        if (Util.SDK_INT >= 21) {
            scheduler = new PlatformScheduler(this, JOB_ID);
        } else {
            scheduler = null;
        }

        return scheduler;
    }

    @Override
    public final Notification getForegroundNotification(List download, int notMetRequirements) {
        DownloadNotificationHelper notificationHelper;
        synchronized (DownloadHolder.class) {
            if (DownloadHolder.downloadNotificationHelper == null) {
                DownloadHolder.downloadNotificationHelper = new DownloadNotificationHelper(this, DOWNLOAD_CHANNEL_ID);
            }
            notificationHelper = DownloadHolder.downloadNotificationHelper;
        }
        // Builds the ongoing progress notification from the current downloads and the bitmask of
        // unmet requirements, with no content intent and no message text.
        return notificationHelper.buildProgressNotification(this, 2131231133, null, null, download, notMetRequirements);
    }

}
