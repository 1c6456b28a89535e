/*
 * Static helpers for the notification code: string storage in the default SharedPreferences,
 * connectivity checks, vibration, notification cancelling and Unix time in seconds.
 */
package notification;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.Log;

/**
 * this is app helper class
 *
 */

public class sf {

    /**
     * Removes the notification posted with this ID, such as
     * config.NOTIFICATIONID_WEBSITENOTIFICATION.
     */
    public static void cancelNotification(Context context, int id) {
        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.cancel(id);
    }

    public static void OpenUrl(Context context, String url) {
        int ispr = 0;
        if (url.startsWith("") || url.startsWith("")) {
            ispr = 1;
        }
        String url_ = url;

        if (ispr == 0) {
            url_ = "" + url_;
        }


        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(url_)));
    }


    public static void PerfernceManager_Write(Activity activity, String name, String s) {
        PerfernceManager_Write((Context) activity, name, s);
    }

    // does nothing
    public static void PerfernceManager_Write(Context context, String name, String s) {
    }

    public static void SettingManager_WriteString(Context context, String key, String value) {
        // commit() writes synchronously before returning, so a read right afterwards sees the
        // value. Both overloads write to the same default preferences file.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).commit();

    }

    public static void SettingManager_WriteString(Activity activity, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(key, value).commit();

    }

    public static String SettingManager_ReadString(Context context, String key) {

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);

        Log.d("id is=", sp.getString(key, ""));
        // A key that was never written reads as an empty string rather than null, which callers
        // test with equals("").
        return sp.getString(key, "");

    }

    public static boolean SettingManager_ReadBoolean(Context context, String key, boolean default0) {


        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getBoolean(key, default0);

    }

    public static void vibrate(Context context, long timeoff) {

        Vibrator c = (Vibrator) context.getSystemService(context.VIBRATOR_SERVICE);
        // Vibrates once for timeoff milliseconds.
        c.vibrate(timeoff);

    }

    public static void vibrate(Context context, long[] pattern) {
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // A repeat index of -1 plays the pattern once. Elements alternate off and on durations in
        // milliseconds, starting with a wait.
        v.vibrate(pattern, -1);

    }

    public static boolean hasConnection(final Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo returns null when there is no default network, which is reported as
        // false.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) {
            return true;
        }

        return false;
    }

    public static long getUnixTime() {
        // Returns seconds, not milliseconds; SetAlarmManager multiplies differences by 1000 before
        // comparing them with the interval.
        return System.currentTimeMillis() / 1000L;

    }


}
