/*
 * On each broadcast, starts WebService polling the message server every 8 hours (8*1000*60*60 =
 * 28,800,000 ms) with a two-minute connect timeout. Whenever data arrives, it posts the pending
 * notifications and vibrates for 66 ms. WebService keeps a single static timer, so each broadcast
 * restarts the schedule instead of adding a second one.
 */
package payam;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import ir.daldara.montahiolamal2.R;

public class InternetReceiver extends BroadcastReceiver 
{
	@Override
	public void onReceive(Context c, Intent i)
	{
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
				G.sendNotification(R.drawable.pen, G.context);
				G.vibrator.vibrate(66);
			}
		};
		new WebService().listener(listener).url("http://messages.example/index.php/").interval(8*1000*60*60).timeOut(1000*60*2).connect();
	}
}
