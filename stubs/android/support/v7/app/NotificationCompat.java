// Stand-in for android.support.v7.app.NotificationCompat, which left the support library in 28.0.0:
// its Builder is the support-compat (v4) NotificationCompat.Builder under this name.
package android.support.v7.app;

import android.content.Context;

public class NotificationCompat extends android.support.v4.app.NotificationCompat {
    public static class Builder extends android.support.v4.app.NotificationCompat.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
