/*
 * Polls a URL on a fixed-rate timer and reports each response to a listener on the main thread.
 * Callers set listener, url, interval and timeOut through chained setters, then call connect.
 * connect starts a thread that installs the timer task. The task skips a run while offline and
 * stops quietly on common error statuses. Otherwise it reads the body, rebuilds G.notifications
 * through parseJson and calls OnDataReceived. The timer is static, so a new connect cancels the
 * previous schedule, whichever instance set it.
 */
package payam;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebService 
{
	/**
	 * Milliseconds between polls. Timer rejects a period of zero or less, so this must be set
	 * before connect.
	 */
	private long interval;
	/**
	 * Connect timeout in milliseconds; 0 means wait without limit.
	 */
	private int timeOut;
	private String url;
	private OnDataReceivedListener listener;
	// the one polling timer; each connect replaces it, so polls don't pile up
	private static Timer timer;
	public WebService listener(OnDataReceivedListener listener)
	{
		this.listener=listener;
		return this;
	}
	public WebService url(String url)
	{
		this.url=url;
		return this;
	}
	public WebService interval(long interval)
	{
		this.interval=interval;
		return this;
	}
	public WebService timeOut(int timeOut)
	{
		this.timeOut=timeOut;
		return this;
	}
	
	/**
	 * Both callbacks are called on the main thread through G.handler.
	 */
	public interface OnDataReceivedListener 
	{
		public void OnDataReceived(String data);
		public void OnFailed(String messageFailed);
	}
	private void readData()
	{	
		Thread thread=new Thread(new Runnable()
		{
			@Override
			public void run() 
			{
				// The first run comes after 1 s, then every interval at a fixed rate, so a delayed
				// run is followed by catch-up runs.
				schedule(new TimerTask()
				{		
					@Override
					public void run()
					{
						final HttpURLConnection connection;
						try {
							// While offline the run is skipped silently, and no listener callback
							// fires.
							if (!checkConnectivity())return;
							connection = (HttpURLConnection) new URL(url).openConnection(); 
							connection.setConnectTimeout(timeOut);
							connection.setDoInput(true);
							connection.connect();
							int code=connection.getResponseCode();
							// These five statuses end the run silently. Any other error status
							// makes getInputStream throw IOException below, which reports
							// OnFailed.
							if (code==HttpURLConnection.HTTP_BAD_REQUEST||code==HttpURLConnection.HTTP_FORBIDDEN||code==HttpURLConnection.HTTP_NOT_FOUND||code==HttpURLConnection.HTTP_UNAUTHORIZED||code==HttpURLConnection.HTTP_INTERNAL_ERROR) 
							{
								connection.disconnect();
								return;
							}
							final String data=convertStreamToString(connection.getInputStream());
							// A failed read returns null from convertStreamToString. This becomes
							// an IOException so the listener gets OnFailed.
							if (data==null) throw new IOException("reading the response failed");
							if (listener!=null)
								G.handler.post(new Runnable() {

									@Override
									public void run() 
									{
										// Parsing before the callback means G.notifications
										// already holds the new items when the listener sends
										// them.
										parseJson(data);
										listener.OnDataReceived(data);
										connection.disconnect();
									}
								});
						} catch (ClientProtocolException e) 
						{
							if (
									listener!=null)
								G.handler.post(new Runnable() {
									@Override
									public void run() 
									{
										listener.OnFailed("Client Protocol Exception");
									}
								});
						} catch (IOException e)
						{
							if (
									listener!=null)
								G.handler.post(new Runnable() {
									@Override
									public void run() 
									{
										listener.OnFailed("IO Exception");
									}
								});				
						}
					}			
				}, 1000,interval);
			}
		});
		thread.start();
	}	
	/**
	 * Static and synchronized, so concurrent connects cannot both keep a timer. cancel stops the
	 * old timer after any task it is running finishes.
	 */
	private static synchronized void schedule(TimerTask task, long delay, long period)
	{
		if (timer!=null) timer.cancel();
		timer=new Timer();
		timer.scheduleAtFixedRate(task, delay, period);
	}
	public void connect() 
	{
		readData();
	}
	
	private void parseJson(String json) 
	{
		if (json!=null)
			try 
			{
				JSONArray jsonArray=new JSONArray(json);
				// The list is cleared only after the body parses as an array. A body like "{}"
				// throws first, and the previous entries stay.
				G.notifications.clear();
				for (int i = 0; i < jsonArray.length(); i++)
				{
					StructNotification note=new StructNotification();
					JSONObject item=jsonArray.getJSONObject(i);
					note.id=item.getInt("notification_id");
					// sendNotification stored ID<n>=n for shown items, so they are skipped. An id
					// of 0 always equals the default 0 and is skipped too. A missing key throws
					// and ends the loop, keeping the items added so far.
					if (note.id==G.preferences.getInt("ID"+note.id, 0)) 
					{
						Log.i("LOG", "Notification is Already Shown!");
						continue;
					}
					note.title=item.getString("notification_title");
					note.desc=item.getString("notification_desc");
					note.imageUrl=item.getString("image_url");
					note.url=item.getString("notification_url");
					note.buttonText=item.getString("button_text");
					G.notifications.add(note);
				}
				
			} catch (JSONException e) 
			{
				e.printStackTrace();
			}
	}
	private String convertStreamToString(InputStream inputStream) 
	{
		BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
		StringBuilder sb = new StringBuilder();
		String line = null;
		try {
			while ((line = reader.readLine()) != null) 
			{
				// readLine drops line breaks, so "[\n{...}\n]" becomes "[{...}]", which still
				// parses as JSON.
				sb.append(line);
			}
		} catch (IOException e) {
		
			e.printStackTrace();
			return null;
		} finally {
			try {
				reader.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}
	
	private boolean checkConnectivity()
	{
		ConnectivityManager cm = (ConnectivityManager) G.context.getSystemService(G.context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		// Same test as sf.hasConnection, but through G.context, so G.onCreate must have run.
		return activeNetwork != null && activeNetwork.isConnected();
		
	}
}
