/*
 * A singleton that owns a dedicated HandlerThread; its UploadHandler runs UploadJob.uploadPending
 * whenever a message arrives, so uploads run one at a time on that thread. A message's what value
 * is a retry count. scheduleUpload posts what=0 after one second, while flush goes through
 * schedule with a delay from RetryPolicy. sendDelayed drops any queued message with the same count
 * before posting, so that path keeps at most one per count.
 */
package com.xiaomi.onetrack.upload;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.xiaomi.onetrack.schedule.RetryPolicy;
import com.xiaomi.onetrack.util.Logger2;

import ijiami_1011.runtime.strings.StringDecoder;

import logging.LogBuilder;

public class UploadScheduler {
    private static final String logTag = StringDecoder.decode(new byte[]{}, "");
    private static volatile UploadScheduler instance = null;
    private UploadHandler handler;

    public static UploadScheduler getInstance() {
        if (instance == null) {
            synchronized (UploadScheduler.class) {
                if (instance == null) {
                    instance = new UploadScheduler();
                }
            }
        }
        return instance;
    }

    /**
     * Does nothing when shouldUpload is false. Unlike flush, it skips the pending check and
     * replaces any queued what=0 message, which restarts its one-second countdown.
     */
    public void scheduleUpload(boolean shouldUpload) {
        if (shouldUpload && this.handler != null) {
            UploadHandler uploadHandler = this.handler;
            UploadHandler.dispatch(uploadHandler, 0, 1000L);
        }
    }

    private UploadScheduler() {
        HandlerThread handlerThread = new HandlerThread(StringDecoder.decode(new byte[]{}, ""));
        handlerThread.start();
        this.handler = new UploadHandler(handlerThread.getLooper());
    }

    /**
     * Because this goes through schedule, an already queued what=0 message is left as is;
     * otherwise the delay comes from RetryPolicy.getDelay(0).
     */
    public void flush() {
        this.handler.schedule(0);
    }

    public static final class UploadHandler extends Handler {
        public UploadHandler(Looper looper) {
            super(looper);
        }

        /**
         * The hasMessages check means repeated calls for the same count never push back an upload
         * that is already pending.
         */
        public void schedule(int retryCount) {
            if (hasMessages(retryCount)) {
                Logger2.debug(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + retryCount);
                return;
            }
            long delay = RetryPolicy.getDelay(retryCount);
            StringBuilder builder = new StringBuilder();
            LogBuilder.appendValue(new byte[]{}, "", builder, retryCount);
            String message = builder.append(StringDecoder.decode(new byte[]{}, "")).append(delay).toString();
            Logger2.debug(StringDecoder.decode(new byte[]{}, ""), message);
            sendDelayed(retryCount, delay);
        }

        private void sendDelayed(int retryCount, long delay) {
            removeMessages(retryCount);
            StringBuilder builder = new StringBuilder();
            LogBuilder.appendValue(new byte[]{}, "", builder, retryCount);
            String message = builder.append(StringDecoder.decode(new byte[]{}, "")).append(delay).toString();
            Logger2.debug(StringDecoder.decode(new byte[]{}, ""), message);
            sendEmptyMessageDelayed(retryCount, delay);
        }

        public static void dispatch(UploadHandler handler, int retryCount, long delay) {
            handler.sendDelayed(retryCount, delay);
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            Logger2.debug(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + message.what);
            UploadJob.uploadPending();
        }
    }
}
