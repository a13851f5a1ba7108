/*
 * Posts and removes the high-priority incoming-call notification. Tapping it opens the app's
 * launch activity. The caller's id is both the notification id and the PendingIntent request code,
 * so show and cancel must use the same value.
 */
package com.pelmebex.parknine.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.pelmebex.parknine.R;

/**
 * 应用在后台时的来电通知，点击回到应用
 */
public class CallNotifier {

    /**
     * A fixed channel id shared by every call notification.
     */
    private static final String CHANNEL_ID = "avchat_call";

    /**
     * @param id 通知ID，取消时用同一个值
     */
    public static void showNotification(Context context, int id, String name, boolean isVideo) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // From Android O onward a notification needs a channel. Creating one that already exists
        // with the same settings has no effect, so it is safe to do on every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH));
        }
        // Opens the app through its launcher entry; the notification does not point at a
        // particular call screen.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // A different id gives a separate PendingIntent. FLAG_UPDATE_CURRENT refreshes the extras
        // on one that already exists.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Posting again with the same id replaces the earlier notification instead of adding a
        // second one. Auto-cancel removes it once tapped.
        manager.notify(id, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(name)
                .setContentText(context.getString(isVideo ? R.string.video_chat_incoming : R.string.audio_chat_incoming))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .build());
    }

    /**
     * Removes the notification posted with this id.
     */
    public static void cancelNotification(Context context, int id) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(id);
    }
}
