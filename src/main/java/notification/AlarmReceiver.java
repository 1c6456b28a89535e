/*
 * On each alarm broadcast, stores the current Unix time under "lastalarm", then fetches new
 * notifications if a connection exists.
 */
package notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * This class is used to track when we received
 * last alarm.
 */
public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("DEBUG", "Alarm Received : " + sf.getUnixTime());

        // getUnixTime is called again here, so the stored time can differ slightly from the logged
        // one.
        sf.SettingManager_WriteString(context, "lastalarm", "" + sf.getUnixTime());

        boolean bHasConnection = sf.hasConnection(context);
        // Offline, nothing is fetched until the next alarm arrives.
        if (bHasConnection) AndroidAppRequestManager.GetNewNotification(context);
    }
}
