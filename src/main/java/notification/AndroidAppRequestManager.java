/*
 * Polls a remote endpoint for the next website notification and presents it. SetAlarmManager
 * schedules a repeating broadcast to AlarmReceiver, and GetNewNotification checks connectivity and
 * starts a RequestTask carrying the last seen id. The task fetches a JSON object and its large
 * icon on a worker thread. Then, on the main thread, it either posts a notification or starts an
 * activity directly, as chosen by the DialogOrUrl, Activity, InterfaceAuto and IntentACTION
 * fields. Every branch that presents an item writes its id back to the lastnotificationsee
 * preference, which becomes the lastid sent on the next poll.
 */
package notification;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v4.app.NotificationCompat;
import android.text.Html;
import android.util.Log;
import android.widget.RemoteViews;

import ir.daldara.montahiolamal2.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * this is android application request manager
 *
 */
public class AndroidAppRequestManager {

    /**
     * Holds the large icon most recently decoded by a RequestTask. Being static, it is shared by
     * all tasks and outlives them. It is overwritten after each icon download, and becomes null if
     * decodeStream could not decode the bytes.
     */
    public static Bitmap myBitmap0;

    /**
     * Schedules the polling alarm only when no previous alarm time is recorded or the recorded one
     * is at least one interval old.
     */
    public static void SetAlarmManager(Context context) {


        String lastsee = sf.SettingManager_ReadString(context, "lastalarm");
        long lstalarm = 0;
        // An unset key reads back as an empty string and leaves lstalarm at 0. Any other stored
        // text must be a decimal number of seconds, or Long.valueOf throws NumberFormatException.
        if (!lastsee.equals("")) {
            lstalarm = Long.valueOf(lastsee);
        }
        Log.d("Last Alarm", "" + lstalarm);
        long time0 = sf.getUnixTime();
        // The stored time is in seconds while config.ALARMMANAGER_INTERVAL is in milliseconds,
        // hence the multiplication by 1000. With the one-hour interval (3,600,000 ms), a lastalarm
        // 1,000 s ago gives 1,000,000, so nothing is scheduled. One 4,000 s ago gives 4,000,000,
        // so the alarm is set.
        if ((lstalarm == 0) || ((time0 - lstalarm) * 1000 >= config.ALARMMANAGER_INTERVAL)) {


            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent i = new Intent(context, AlarmReceiver.class);
            // This uses request code 0 and no flags, so a repeat call with the same intent yields
            // a matching PendingIntent. AlarmManager then replaces the earlier alarm rather than
            // adding a second one.
            PendingIntent pi = PendingIntent.getBroadcast(context, 0, i, 0);
            // The first trigger is now, then roughly once per interval. RTC_WAKEUP wakes the
            // device, and the inexact schedule lets the system batch delivery times.
            am.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), config.ALARMMANAGER_INTERVAL, pi);


