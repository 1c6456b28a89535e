/*
 * Shared settings for the website notification feature: server address, polling interval,
 * vibration pattern, notification id and icon.
 */
package calrinor;

import android.app.AlarmManager;

import ir.daldara.montahiolamal2.R;

public class config {

	public static String websiteurl = "http://alerts.example/api.php";

	/**
	 * In milliseconds; SetAlarmManager compares it with elapsed seconds times 1000.
	 */
	public static long ALARMMANAGER_INTERVAL = AlarmManager.INTERVAL_HOUR;

	protected static long[] WebsiteNotificationVibratePattern = new long[] { 200, 100, 200, 100 };

	public static int NOTIFICATIONID_WEBSITENOTIFICATION = 100;

	protected static int NewWebsiteNotificationIcon = R.drawable.notification;;

}
