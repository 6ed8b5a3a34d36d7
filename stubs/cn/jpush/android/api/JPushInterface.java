// Stand-in for JPush's client (cn.jpush.android.api), a push service whose server is not reached
// here. init keeps the context, an alias is kept and its callback told it was set, the push time
// is kept, and local notifications are posted as real Android notifications (and cleared again);
// opening one broadcasts ACTION_NOTIFICATION_OPENED to the app.
package cn.jpush.android.api;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import cn.jiguang.core.AppGlobals;
import cn.jiguang.core.CoreGlobals;
import cn.jpush.android.data.JPushLocalNotification;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class JPushInterface {
    /** Result code of a call that succeeded. */
    public static final int SUCCESS = 0;
    /** Intent extra that carries a local notification's extras to the screen it opens. */
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    /** Broadcast to the app when the user opens one of its notifications. */
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    static final String CHANNEL_ID = "jpush_local";

    private static boolean debugMode;
    private static String alias;
    private static Set<Integer> pushDays;
    private static int pushStartHour = 0;
    private static int pushEndHour = 23;
    private static BasicPushNotificationBuilder defaultBuilder;
    private static final List<Integer> postedIds = new ArrayList<>();
    private static int nextId = 1;

    private JPushInterface() {
    }

    /**
     * This stub only stores the flag, and nothing here reads it; in the JPush SDK the flag turns
     * on the SDK's debug logging.
     */
    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        Context app = context.getApplicationContext();
        CoreGlobals.appContext = app;
        AppGlobals.appContext = app;
    }

    /**
     * The callback runs at once, on the calling thread, with SUCCESS; the JPush SDK answers later,
     * once its server has handled the alias, and can report a failure code.
     */
    public static void setAlias(Context context, String newAlias, TagAliasCallback callback) {
        alias = newAlias;
        if (callback != null) {
            callback.gotResult(SUCCESS, newAlias, Collections.<String>emptySet());
        }
    }

    /** Days (0 = Sunday ... 6) and hours pushes may arrive in; null days means every day. */
    public static void setPushTime(Context context, Set<Integer> weekDays, int startHour, int endHour) {
        pushDays = weekDays == null ? null : new HashSet<>(weekDays);
        pushStartHour = startHour;
        pushEndHour = endHour;
    }

    public static void setDefaultPushNotificationBuilder(BasicPushNotificationBuilder builder) {
        defaultBuilder = builder;
    }

    public static void addLocalNotification(Context context, JPushLocalNotification local) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_ID,
                    NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        int icon = defaultBuilder != null ? defaultBuilder.statusBarDrawable : context.getApplicationInfo().icon;
        builder.setSmallIcon(icon != 0 ? icon : android.R.drawable.sym_def_app_icon)
                .setContentTitle(local.getTitle())
                .setContentText(local.getContent());
        int id;
        synchronized (postedIds) {
            id = nextId++;
            postedIds.add(id);
        }
        // A tap is told to the app's receiver of ACTION_NOTIFICATION_OPENED, with the extras; each
        // notification's id is its pending intent's request code, so each keeps its own extras.
        Intent opened = new Intent(ACTION_NOTIFICATION_OPENED).setPackage(context.getPackageName())
                .putExtra(EXTRA_EXTRA, local.getExtras());
        builder.setContentIntent(PendingIntent.getBroadcast(context, id, opened,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        Notification notification = builder.build();
        if (defaultBuilder != null) {
            notification.flags |= defaultBuilder.notificationFlags;
            notification.defaults |= defaultBuilder.notificationDefaults;
        }
        manager.notify(id, notification);
    }

    /** Removes the notifications posted through this class. */
    public static void clearAllNotifications(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        synchronized (postedIds) {
            for (int id : postedIds) {
                manager.cancel(id);
            }
            postedIds.clear();
        }
    }
}
