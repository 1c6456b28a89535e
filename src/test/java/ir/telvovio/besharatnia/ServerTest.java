/*
 * Robolectric tests that run the app's network features against a local server and check dialogs,
 * notifications, alarms and started activities. The requests run on real threads: AsyncTasks on
 * the serial executor, plain threads and Timers. The helpers therefore alternate idling the main
 * looper with waiting: drain is used for AsyncTask chains, and waitFor for everything else.
 * Results are read from shadows: started activities, posted notifications with the intents their
 * taps would start, and scheduled alarms. Several tests first call drain so that the requests the
 * app makes at start-up finish before the test's own.
 */
package ir.telvovio.besharatnia;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import ir.daldara.montahiolamal2.R;
import notification.AC2_ViewNotification;
import notification.AC_ViewNotification;
import notification.AndroidAppRequestManager;
import notification.NetworkStateChanged;
import payam.G;
import payam.NotificationServices;
import payam.ShowNotificationActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** News, update check, ad banner, messages and alerts against the stub server (stubs/server/server.py on port 80, started by mvn test). */
@RunWith(RobolectricTestRunner.class)
public class ServerTest {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs what is posted, lets the queued AsyncTasks finish, then runs their results. */
    static void drain() throws InterruptedException {
        // Three rounds, because a result handler can start another task. Each round runs due
        // main-looper tasks, then queues a latch countdown on SERIAL_EXECUTOR. That countdown runs
        // only after every task queued before it, and the wait gives up after 30 s. Example: a
        // task's result runs in round 2's idle and starts a second task, whose result runs in
        // round 3; a third task's result runs in the final idle.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            CountDownLatch done = new CountDownLatch(1);
            AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
            assertTrue(done.await(30, TimeUnit.SECONDS));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** For work on plain threads and timers. */
    static void waitFor(BooleanSupplier c) throws InterruptedException {
        // 100 rounds of 100 ms, about 10 seconds, idling each round so work that threads post back
        // to the main thread gets run.
        for (int i = 0; i < 100 && !c.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(c.getAsBoolean());
    }

    /** The screen's own threads (its anonymous Thread subclasses) end by themselves. */
    static void assertThreadsEnd(Class<?> screen) throws InterruptedException {
        // Anonymous inner classes get names like Outer$1, so the prefix picks the screen's own
        // Thread subclasses. Each one is joined for up to 5 s and must then be dead, and the
        // thread name is the failure message.
        for (Thread t : Thread.getAllStackTraces().keySet())
            if (t.getClass().getName().startsWith(screen.getName() + "$")) {
                t.join(5000);
                assertFalse(t.getName(), t.isAlive());
            }
    }

    /** Live java.util.Timer threads: the message polls of payam.WebService. */
    static long pollTimers() {
        // java.util.Timer names its threads "Timer-" followed by a number. Counting them shows how
        // many polls are live.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }

    static Intent lastStarted() {
        Intent last = null;
        // Takes every recorded start off the queue and keeps the last, so the queue is empty
        // afterwards. Returns null when nothing was started.
        for (Intent i; (i = shadowOf(app()).getNextStartedActivity()) != null; ) last = i;
        return last;
    }

    static ShadowNotificationManager notes() {
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    static Intent tap(Notification n) {
        // The intent saved in the notification's PendingIntent, which is what a tap would start.
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    static String text(Object in, int id) {
        // Accepts a Dialog or an Activity. Anything else throws ClassCastException, as does a view
        // that is not a TextView.
        View v = in instanceof Dialog ? ((Dialog) in).findViewById(id) : ((android.app.Activity) in).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    static Dialog shown(int id) {
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && d.findViewById(id) != null) return d;
        return null;
    }

    static MainActivity home() throws InterruptedException {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the start-up requests and their result handlers finish before the test looks at the
        // screen.
        drain();
        return a;
    }

    /**
     * On first start, the news dialog lists 2 unseen items, and a tap opens the first item's link.
     * A second start has an empty list and no dialog, so items already shown are remembered across
     * launches.
     */
    @Test
    public void newsOnStart_listsUnseenItems_aTapOpensTheLink() throws Exception {
        MainActivity a = home();
        assertTrue(a.newsDialog.isShowing());
        ListView list = a.newsDialog.findViewById(R.id.list2);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("خبر اول", ((TextView) row.findViewById(R.id.tvTitel)).getText().toString());
        list.performItemClick(row, 0, 0);
        assertEquals("http://feed.app-server.example/news1", lastStarted().getDataString());

        MainActivity again = home();
        assertEquals(0, again.actorsList.size());
        assertFalse(again.newsDialog.isShowing());
    }

    /**
     * The default test version code is older than the server's, so the update dialog appears, and
     * its download button opens the APK link.
     */
    @Test
    public void updateCheck_newerVersionShowsTheDialog() throws Exception {
        home();
        Dialog d = shown(R.id.last_dialog_title);
        assertEquals("نسخه جدید", text(d, R.id.last_dialog_title));
        d.findViewById(R.id.last_btn_download).performClick();
        assertEquals("http://update.app-server.example/app.apk", lastStarted().getDataString());
    }

    /**
     * Setting versionCode to 3 stops the start-up check from showing a dialog. A second
     * LatestVersion pointed at another JSON URL shows nothing either.
     */
    @Test
    public void updateCheck_versionNotNewerOrMissingShowsNothing() throws Exception {
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).versionCode = 3;
        MainActivity a = home();
        assertNull(shown(R.id.last_dialog_title));
        new cytetec.LatestVersion(a).execute("http://ads.example/json_9999.json");
        drain();
        assertNull(shown(R.id.last_dialog_title));
    }

    /**
     * The banner fills with the server's title. Its image loads off the main thread, hence
     * waitFor, and a click on the banner opens the app link.
     */
    @Test
    public void adBanner_fillsTheHomeHeader() throws Exception {
        MainActivity a = home();
        View banner = a.findViewById(R.id.layout_banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("برنامه پیشنهادی", text(a, R.id.banner_title));
        ImageView image = a.findViewById(R.id.banner_image);
        waitFor(() -> image.getDrawable() != null);
        banner.performClick();
        assertEquals("http://ads.example/app", lastStarted().getDataString());
    }

    /**
     * Two connectivity broadcasts end with both messages posted, as notifications 1 and 2, but
     * only one poll timer alive. A tap on message 1 opens ShowNotificationActivity, whose image
     * loads asynchronously. btnGo then opens the message link with ACTION_VIEW.
     */
    @Test
    public void messages_connectionPollPostsThem_oneOpensItsScreen() throws Exception {
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> notes().getNotification(2) != null);
        waitFor(() -> pollTimers() == 1);
        ShowNotificationActivity s = Robolectric.buildActivity(ShowNotificationActivity.class,
                tap(notes().getNotification(1))).setup().get();
        assertEquals("پیام اول", text(s, R.id.txtTitle));
        ImageView image = s.findViewById(R.id.imgSrc);
        waitFor(() -> image.getDrawable() != null);
        s.findViewById(R.id.btnGo).performClick();
        Intent link = lastStarted();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://messages.example/1", link.getDataString());
    }

    /**
     * Storing 1 under ID1 marks message 1 as seen. The receiver only starts NotificationServices,
     * so the test creates the service and runs its start command itself. Message 2 is posted and
     * message 1 is not.
     */
    @Test
    public void messages_serviceSkipsAnIdAlreadySeen() throws Exception {
        G.preferences.edit().putInt("ID1", 1).commit();
        new NetworkStateChanged().onReceive(app(), new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Intent service = shadowOf(app()).getNextStartedService();
        assertEquals(NotificationServices.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(NotificationServices.class, service).create().startCommand(0, 1);
        waitFor(() -> notes().getNotification(2) != null);
        assertNull(notes().getNotification(1));
    }

    /**
     * App start alone posts notification 100, which opens AC_ViewNotification. Its button opens
     * the link and removes notification 100. Firing notification.AlarmReceiver then posts a new
     * 100 that opens AC2_ViewNotification instead.
     */
    @Test
    public void siteNotification_onStart_opensItsScreenWithTheLink() throws Exception {
        drain();
        Intent i = tap(notes().getNotification(100));
        AC_ViewNotification v = Robolectric.buildActivity(AC_ViewNotification.class, i).setup().get();
        assertEquals("اطلاعیه", text(v, R.id.acViewNotification_txt_Title));
        v.findViewById(R.id.acViewNotification_btn_ViewButton).performClick();
        assertEquals("http://notify.example/1", lastStarted().getDataString());
        assertNull(notes().getNotification(100));

        fireAlarm(notification.AlarmReceiver.class);
        assertEquals(AC2_ViewNotification.class.getName(), tap(notes().getNotification(100)).getComponent().getClassName());
    }

    /** Fires the alarms that the app set for this receiver, as the device would. */
    static int fireAlarm(Class<?> receiver) throws InterruptedException {
        // Matches each alarm by the receiver class saved in its PendingIntent, fires it, drains
        // what it started, and returns how many fired.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
        int fired = 0;
        for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms())
            if (shadowOf(a.operation).getSavedIntent().getComponent().getClassName().equals(receiver.getName())) {
                alarms.fireAlarm(a);
                fired++;
            }
        drain();
        return fired;
    }

    /**
     * Each GetNewNotification call fetches the next server item. First comes a special message
     * whose action view is hidden, then one that starts AC_ViewNotification directly with NEW_TASK
     * and CLEAR_TASK. Next is notification 0 with link 4, then one that opens link 5 directly.
     * Once the notifications are cancelled, a last call posts and starts nothing.
     */
    @Test
    public void siteNotification_eachKind_thenNothingNew() throws Exception {
        drain();
        // alone: a real broadcast also reaches calrinor's receiver, which saves its alert's title
        new NetworkStateChanged().onReceive(app(), new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        drain();
        AC2_ViewNotification d = Robolectric.buildActivity(AC2_ViewNotification.class,
                tap(notes().getNotification(100))).setup().get();
        assertEquals("پیام ویژه", text(d, R.id.textView3));
        assertEquals(View.GONE, d.findViewById(R.id.action).getVisibility());

        AndroidAppRequestManager.GetNewNotification(app());
        drain();
        Intent auto = lastStarted();
        assertEquals(AC_ViewNotification.class.getName(), auto.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, auto.getFlags());

        AndroidAppRequestManager.GetNewNotification(app());
        drain();
        assertEquals("http://notify.example/4", tap(notes().getNotification(0)).getDataString());

        AndroidAppRequestManager.GetNewNotification(app());
        drain();
        assertEquals("http://notify.example/5", lastStarted().getDataString());

        ((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        AndroidAppRequestManager.GetNewNotification(app());
        drain();
        assertEquals(0, notes().size());
        assertNull(lastStarted());
    }

    /**
     * On a fresh install, a connectivity change schedules exactly one calrinor alarm, and the
     * count returned by fireAlarm shows it.
     */
    @Test
    public void alerts_aConnectionOnAFreshInstallSetsTheAlarm() throws Exception {
        new calrinor.NetworkStateChanged().onReceive(app(), new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals(1, fireAlarm(calrinor.AlarmReceiver.class));
    }

    /**
     * The boot broadcast is aimed at BootReceiver explicitly. The alarm it schedules posts alert
     * 100, which opens calrinor's own view screen, and button1 on that screen starts
     * AboutActivity.
     */
    @Test
    public void alerts_bootSetsTheAlarm_itPostsTheAlert_thatOpensItsScreen() throws Exception {
        drain();
        app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setClass(app(), calrinor.BootReceiver.class));
        drain();
        fireAlarm(calrinor.AlarmReceiver.class);
        calrinor.AC_ViewNotification v = Robolectric.buildActivity(calrinor.AC_ViewNotification.class,
                tap(notes().getNotification(100))).setup().get();
        assertEquals("هشدار", text(v, R.id.acViewNotification_txt_Title));
        v.findViewById(R.id.button1).performClick();
        assertEquals(AboutActivity.class.getName(), lastStarted().getComponent().getClassName());
    }
}
