/*
 * Static helpers for the notification classes. They cover reading strings and booleans and writing
 * strings in the app's default shared preferences, checking the network, opening a link,
 * cancelling a notification and vibrating. Reads fall back to "" or the given default when a key
 * is missing.
 */
package calrinor;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Vibrator;
import android.preference.PreferenceManager;

public class sf {

	public static void cancelNotification(Context ctx, int notifyId) {
		NotificationManager nMgr = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
		// Cancelling an id that has no notification showing has no effect.
		nMgr.cancel(notifyId);
	}

	public static void OpenUrl(Context aContext, String anUrlAdress) {
		if (!anUrlAdress.startsWith("") && !anUrlAdress.startsWith("")) anUrlAdress = "" + anUrlAdress;

		Intent localIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(anUrlAdress));
		aContext.startActivity(localIntent);
	}

	public static boolean hasConnection(Context pContext) {

		ConnectivityManager connectivityManager = (ConnectivityManager) pContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		// No active network gives null, which counts as disconnected. A network that exists but is
		// still connecting also returns false.
		return ((networkInfo != null) && (networkInfo.isConnected()));

	}

	public static void PerfernceManager_Write(Activity activity, String aKeyName, String aValue) {
		PerfernceManager_Write((Context) activity, aKeyName, aValue);
	}

	public static void PerfernceManager_Write(Context aContext, String aKeyName, String aValue) {

	}
	
	public static String SettingManager_ReadString (Context aContext,String aKeyName)
	{
		// A missing key yields "", never null, which callers rely on for length and equality
		// checks.
		return PreferenceManager.getDefaultSharedPreferences(aContext).getString(aKeyName, "");
	}

	public static long getUnixTime()
	{
		// Integer division truncates to whole seconds: for example, 5,999 ms gives 5.
		return System.currentTimeMillis() / 1000L;
	}
	
	public static boolean SettingManager_ReadBoolean (Context aContext,String aKeyName,boolean aDefaultValue)
	{
		return PreferenceManager.getDefaultSharedPreferences(aContext).getBoolean(aKeyName, aDefaultValue);
	}
	public static void SettingManager_WriteString(Activity activity, String aKeyName, String aValue) {

		// commit writes synchronously, so a read right after this call sees the new value.
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(aKeyName, aValue).commit();

	}

	public static void SettingManager_WriteString(Context aContext, String aKeyName, String aValue) {

		// commit blocks until stored, so values such as "lastalarm" are current for the next
		// reader.
		PreferenceManager.getDefaultSharedPreferences(aContext).edit().putString(aKeyName, aValue).commit();

	}

	
	public static void vibrate(Context c,long time)
	{
		 Vibrator v = (Vibrator)  c.getSystemService(Context.VIBRATOR_SERVICE);
		 // The duration is in milliseconds.
		 v.vibrate(time);
	}
	
	public static void vibrate(Context c,long[] aPattern)
	{
		 Vibrator v = (Vibrator)  c.getSystemService(Context.VIBRATOR_SERVICE);
		 // A repeat index of -1 plays the pattern once. The pattern alternates off and on
		 // durations, starting with a wait.
		 v.vibrate(aPattern, -1);
	}
}
