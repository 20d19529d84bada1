/*
 * Posts one notification per call that opens the given Activity class when tapped. The current
 * time in milliseconds, cast to int, serves as both the PendingIntent request code and the
 * notification id, so calls in different milliseconds get separate intents and separate
 * notifications.
 */
package com.renrora.cycling.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * 通知栏消息
 */
public class ZwyNotificationsManager {
    private static final String CHANNEL_ID = "message";

    /**
     * 显示一条通知，点击后打开 target（新任务），点击后自动消失
     */
    public static void showMessageNotification(Context context, int icon, String title, String content, Class<?> target) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        Intent intent = new Intent(context, target);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The cast keeps the low 32 bits and may be negative; two calls in the same millisecond
        // share an id and the second replaces the first.
        int id = (int) System.currentTimeMillis();
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= 23) {
            // From API 23 the PendingIntent is marked immutable; from API 31 the platform requires
            // a mutability flag.
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent, flags);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            // On API 26+ the "message" channel is created on each call, and re-creating an
            // existing channel updates its name to this call's title.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(content)
                .setTicker(content)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        // getNotification is the older name for build().
        manager.notify(id, builder.getNotification());
    }
}
