/*
 * Runs on each alarm broadcast. It stores the current time in Unix seconds under "lastalarm" and,
 * if a network is connected, asks the server for a new notification.
 */
package calrinor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class AlarmReceiver extends BroadcastReceiver{
	@Override
	public void onReceive(Context c, Intent i) {
	
		Log.d("DEBUG","Alarm Received : "+sf.getUnixTime());
		sf.SettingManager_WriteString(c, "lastalarm", ""+sf.getUnixTime());
		if (sf.hasConnection(c)) AndroidAppRequestManager.GetNewNotification(c);
	}
}
