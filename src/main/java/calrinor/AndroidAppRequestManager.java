/*
 * Polls the notification server and posts at most one status-bar notification per response.
 * SetAlarmManager schedules a repeating broadcast to AlarmReceiver unless "lastalarm" shows an
 * alarm within config.ALARMMANAGER_INTERVAL. GetNewNotification sends the stored
 * "lastnotificationsee" id to config.websiteurl through RequestTask. RequestTask fetches the body
 * off the main thread. On the main thread it parses one JSON object, stores its fields for
 * AC_ViewNotification, posts the notification and saves its id, so the next poll sends that id.
 */
package calrinor;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.app.NotificationCompat;
import android.text.Html;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class AndroidAppRequestManager {

	public static void SetAlarmManager(Context aContext) {

		// "lastalarm" must hold a number: BootReceiver writes "0" and AlarmReceiver writes
		// seconds. An unset key reads as "", which Long.valueOf rejects with
		// NumberFormatException.
		long lastAlarm = Long.valueOf(sf.SettingManager_ReadString(aContext,"lastalarm"));
		Log.d("Last Alarm",""+lastAlarm);
		long uxT = sf.getUnixTime();
		// Elapsed time is in seconds and the interval in milliseconds, hence the *1000. With the
		// hour interval (3,600,000 ms), an alarm 1,800 s ago gives 1,800,000 < 3,600,000 and
		// returns. A stored 0 means no alarm yet and always schedules.
		if (lastAlarm != 0 && (uxT - lastAlarm)*1000 < config.ALARMMANAGER_INTERVAL) {
			return;
		}
		AlarmManager alarmManager = (AlarmManager) aContext.getSystemService(Context.ALARM_SERVICE);
		Intent alarmintent = new Intent(aContext, AlarmReceiver.class);
		// Same target, request code 0 and no flags give an equal PendingIntent each time, so
		// AlarmManager replaces the earlier repeating alarm instead of adding another.
		PendingIntent sender = PendingIntent.getBroadcast(aContext, 0, alarmintent, 0);
		// The first trigger is now. Inexact repetition lets the system batch wake-ups, so spacing
		// is only approximately one interval.
		alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), config.ALARMMANAGER_INTERVAL, sender);

		Log.d("ALARM MANAGER", "Alarm Mananger Seted");
	}

	/**
	 * One-shot task: uri[0] is the full request URL, and the result is the response body, or null
	 * on any failure.
	 */
	public static class RequestTask extends AsyncTask<String, String, String> {

		private Context context;

		public RequestTask(Context aContext) {
			super();
			context = aContext;
		}

		@Override
		protected String doInBackground(String... uri) {

			HttpClient httpclient = new DefaultHttpClient();
			HttpResponse response;
			String responseString = null;
			try {
				response = httpclient.execute(new HttpGet(uri[0]));
				StatusLine statusLine = response.getStatusLine();

				// Only a 200 response yields a body. Any other status is turned into an
				// IOException, caught below, so the task returns null.
				if (statusLine.getStatusCode() == HttpStatus.SC_OK) {
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					response.getEntity().writeTo(out);
					responseString = out.toString();
					out.close();

				} else {

					response.getEntity().getContent().close();
					httpclient.getConnectionManager().closeExpiredConnections();
					httpclient.getConnectionManager().shutdown();

					System.out.println("All Connections Closed ... ");

					throw new IOException(statusLine.getReasonPhrase());

				}

			} catch (ClientProtocolException e) {

			} catch (IOException e) {

			} finally {
				// Runs on every path, so the client's connections are released after each request.
				httpclient.getConnectionManager().shutdown();
			}
			return responseString;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (result != null) {

				try {

					// An empty body, "{}" or "null" means there is no new notification, so nothing
					// is stored or shown.
					if(result.equalsIgnoreCase("") || result.equals("{}") || result.equals("null")) return;
					
					Log.d("webresult",result);
					JSONObject notification = new JSONObject(result);
					Intent notificationIntent = new Intent(context,AC_ViewNotification.class);
					// getString throws JSONException if any of these keys is missing, which skips
					// storing and posting for that response.
					notificationIntent.putExtra("id",notification.getString("id"));
					notificationIntent.putExtra("title",notification.getString("title"));
					notificationIntent.putExtra("message",notification.getString("message"));
					notificationIntent.putExtra("link",notification.getString("link"));
					notificationIntent.putExtra("linktext",notification.getString("linktext"));

					// With request code 0 and no flags, a later notification gets the existing
					// PendingIntent and keeps its first extras. AC_ViewNotification reads the
					// preferences written below, not these extras.
					PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,notificationIntent, 0);
					
					// These four keys are exactly what AC_ViewNotification reads on resume.
					sf.SettingManager_WriteString(context, "ntitle", notification.getString("title"));
					sf.SettingManager_WriteString(context, "nmessage", notification.getString("message"));
					sf.SettingManager_WriteString(context, "nlink", notification.getString("link"));
					sf.SettingManager_WriteString(context, "nlinktext", notification.getString("linktext"));
					
					NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
					Notification n = builder.setContentTitle(notification.getString("title"))
							.setContentText(Html.fromHtml(notification.getString("message"))).setSmallIcon(config.NewWebsiteNotificationIcon)
							.setContentIntent(pendingIntent).setAutoCancel(false).build();
					NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

					// A fixed id means a new website notification replaces the previous one rather
					// than stacking.
					notificationManager.notify(config.NOTIFICATIONID_WEBSITENOTIFICATION, n);
					// This id becomes the lastid query parameter of the next request.
					sf.SettingManager_WriteString(context, "lastnotificationsee", ""+ notification.getString("id"));
					
					sf.vibrate(context,200);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * Returns at once without a network. Otherwise the request runs asynchronously, so this method
	 * returns before any result. On first use the key is unset, so the URL ends in "?lastid=".
	 */
	public static void GetNewNotification(Context aContext) {
	
		if(!sf.hasConnection(aContext)) return;
		
		String lastId = sf.SettingManager_ReadString(aContext, "lastnotificationsee");
		Log.d("NOTIFICCATION","GET NEW NOTIFICATION: " + lastId);
		RequestTask task = new RequestTask(aContext);
		task.execute(config.websiteurl + "?lastid=" + lastId);
		
		}
}
