/*
 * Service that, on each start, begins the same WebService poll as InternetReceiver. It offers no
 * binding.
 */
package payam;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import ir.daldara.montahiolamal2.R;

public class NotificationServices extends Service
{

	@Override
	public IBinder onBind(Intent intent) 
	{
		return null;
	}
	@Deprecated
	@SuppressWarnings("deprecation")
	@Override
	public void onStart(Intent intent, int startId) 
	{
		// Both callbacks run on the main thread because WebService posts them through G.handler.
		WebService.OnDataReceivedListener listener=new WebService.OnDataReceivedListener() 
		{
			@Override
			public void OnFailed(String messageFailed) 
			{
				Log.e("LOG", "Receiving Data is Broken Because : " + messageFailed);
			}
			@Override
			public void OnDataReceived(String data) 
			{
				if (data!=null) 
				{
					Log.i("LOG", "Data is Received");
					G.sendNotification(R.drawable.pen, G.context);
					G.vibrator.vibrate(66);
				}
			}
		};
		// The first poll comes after 1 s, then one every 28,800,000 ms, with a 120,000 ms connect
		// timeout. Starting the service again replaces the previous timer.
		new WebService().listener(listener).url("http://messages.example/index.php/").interval(8*1000*60*60).timeOut(1000*60*2).connect();
		super.onStart(intent, startId);
	}
}
