/*
 * When connectivity changes and a network is up, it calls InternetConnection, reschedules the
 * polling alarm and fetches any new notification at once.
 */
package calrinor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class NetworkStateChanged extends BroadcastReceiver {
	@Override
	public void onReceive(final Context context, final Intent intent) {
		Log.d("NEYWORK STATE CHANGE", "Internet State Changed");
		// Any exception, for example from a non-numeric "lastalarm" in SetAlarmManager, is only
		// printed so the receiver does not crash the app.
		try
		{
		if (sf.hasConnection(context)) {
			Log.d("NEYWORK STATE CHANGE", "Internet Is Connected");
			InternetConnection.onInternetConnected(context);
			AndroidAppRequestManager.SetAlarmManager(context);
			AndroidAppRequestManager.GetNewNotification(context);
		}
		}catch(Exception ex){ex.printStackTrace();}
	}
}