            Log.d("ALARM MANAGER", "Alarm Mananger Seted");
        }
    }

    /**
     * Starts one asynchronous poll, and does nothing when sf.hasConnection reports no connected
     * network. The request carries the id stored under lastnotificationsee, which onPostExecute
     * advances after presenting an item.
     */
    public static void GetNewNotification(Context context) {


        if (sf.hasConnection(context) == false) {
            return;
        }
        String lastseeid = sf.SettingManager_ReadString(context, "lastnotificationsee");
        Log.d("NOTIFICCATION", "GET NEW NOTIFICATION: " + lastseeid);
        RequestTask rt = new RequestTask(context);

        // The stored id is appended to the query string as is, without URL encoding.
        rt.execute(config.websiteurl + "?lastid=" + lastseeid);
    }


    /**
     * An AsyncTask can be executed only once, so GetNewNotification creates a new task for every
     * poll. doInBackground returns the raw response body, which onPostExecute receives on the main
     * thread; myBitmap carries the downloaded icon between the two.
     */
    public static class RequestTask extends AsyncTask<String, String, String> {
        /**
         * Large icon set in doInBackground and read in onPostExecute. It stays null when the icon
         * download fails or the bytes cannot be decoded.
         */
        public Bitmap myBitmap;
        Bitmap myBitmap_color;
        private Context context;
        /**
         * Target intent for the DialogOrUrl 1 branch. It is assigned only inside the InterfaceAuto
         * checks, so it stays null unless InterfaceAuto is 0 or 1 and IntentACTION is 0, 1 or 2.
         */
        private Intent notificationIntent;
        public RequestTask(Context d) {
            context = d;


        }


        @Override
        protected String doInBackground(String... uri) {


            // A new client is created per task, and its connection manager is shut down in the
            // finally block.
            HttpClient httpclient = new DefaultHttpClient();

            HttpResponse response;
            String responseString = null;
            try {
                // Blocking GET on the worker thread; uri[0] is the full polling address built by
                // GetNewNotification.
                response = httpclient.execute(new HttpGet(uri[0]));
                StatusLine statusLine = response.getStatusLine();
                if (statusLine.getStatusCode() == HttpStatus.SC_OK) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    response.getEntity().writeTo(out);
                    out.close();
                    // The body is stored before JSON parsing, so it is still returned to
                    // onPostExecute if parsing or the icon download below fails.
                    responseString = out.toString();
                    JSONObject result = new JSONObject(out.toString());


                    Log.d("address", result.getString("LargeIcon"));
                    URL url = new URL("http://" + result.getString("LargeIcon"));
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setDoInput(true);
                    connection.connect();
                    InputStream input = connection.getInputStream();
                    myBitmap = BitmapFactory.decodeStream(input);
                    input.close();
                    // Also publishes the icon to the shared static field.
                    myBitmap0 = myBitmap;

                } else {
                    //Closes the connection.
                    response.getEntity().getContent().close();
                    httpclient.getConnectionManager().closeExpiredConnections();

                    httpclient.getConnectionManager().shutdown();
                    System.out.println("All Connections Closed ... ");
                    // A non-200 status becomes an IOException that is caught below. responseString
                    // stays null, so onPostExecute returns early.
                    throw new IOException(statusLine.getReasonPhrase());
                }
            } catch (ClientProtocolException e) {

                // network errors are ignored
            } catch (IOException e) {

                // network errors are ignored
            } catch (JSONException e1) {
                e1.printStackTrace();
            } finally {
                // Runs on every exit path, including after an exception, releasing the client's
                // connections.
                httpclient.getConnectionManager().shutdown();
            }
            return responseString;
        }


        @Override
        protected void onPostExecute(String result) {


            super.onPostExecute(result);
            if (result == null)
                return;

            try {
                JSONObject msg;
                // An empty string, an empty JSON object and the literal text null all mean there
                // is nothing new to show.
                if (result.equalsIgnoreCase("") || result.equals("{}") || result.equals("null")) return;
                Log.d("webresult", result);
                // Only a NotClear value of 1 turns on both ongoing and auto-cancel; 0 or any other
                // value leaves both false. A missing NotClear key throws JSONException and drops
                // the whole message.
                boolean clear = false;
                msg = new JSONObject(result);
                if (msg.getString("NotClear").equals("0")) {
                    clear = false;
                    Log.d("show clear", "false");
                }

                if (msg.getString("NotClear").equals("1")) {
                    clear = true;
                    Log.d("show clear", "true");
                }

                // DialogOrUrl 0 builds a custom notification that opens an in-app viewer, 1 opens
                // the item's link, and any other value shows nothing.
                switch (Integer.parseInt(msg.getString("DialogOrUrl"))) {
                    case 0: {


                        // In the custom layout, image2 is a solid background swatch and image is
                        // the downloaded icon. Title and text use ColorFont, and the message is
                        // rendered as HTML.
                        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.custom_notification);

                        // A 10x10 bitmap filled with ColorBk serves as the background. ColorBk and
                        // ColorFont must be strings Color.parseColor accepts, such as #RRGGBB;
                        // otherwise it throws IllegalArgumentException, which the JSONException
                        // catch does not handle.
                        Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
                        bitmap.eraseColor(Color.parseColor(msg.getString("ColorBk")));


                        remoteViews.setImageViewBitmap(R.id.image2, bitmap);
                        remoteViews.setImageViewBitmap(R.id.image, myBitmap);
                        remoteViews.setTextColor(R.id.title, Color.parseColor(msg.getString("ColorFont")));
                        remoteViews.setTextViewText(R.id.title, msg.getString("title"));
                        remoteViews.setTextColor(R.id.text, Color.parseColor(msg.getString("ColorFont")));
                        remoteViews.setTextViewText(R.id.text, Html.fromHtml(msg.getString("message")));

                        // Activity 0 targets AC_ViewNotification and 1 targets
                        // AC2_ViewNotification; the two cases are otherwise identical. Any other
                        // value neither notifies nor updates lastnotificationsee.
                        switch (Integer.parseInt(msg.getString("Activity"))) {
                            case 0: {
                                Intent viewNotification0 = new Intent(context, AC_ViewNotification.class);
                                viewNotification0.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                // InterfaceAuto 0 posts a notification for the user to tap. Any
                                // other value opens the viewer immediately and passes no colour
                                // extras.
                                if (msg.getString("InterfaceAuto").equals("0")) {
                                    viewNotification0.putExtra("id", msg.getString("id"));
                                    viewNotification0.putExtra("title", msg.getString("title"));
                                    viewNotification0.putExtra("message", msg.getString("message"));
                                    viewNotification0.putExtra("link", msg.getString("link"));
                                    viewNotification0.putExtra("linktext", msg.getString("linktext"));
                                    viewNotification0.putExtra("ColorFont", msg.getString("ColorFont"));
                                    viewNotification0.putExtra("ColorBk", msg.getString("ColorBk"));
                                    PendingIntent pIntent0 = PendingIntent.getActivity(context, 0, viewNotification0, Intent.FLAG_ACTIVITY_NEW_TASK);

                                    // The ntitle, nmessage, nlink and nlinktext preferences keep a
                                    // copy of the latest item. They are written in every branch
                                    // that presents one.
                                    sf.SettingManager_WriteString(context, "ntitle", msg.getString("title"));
                                    sf.SettingManager_WriteString(context, "nmessage", msg.getString("message"));
                                    sf.SettingManager_WriteString(context, "nlink", msg.getString("link"));
                                    sf.SettingManager_WriteString(context, "nlinktext", msg.getString("linktext"));
                                    // SmallIcon is a drawable resource name resolved at run time;
                                    // getIdentifier returns 0 when no drawable has that name.
                                    int resID = context.getResources().getIdentifier(msg.getString("SmallIcon"), "drawable", context.getPackageName());
                                    Notification notification = new NotificationCompat.Builder(context)
                                            .setContentTitle(msg.getString("title"))
                                            .setContentText(Html.fromHtml(msg.getString("message")))

                                            .setContent(remoteViews)
                                            .setSmallIcon(resID)
                                            .setLargeIcon(myBitmap)
                                            .setContentIntent(pIntent0)
                                            .setOngoing(clear).setAutoCancel(clear)
                                            .build();
                                    NotificationManager mNotifyMgr =
                                            (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                                    // Uses the fixed ID 100 from config, so each new website
                                    // notification replaces the previous one instead of stacking.
                                    mNotifyMgr.notify(config.NOTIFICATIONID_WEBSITENOTIFICATION, notification);
                                    // The id is recorded only after the notification is posted;
                                    // the next poll sends it as lastid.
                                    sf.SettingManager_WriteString(context, "lastnotificationsee", "" + msg.getString("id"));


                                } else {
                                    viewNotification0.putExtra("id", msg.getString("id"));
                                    viewNotification0.putExtra("title", msg.getString("title"));
                                    viewNotification0.putExtra("message", msg.getString("message"));
                                    viewNotification0.putExtra("link", msg.getString("link"));
                                    viewNotification0.putExtra("linktext", msg.getString("linktext"));

                                    sf.SettingManager_WriteString(context, "ntitle", msg.getString("title"));
                                    sf.SettingManager_WriteString(context, "nmessage", msg.getString("message"));
                                    sf.SettingManager_WriteString(context, "nlink", msg.getString("link"));
                                    sf.SettingManager_WriteString(context, "nlinktext", msg.getString("linktext"));


                                    sf.SettingManager_WriteString(context, "lastnotificationsee", "" + msg.getString("id"));

                                    // Starting an activity from a non-activity Context needs
                                    // FLAG_ACTIVITY_NEW_TASK, set above. CLEAR_TASK also clears
                                    // any existing task for the viewer before it starts.
                                    viewNotification0.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    context.startActivity(viewNotification0);


                                }
                                break;
                            }


                            // Same flow as case 0, but targeting AC2_ViewNotification.
                            case 1: {
                                Intent viewNotification1 = new Intent(context, AC2_ViewNotification.class);
                                viewNotification1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                if (msg.getString("InterfaceAuto").equals("0")) {
                                    viewNotification1.putExtra("id", msg.getString("id"));
                                    viewNotification1.putExtra("title", msg.getString("title"));
                                    viewNotification1.putExtra("message", msg.getString("message"));
                                    viewNotification1.putExtra("link", msg.getString("link"));
                                    viewNotification1.putExtra("linktext", msg.getString("linktext"));
                                    viewNotification1.putExtra("ColorFont", msg.getString("ColorFont"));
                                    viewNotification1.putExtra("ColorBk", msg.getString("ColorBk"));
                                    PendingIntent pIntent1 = PendingIntent.getActivity(context, 0, viewNotification1, Intent.FLAG_ACTIVITY_NEW_TASK);

                                    sf.SettingManager_WriteString(context, "ntitle", msg.getString("title"));
                                    sf.SettingManager_WriteString(context, "nmessage", msg.getString("message"));
                                    sf.SettingManager_WriteString(context, "nlink", msg.getString("link"));
                                    sf.SettingManager_WriteString(context, "nlinktext", msg.getString("linktext"));
                                    int resID = context.getResources().getIdentifier(msg.getString("SmallIcon"), "drawable", context.getPackageName());
                                    Notification notification = new NotificationCompat.Builder(context)
                                            .setContentTitle(msg.getString("title"))
                                            .setContentText(Html.fromHtml(msg.getString("message")))

                                            .setContent(remoteViews)
                                            .setSmallIcon(resID)
                                            .setLargeIcon(myBitmap)
                                            .setContentIntent(pIntent1)
                                            .setOngoing(clear).setAutoCancel(clear)
                                            .build();
                                    NotificationManager mNotifyMgr =
                                            (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                                    mNotifyMgr.notify(config.NOTIFICATIONID_WEBSITENOTIFICATION, notification);
                                    sf.SettingManager_WriteString(context, "lastnotificationsee", "" + msg.getString("id"));


                                } else {
                                    viewNotification1.putExtra("id", msg.getString("id"));
                                    viewNotification1.putExtra("title", msg.getString("title"));
                                    viewNotification1.putExtra("message", msg.getString("message"));
                                    viewNotification1.putExtra("link", msg.getString("link"));
                                    viewNotification1.putExtra("linktext", msg.getString("linktext"));

                                    sf.SettingManager_WriteString(context, "ntitle", msg.getString("title"));
                                    sf.SettingManager_WriteString(context, "nmessage", msg.getString("message"));
                                    sf.SettingManager_WriteString(context, "nlink", msg.getString("link"));
                                    sf.SettingManager_WriteString(context, "nlinktext", msg.getString("linktext"));


                                    sf.SettingManager_WriteString(context, "lastnotificationsee", "" + msg.getString("id"));

                                    viewNotification1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    context.startActivity(viewNotification1);


                                }
                                break;
                            }
                        }

                        break;
                    }


                    // Link mode: the link is either opened at once (InterfaceAuto 1) or placed
                    // behind a notification (the else branch below, reached with InterfaceAuto 0).
                    case 1: {

                        // Resolved before the InterfaceAuto checks, so the notification branch
                        // below can use it as its small icon.
                        int resID = context.getResources().getIdentifier(msg.getString("SmallIcon"), "drawable", context.getPackageName());
                        if (msg.getString("InterfaceAuto").equals("0")) {
                            // IntentACTION 0 and 2 build the same plain VIEW intent, while 1
                            // restricts it to a single store app package. No data is set yet; the
                            // notification branch adds the link later.
                            if (msg.getString("IntentACTION").equals("0")) {
                                notificationIntent = new Intent(Intent.ACTION_VIEW);
                            }
                            if (msg.getString("IntentACTION").equals("1")) {
                                notificationIntent = new Intent(Intent.ACTION_VIEW);
                                notificationIntent.setPackage("com.farsitel.bazaar");
                            }
                            if (msg.getString("IntentACTION").equals("2")) {
                                notificationIntent = new Intent(Intent.ACTION_VIEW);
                            }
                            Log.d("run", "1-0");
                        }
                        // Opens the link immediately, with no notification; the intent data is the
                        // link parsed as a Uri.
                        if (msg.getString("InterfaceAuto").equals("1")) {
                            Log.d("run", "1-1");
                            if (msg.getString("IntentACTION").equals("0")) {
                                notificationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("" + msg.getString("link")));
                                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            }
                            if (msg.getString("IntentACTION").equals("1")) {
                                notificationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("" + msg.getString("link")));
                                notificationIntent.setPackage("com.farsitel.bazaar");
                                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            if (msg.getString("IntentACTION").equals("2")) {
                                notificationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("" + msg.getString("link")));


                                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


                            }
                            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            // If no installed app handles the link, or the package set for
                            // IntentACTION 1 is absent, startActivity throws
                            // ActivityNotFoundException.
                            context.startActivity(notificationIntent);



                            Log.d("isrun", "true");
                            sf.SettingManager_WriteString(context, "ntitle", msg.getString("title"));
                            sf.SettingManager_WriteString(context, "nmessage", msg.getString("message"));
                            sf.SettingManager_WriteString(context, "nlink", msg.getString("link"));
                            sf.SettingManager_WriteString(context, "nlinktext", msg.getString("linktext"));


                            sf.SettingManager_WriteString(context, "lastnotificationsee", "" + msg.getString("id"));
                            sf.vibrate(context, 0L);

                        } else {
                            // Notification variant, reached for every InterfaceAuto value except
                            // 1. It reuses the intent prepared in the InterfaceAuto 0 block above.
                            RemoteViews mRemoteView = new RemoteViews(context.getPackageName(), R.layout.custom_notification);

                            Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
                            bitmap.eraseColor(Color.parseColor(msg.getString("ColorBk")));


                            mRemoteView.setImageViewBitmap(R.id.image2, bitmap);
                            mRemoteView.setImageViewBitmap(R.id.image, myBitmap);
                            mRemoteView.setTextColor(R.id.title, Color.parseColor(msg.getString("ColorFont")));
                            mRemoteView.setTextViewText(R.id.title, msg.getString("title"));
                            mRemoteView.setTextColor(R.id.text, Color.parseColor(msg.getString("ColorFont")));
                            mRemoteView.setTextViewText(R.id.text, Html.fromHtml(msg.getString("message")));


                            // The link is attached here because the InterfaceAuto 0 intents were
                            // built without data.
                            notificationIntent.setData(Uri.parse("" + msg.getString("link")));
                            PendingIntent pIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);


                            // build notification
                            int id = 0;

                            // Unlike the DialogOrUrl 0 notifications, this one sets a ticker and
                            // no large icon.
                            Notification notification = new NotificationCompat.Builder(context)

                                    .setTicker(msg.getString("title"))
                                    .setSmallIcon(resID)

                                    //cusotom notification
                                    .setContent(mRemoteView)
                                    //defaulr notification
                                    .setContentTitle(msg.getString("title"))
                                    .setContentText(Html.fromHtml(msg.getString("message")))
                                    .setContentIntent(pIntent)

                                    .setOngoing(clear).setAutoCancel(clear)
                                    .build();


                            NotificationManager mNotifyMgr =
                                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                            // Uses ID 0, distinct from config's 100, so a link notification and a
                            // viewer notification can be shown together, each replacing only its
                            // own predecessor.
                            mNotifyMgr.notify(id, notification);
                            sf.SettingManager_WriteString(context, "ntitle", msg.getString("title"));
                            sf.SettingManager_WriteString(context, "nmessage", msg.getString("message"));
                            sf.SettingManager_WriteString(context, "nlink", msg.getString("link"));
                            sf.SettingManager_WriteString(context, "nlinktext", msg.getString("linktext"));


                            sf.SettingManager_WriteString(context, "lastnotificationsee", "" + msg.getString("id"));
                            sf.vibrate(context, 0L);
                        }
                        break;
                    }
                }


            } catch (JSONException e) {
                // A missing key ends processing here, and any preference writes made before the
                // failing lookup stay in place.
                e.printStackTrace();
            }

        }
    }


    /**
     * Blocking download that decodes the response as a Bitmap, so it must run off the main thread.
     * It returns null on an I/O failure, and decodeStream also yields null when the bytes are not
     * an image.
     */
    public static Bitmap getBitmapFromURL(String src) {
        try {
            URL url = new URL(src);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            input.close();
            return myBitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }


    }


}
