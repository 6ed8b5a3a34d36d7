/*
 * Posts local notifications that open the home screen, giving each channel name its own
 * notification id so a newer message on the same channel replaces the older one, and sets the look
 * of JPush notifications. The ids live in static fields that all callers share for the life of the
 * process.
 */
package com.calrovia.lsdoctor.ui.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v7.app.NotificationCompat;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.ui.activity.home.HomeActivity;

import java.util.HashMap;
import java.util.Map;

public class NotificationHelper {

    private static Map<String, Integer> notificationIds = new HashMap<>();

    private static int idCounter;

    static {
        idCounter = 1;
    }


    public static void showNotification(Context context, String channel, String ticker, String title,
                                        String text) {
        int id;
        if (notificationIds.containsKey(channel)) {
            id = notificationIds.get(channel);
        } else {
            // Pre-increment from the starting 1: the first new channel gets 2 and the next gets 3;
            // repeating the first channel reuses 2 and replaces its shown notification.
            id = ++idCounter;
            notificationIds.put(channel, id);
        }

        Intent activityIntent = HomeActivity.createIntent(context, 0);

        // Request code 1 is the same on every call, so with FLAG_UPDATE_CURRENT all these
        // notifications share one PendingIntent whose intent is updated to the latest.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 1, activityIntent, PendingIntent
                .FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
        // API 21 and up use notification_icon_for5 as the small icon; older versions use the
        // launcher icon.
        mBuilder.setSmallIcon(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? R.mipmap.notification_icon_for5 : R.mipmap.ic_launcher)
                .setTicker(ticker)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)

                .setDefaults(Notification.DEFAULT_ALL);

        Notification noti = mBuilder.build();

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context
                .NOTIFICATION_SERVICE);
        notificationManager.notify(id, noti);
    }


    public static void cancelAllNotifications(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context
                .NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }

    public static void setupPushNotification(Context context) {
        // Also advances idCounter, so the next new channel after this call skips one id.
        idCounter = idCounter + 1;
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(context);
        builder.statusBarDrawable = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? R.mipmap
                .notification_icon_for5 : R.mipmap.ic_launcher;
        // FLAG_AUTO_CANCEL removes a push notification when the user taps it.
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL;
        builder.notificationDefaults = Notification.DEFAULT_ALL;
        JPushInterface.setDefaultPushNotificationBuilder(builder);
    }


}
