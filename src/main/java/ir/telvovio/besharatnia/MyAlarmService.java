/*
 * Service that, each time it is started, compares the current hour and minute with the saved "hor"
 * and "min" preferences and, on an exact match, posts a notification with a randomly picked title
 * and text that opens NotifiApp when tapped. It does no work between starts and returns
 * START_NOT_STICKY, so the system does not recreate it after killing it.
 */
package ir.telvovio.besharatnia;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import ir.daldara.montahiolamal2.R;

import java.util.Calendar;
import java.util.Random;

public class MyAlarmService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // onStartCommand is overridden without calling super, so onStart is not also invoked from
        // here and handleStart runs once per start.
        handleStart(intent, startId);
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        handleStart(intent, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void handleStart(Intent intent, int startId) {
        SharedPreferences prefss = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        Log.d("service++++=", "service is run...");
        // With no saved time the target is 21:30: at 21:30 a notification is posted, at 21:10
        // nothing happens, and at 20:30 only the hour mismatch is logged.
        int myHour = prefss.getInt("hor", 21);
        int myMinute = prefss.getInt("min", 30);
        Calendar rightNow = Calendar.getInstance();
        if (myHour == rightNow.get(Calendar.HOUR_OF_DAY)) {
            if (myMinute == rightNow.get(Calendar.MINUTE)) {
                String[] titles = getResources().getStringArray(R.array.titl);
                String[] texts = getResources().getStringArray(R.array.text);
                Random r = new Random();
                int newrnd;
                // One index picks both strings, so titl must have at least as many entries as text
                // for titles[newrnd] to stay in range.
                newrnd = r.nextInt(texts.length);
                Intent i = new Intent(getApplicationContext(), NotifiApp.class);
                // FLAG_CANCEL_CURRENT drops any earlier pending intent with request code 0 before
                // creating this one.
                PendingIntent pi = PendingIntent.getActivity(getApplicationContext(), 0, i,
                        PendingIntent.FLAG_CANCEL_CURRENT);
                NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                NotificationCompat.Builder notiBuilder = new NotificationCompat.Builder(getApplicationContext());
                notiBuilder.setContentIntent(pi)
                        .setSmallIcon(R.drawable.notioff)
                        .setTicker("پیام جدید")
                        .setWhen(System.currentTimeMillis()).setAutoCancel(true)
                        .setContentTitle(titles[newrnd]).setContentText(texts[newrnd]);
                Notification notify = notiBuilder.getNotification();
                // A fixed id of 2560 makes each new notification replace the previous one rather
                // than stack.
                nm.notify(2560, notify);
            }
        } else {
            Log.d("service++++=", "hour is NOT ok : " + rightNow.get(Calendar.HOUR) + " : " + myHour);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
