/*
 * On each connectivity broadcast with a connected network, notifies InternetConnection,
 * reschedules the polling alarm and runs one poll at once.
 */
package notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class NetworkStateChanged extends BroadcastReceiver {


	
	
	@Override
	public void onReceive(Context context, Intent intent) {
	
	Log.d("NEYWORK STATE CHANGE","Internet State Changed");
	
	// Any exception from these calls is printed and swallowed, so the receiver returns normally.
	try{
	if(sf.hasConnection(context)==true)
	{Log.d("NEYWORK STATE CHANGE","Internet Is Connected");
			
			InternetConnection.onInternetConnected(context);
		
			AndroidAppRequestManager.SetAlarmManager(context);
			AndroidAppRequestManager.GetNewNotification(context);
			
	}
	}catch(Exception e){e.printStackTrace();}
	
	
	}

}
