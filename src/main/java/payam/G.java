/*
 * Application subclass that sets up process-wide state when the app starts. It configures the
 * image loader and caches the app context, default preferences and vibrator in static fields that
 * other classes read. It triggers the notification check and polling alarm, starts a once-a-minute
 * MyAlarmService alarm and creates the app directory. sendNotification turns the pending list,
 * filled by WebService.parseJson, into status-bar notifications. It records each shown id in
 * preferences, which parseJson checks to skip repeats.
 */
package payam;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Handler;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.text.Html;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import ir.daldara.montahiolamal2.R;
import ir.telvovio.besharatnia.MyAlarmService;

import java.io.File;
import java.util.ArrayList;

import notification.AndroidAppRequestManager;

public class G extends Application{

	/**
	 * Created when the class first loads, normally as the Application starts on the main thread,
	 * so runnables posted from worker threads run on the UI thread.
	 */
	public static Handler handler=new Handler();
	/**
	 * Filled by WebService.parseJson and read by sendNotification; both run inside runnables
	 * posted to handler, so they share the main thread.
	 */
	public static ArrayList<StructNotification> notifications=new ArrayList<StructNotification>();
	public static SharedPreferences preferences;
	public static Vibrator vibrator;
	/**
	 * Set in onCreate. Static users such as WebService.checkConnectivity depend on onCreate having
	 * run first.
	 */
	public static Context context;

	public static final String DIR_SDCARD = Environment
			.getExternalStorageDirectory().getAbsolutePath();

	public final static String DIR_APP = DIR_SDCARD + "/example";
	@Override
	public void onCreate() 
	{		
		super.onCreate();
		initImageLoader(getApplicationContext());
		context=getApplicationContext();
		preferences=PreferenceManager
				.getDefaultSharedPreferences(context);	
		vibrator=(Vibrator) getSystemService(VIBRATOR_SERVICE);
		// With readAgain false, the defaults from R.xml.internal are applied only once and never
		// overwrite values already stored.
		PreferenceManager.setDefaultValues(this, R.xml.internal, false);
		AndroidAppRequestManager.GetNewNotification(G.this);
		AndroidAppRequestManager.SetAlarmManager(G.this);
		// the daily reminder checks its saved hour and minute once a minute
		((AlarmManager) getSystemService(ALARM_SERVICE)).setRepeating(AlarmManager.RTC, System.currentTimeMillis(), 60 * 1000,
				PendingIntent.getService(this, 0, new Intent(this, MyAlarmService.class), 0));
		File file=new File(DIR_APP);
		if (file.exists()) {
			file.delete();
		}
		// mkdirs also creates any missing parent directories of DIR_APP.
		file.mkdirs();

	}


	/**
	 * icon is a drawable resource id. Each pending item gets its own notification id and request
	 * code, both item.id, so notifications stack and each keeps its own extras.
	 */
	public static void sendNotification(int icon,Context c)
	{
		for (StructNotification item : G.notifications) 
		{
			Intent notificationIntent = new Intent(c, ShowNotificationActivity.class);
			// c is the application context here, and starting an activity from a non-activity
			// context requires a new task.
			notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			notificationIntent.putExtra("TITLE", item.title);
			notificationIntent.putExtra("DESC", item.desc);
			notificationIntent.putExtra("IMAGE_URL", item.imageUrl);
			notificationIntent.putExtra("NOTI_URL", item.url);
			notificationIntent.putExtra("BTN_TEXT", item.buttonText);

			// A distinct request code per item makes a distinct PendingIntent. A shared code would
			// reuse the first item's extras for all of them.
			PendingIntent pendingIntent = PendingIntent.getActivity(c, item.id,notificationIntent, 0);

			NotificationCompat.Builder builder = new NotificationCompat.Builder(c);
			Notification n = builder.setContentTitle(Html.fromHtml(item.title))
			.setContentText(Html.fromHtml(item.desc)).setSmallIcon(icon)
			.setContentIntent(pendingIntent).setAutoCancel(false).build();
			NotificationManager notificationManager = (NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE);
			notificationManager.notify(item.id, n);

			SharedPreferences.Editor editor=preferences.edit();
			// The stored value equals the id, so parseJson's check getInt("ID"+id, 0) == id marks
			// it seen. For example, id 7 stores ID7=7.
			editor.putInt("ID"+item.id, item.id);
			editor.commit();
		}
	}


	public static void initImageLoader(Context context) {
		ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
		// NORM_PRIORITY - 2 gives priority 3, so image loading yields to the UI thread.
		config.threadPriority(Thread.NORM_PRIORITY - 2);
		config.denyCacheImageMultipleSizesInMemory();
		config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
		config.diskCacheSize(250 * 1024 * 1024); // 250 MiB
		// LIFO serves the most recently requested images first.
		config.tasksProcessingOrder(QueueProcessingType.LIFO);
		config.writeDebugLogs();

		// Initialize ImageLoader with configuration.
		ImageLoader.getInstance().init(config.build());
	}

}
