/*
 * Robolectric tests for the screens reached from the home screen and for shared controls. Most
 * tests open one activity, click views by id and check the next started intent, unwrapping chooser
 * shares, or the latest dialog, toast or notification. The reminder tests save an hour and minute,
 * run the service started by the alarm G schedules and read what it posted. The final test covers
 * the toast, the menu adapter and the custom-font text view on their own.
 */
package ir.telvovio.besharatnia;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import ir.daldara.montahiolamal2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Other apps, about, feedback, sayings, counter, reminder, controls. */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

    /**
     * Building with an explicit intent gives the activity a launching intent naming its own class,
     * as a real start would.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /**
     * Consumes one started intent per call; null when the activity started nothing more.
     */
    private static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Checks the chooser and returns the intent it wraps, which carries the shared text and type.
     */
    private static Intent shared(Activity a) {
        Intent chooser = next(a);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /**
     * Casts first, so a view of another type fails the test with ClassCastException.
     */
    private static String text(Object view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void otherAppsGridOpensTheAppsDialogWhichOpensItsPage() {
        AboutActivity apps = open(AboutActivity.class);
        GridView grid = apps.findViewById(R.id.gridView1);
        String[] titles = apps.getResources().getStringArray(R.array.titles);
        String[] links = apps.getResources().getStringArray(R.array.links);
        // The grid is expected to list 162 apps; cell 7 is built straight from the adapter, so the
        // test does not depend on what is laid out on screen.
        assertEquals(162, grid.getAdapter().getCount());
        View cell = grid.getAdapter().getView(7, null, grid);
        assertEquals(titles[7], text(cell.findViewById(R.id.myname)));
        assertNotNull(((ImageView) cell.findViewById(R.id.pic_row)).getDrawable());

        // Clicking position 7 opens a DialogAbout whose title is that app's name after
        // PersianReshape.reshape.
        grid.performItemClick(cell, 7, 7);
        DialogAbout app = (DialogAbout) ShadowDialog.getLatestDialog();
        assertTrue(app.isShowing());
        assertEquals(PersianReshape.reshape(titles[7]), text(app.findViewById(R.id.please)));
        app.findViewById(R.id.comente).performClick();
        // The page address is the site prefix plus the links entry at the same index as the title;
        // opening it also dismisses the dialog.
        assertEquals("http://apps.example/?p=" + links[7], next(apps).getDataString());
        assertFalse(app.isShowing());

        // The dialog is gone, so the cell is clicked again to reach share, whose text ends with
        // the same address.
        grid.performItemClick(cell, 7, 7);
        ShadowDialog.getLatestDialog().findViewById(R.id.share).performClick();
        assertTrue(shared(apps).getStringExtra(Intent.EXTRA_TEXT).endsWith("http://apps.example/?p=" + links[7]));

        apps.findViewById(R.id.back).performClick();
        assertTrue(apps.isFinishing());
    }

    @Test
    public void aboutButtons() {
        AboutMa about = open(AboutMa.class);
        // Sharing sends the app's call string as plain text.
        about.findViewById(R.id.about_other).performClick();
        assertEquals(about.getString(R.string.call), shared(about).getStringExtra(Intent.EXTRA_TEXT));
        about.findViewById(R.id.rotate).performClick();
        // rotate opens the store page of this app's own package.
        assertEquals("market://details?id=" + about.getPackageName(), next(about).getDataString());
        about.findViewById(R.id.other_app).performClick();
        assertEquals(AboutActivity.class.getName(), next(about).getComponent().getClassName());
        about.findViewById(R.id.img_sms).performClick();
        assertEquals(SendSMS.class.getName(), next(about).getComponent().getClassName());
        int[] links = {R.id.img_teleg, R.id.img_line, R.id.img_insta, R.id.img_site};
        String[] urls = {"http://telegram.me/app_developer", "http://line.me/ti/p/%40app_developer",
                "http://instagram.com/app_developer", "http://app-developer.example"};
        // Each social icon opens its fixed address, checked pairwise: links[i] against urls[i].
        for (int i = 0; i < links.length; i++) {
            about.findViewById(links[i]).performClick();
            assertEquals(urls[i], next(about).getDataString());
        }
        // The email icon starts no activity here, so next gives null.
        about.findViewById(R.id.img_email).performClick();
        assertNull(next(about));
        about.findViewById(R.id.backPage).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void feedbackBySmsAndByEmail() {
        SendSMS feedback = open(SendSMS.class);
        ((EditText) feedback.findViewById(R.id.editText1)).setText("Ali");
        ((EditText) feedback.findViewById(R.id.editText2)).setText("salam");
        // The SMS goes to a fixed number with a body of name, newline, two spaces, the word
        // برنامه, the app name, a colon and the message.
        feedback.findViewById(R.id.action).performClick();
        Intent sms = next(feedback);
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:09000000000", sms.getDataString());
        assertEquals("Ali\n  برنامه " + feedback.getString(R.string.app_name) + ":salam", sms.getStringExtra("sms_body"));
        // Sending by SMS leaves the screen open.
        assertFalse(feedback.isFinishing());
        // With activity checking on, Robolectric refuses an intent no activity resolves, and the
        // screen answers with the no-SMS-client toast; checking is turned off again for the email
        // part.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        feedback.findViewById(R.id.action).performClick();
        assertEquals("There are no SMS clients installed.", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        // Email goes through a chooser as message/rfc822 with the name as subject and the message
        // as body, and this path finishes the screen.
        feedback.findViewById(R.id.email).performClick();
        Intent mail = shared(feedback);
        assertEquals("message/rfc822", mail.getType());
        assertEquals("feedback@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Ali", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("salam", mail.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void sayingsShowARandomHadithAndSayingEachShared() {
        // Both texts are picked at random, so the test checks only that each belongs to its array
        // and that each share sends exactly what is shown.
        Sokhanan sayings = open(Sokhanan.class);
        String hadith = text(sayings.findViewById(R.id.textView1));
        String saying = text(sayings.findViewById(R.id.textView2));
        assertTrue(Arrays.asList(sayings.getResources().getStringArray(R.array.hadis)).contains(hadith));
        assertTrue(Arrays.asList(sayings.getResources().getStringArray(R.array.sokhan)).contains(saying));
        sayings.findViewById(R.id.shareh).performClick();
        assertEquals(hadith, shared(sayings).getStringExtra(Intent.EXTRA_TEXT));
        sayings.findViewById(R.id.shares).performClick();
        assertEquals(saying, shared(sayings).getStringExtra(Intent.EXTRA_TEXT));
        sayings.findViewById(R.id.exit).performClick();
        assertTrue(sayings.isFinishing());
    }

    @Test
    public void counterCountsResetsAndShowsTheDaysPhrase() {
        Zekr zekr = open(Zekr.class);
        View tap = zekr.findViewById(R.id.btn1);
        // Three taps show 3, reset shows 0, and counting restarts at 1.
        tap.performClick();
        tap.performClick();
        tap.performClick();
        assertEquals("3", text(zekr.findViewById(R.id.txt_textTwo)));
        zekr.findViewById(R.id.reset).performClick();
        assertEquals("0", text(zekr.findViewById(R.id.txt_textTwo)));
        tap.performClick();
        assertEquals("1", text(zekr.findViewById(R.id.txt_textTwo)));
        String[] byDay = {"یا ذوالجلال و الاکرام", "یا قاضی الحاجات", "یا الرحمن الراحمین", "یا حی  یا قیوم",
                "لا اله الا الله الملک الحق المبین", "اللهم صل علی محمد و آل  محمد", "یا رب العالمین"};
        // DAY_OF_WEEK runs from Sunday as 1 to Saturday as 7, so minus one indexes byDay; a
        // Tuesday gives 3 - 1 = 2.
        assertEquals(byDay[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1], text(zekr.findViewById(R.id.day)));
    }

    /**
     * Saves hor and min, finds the scheduled alarm whose PendingIntent starts a service, keeping
     * the last such alarm found, and runs that service once with start id 1.
     */
    private static ShadowNotificationManager remind(int hour, int minute) {
        Context app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("hor", hour).putInt("min", minute).commit();
        Intent start = null; // the minute alarm that G sets up starts the service
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            if (alarm.operation != null && shadowOf(alarm.operation).isServiceIntent()) start = shadowOf(alarm.operation).getSavedIntent();
        }
        // The alarm must target MyAlarmService before that service is created and started.
        assertEquals(MyAlarmService.class.getName(), start.getComponent().getClassName());
        Robolectric.buildService(MyAlarmService.class, start).create().startCommand(0, 1);
        // The notification manager's shadow lets callers look up what the service posted by id.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @Test
    public void reminderPostsAtItsSavedMinuteAndOpensTheSuggestedApp() {
        Calendar now = Calendar.getInstance();
        // Saving the current hour and minute makes the service post notification 2560, whose text
        // comes from R.array.text.
        Notification n = remind(now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE)).getNotification(2560);
        assertNotNull(n);
        assertTrue(Arrays.asList(RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.text))
                .contains(n.extras.getCharSequence(Notification.EXTRA_TEXT).toString()));
        // Tapping the notification opens NotifiApp.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(NotifiApp.class.getName(), open.getComponent().getClassName());
    }

    @Test
    public void reminderPostsNothingAtAnotherHourOrMinute() {
        Calendar now = Calendar.getInstance();
        int hour = now.get(Calendar.HOUR_OF_DAY), minute = now.get(Calendar.MINUTE);
        // Shifting the hour by one or the minute by thirty gives a time that does not match; the
        // modulo wraps, e.g. hour 23 becomes 0 and minute 45 becomes 15.
        assertNull(remind((hour + 1) % 24, minute).getNotification(2560));
        assertNull(remind(hour, (minute + 30) % 60).getNotification(2560));
    }

    @Test
    public void suggestedAppScreenShowsAnAppAndOpensItsDialog() {
        NotifiApp suggested = open(NotifiApp.class);
        String[] titles = suggested.getResources().getStringArray(R.array.titles);
        // newrnd picks the suggested app's index; the label shows that title and the llaa block is
        // visible.
        assertEquals(titles[suggested.newrnd], text(suggested.findViewById(R.id.animm)));
        assertEquals(View.VISIBLE, suggested.findViewById(R.id.llaa).getVisibility());
        suggested.findViewById(R.id.animm).performClick();
        DialogAbout app = (DialogAbout) ShadowDialog.getLatestDialog();
        assertTrue(app.isShowing());
        // The dialog opened from the label receives the same index.
        assertEquals(suggested.newrnd, app.id);
    }

    @Test
    public void controls() {
        Context app = RuntimeEnvironment.getApplication();
        // The custom toast shows its text after PersianReshape.reshape in its toasttx view.
        new TOASTMSG().SHOW(app, "سلام");
        Toast toast = ShadowToast.getLatestToast();
        assertEquals(PersianReshape.reshape("سلام"), text(toast.getView().findViewById(R.id.toasttx)));

        // The adapter pairs names and icons by position, so row 1 shows b with the tips icon.
        View row = new MenuListAdapter(app, new String[]{"a", "b"}, new int[]{R.drawable.book, R.drawable.tips})
                .getView(1, null, null);
        assertEquals("b", text(row.findViewById(R.id.title)));
        assertNotNull(((ImageView) row.findViewById(R.id.icon)).getDrawable());

        Typeface plain = new TextView(app).getTypeface();
        TextViewPlus day = open(Zekr.class).findViewById(R.id.day);
        Typeface font = day.getTypeface();
        // The TextViewPlus in Zekr's day view already carries a font loaded from assets, so it
        // differs from a plain TextView's default.
        assertNotEquals(plain, font);
        // A font asset that does not exist makes setCustomFont return false and leaves the
        // typeface it had.
        assertFalse(day.setCustomFont(app, "font/none.ttf"));
        assertEquals(font, day.getTypeface());
        assertNotEquals(plain, ((TextView) open(AboutMa.class).findViewById(R.id.txt_tozih_aboutma)).getTypeface());
    }
}
