/*
 * Shared polling constants: the endpoint, the alarm interval in milliseconds, and a fixed
 * notification ID that makes each website notification replace the last one.
 */
package notification;

import android.app.AlarmManager;

import ir.daldara.montahiolamal2.R;

public class config {

    public static String websiteurl = "http://notify.example/api.php";

    public static long ALARMMANAGER_INTERVAL = AlarmManager.INTERVAL_HOUR;
    public static int NOTIFICATIONID_WEBSITENOTIFICATION = 100;
    protected static int NewWebsiteNotificationIcon = R.drawable.notification0;
    protected static long[] WebsiteNotificationVibratePattern = {200, 100, 200, 100};


}
