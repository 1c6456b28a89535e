package calrinor;

import android.content.Context;

/**
 * What runs when NetworkStateChanged sees the connection come up, before SetAlarmManager: as
 * BootReceiver does, "lastalarm" gets "0" when no alarm was ever recorded, since SetAlarmManager
 * reads it as a number.
 */
public class InternetConnection {

	public static void onInternetConnected(Context context) {
		// Only an empty value is replaced, so a recorded alarm time survives every reconnect.
		if (sf.SettingManager_ReadString(context, "lastalarm").equals(""))
			sf.SettingManager_WriteString(context, "lastalarm", "0");
	}
}
