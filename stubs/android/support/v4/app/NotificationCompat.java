// Stands in for the Android support library's android.support.v4.app.NotificationCompat
// (not served here): a Builder with the setters the app calls, over android.app.Notification.Builder.
package android.support.v4.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.widget.RemoteViews;

/**
 * Each setter forwards to the platform Notification.Builder. On API 26 and later this constructor
 * creates a channel with id "default" and builds on it; the library's one-argument Builder creates
 * no channel and sets none.
 */
public class NotificationCompat {
    public static class Builder {
        private static final String CHANNEL = "default";
        private final Notification.Builder b;

        public Builder(Context context) {
            if (Build.VERSION.SDK_INT >= 26) {
                // API 26+ posts only to a channel: make the app's one channel quietly
                NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                nm.createNotificationChannel(new NotificationChannel(CHANNEL, "default", NotificationManager.IMPORTANCE_DEFAULT));
                b = new Notification.Builder(context, CHANNEL);
            } else {
                b = new Notification.Builder(context);
            }
        }

        public Builder setContentTitle(CharSequence title) { b.setContentTitle(title); return this; }
        public Builder setContentText(CharSequence text) { b.setContentText(text); return this; }
        public Builder setTicker(CharSequence ticker) { b.setTicker(ticker); return this; }
        public Builder setSmallIcon(int icon) { b.setSmallIcon(icon); return this; }
        public Builder setLargeIcon(Bitmap icon) { b.setLargeIcon(icon); return this; }
        public Builder setContent(RemoteViews views) { b.setContent(views); return this; }
        public Builder setContentIntent(PendingIntent intent) { b.setContentIntent(intent); return this; }
        public Builder setWhen(long when) { b.setWhen(when); return this; }
        public Builder setAutoCancel(boolean autoCancel) { b.setAutoCancel(autoCancel); return this; }
        public Builder setOngoing(boolean ongoing) { b.setOngoing(ongoing); return this; }

        public Notification build() { return b.build(); }

        public Notification getNotification() { return b.build(); }
    }
}
