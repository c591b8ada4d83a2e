/*
 * Defers a notification update as a Kotlin no-argument function. It holds the builder, large icon,
 * provider callback and size given at construction. When invoked, it passes them unchanged to
 * MNotificationProvider.updateNotification and returns whatever that call returns.
 */
package com.garvovex.quick.edit.music.media3.service;

import android.graphics.Bitmap;

import androidx.core.app.NotificationCompat;
import androidx.media3.session.MediaNotification;

import kotlin.jvm.functions.Function0;

public final class MediaNotificationTask implements Function0 {
   public final NotificationCompat.Builder builder;
   public final Bitmap largeIcon;
   public final MediaNotification.Provider.Callback callback;
   public final int size;

   public MediaNotificationTask(NotificationCompat.Builder builder, Bitmap largeIcon, MediaNotification.Provider.Callback callback, int size) {
      this.builder = builder;
      this.largeIcon = largeIcon;
      this.callback = callback;
      this.size = size;
   }

   @Override
   public final Object invoke() {
      return MNotificationProvider.updateNotification(this.builder, this.largeIcon, this.callback, this.size);
   }
}
