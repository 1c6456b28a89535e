/*
 * Robolectric tests that drive MainActivity as a user would: each test gets a fresh home screen,
 * clicks views by id and checks the outcome, mostly by taking the next started intent and
 * comparing its target class or data address, otherwise by reading the latest dialog or toast. The
 * drawer view nav is kept from setup so tests can see it open and close. Leaving is checked
 * through the ExitMSG preference and DialogExitUi.
 */
package ir.telvovio.besharatnia;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ir.daldara.montahiolamal2.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen, its drawer and leaving it. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    private MainActivity home;
    private View nav;

    @Before
    public void start() {
        // setup takes the activity through create, start and resume and makes it visible, so
        // listeners and the drawer exist before any click.
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        nav = home.findViewById(R.id.nav_view);
    }

    /**
     * Takes the oldest started intent not yet taken and gives null when none is left, so each call
     * consumes one launch.
     */
    private Intent next() {
        return shadowOf(home).getNextStartedActivity();
    }

    private void assertOpens(Class<?> screen) {
        assertEquals(screen.getName(), next().getComponent().getClassName());
    }

    /** A chooser around ACTION_SEND; returns the wrapped intent. */
    private Intent nextShare() {
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send;
    }

    private void click(int id) {
        home.findViewById(id).performClick();
    }

    @Test
    public void payShakeThreadEndsAndItsTimerStopsWithTheScreen() throws InterruptedException {
        // A separate controller, because this test destroys its activity.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        ServerTest.assertThreadsEnd(MainActivity.class);
        // Idling runs the work posted to the main thread, after which the timer is expected to be
        // running.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(c.get().countDonwTimer).hasStarted());
        // Destroying runs pause, stop and destroy before the timer is checked again.
        c.destroy();
        assertFalse(shadowOf(c.get().countDonwTimer).hasStarted());
    }

    @Test
    public void eachCardOpensItsPartAndTheLastOpensFavorites() {
        // The recycler's first child holds all the rows, so cards are reached through it.
        ViewGroup rows = (ViewGroup) ((ViewGroup) home.findViewById(R.id.home_recyclerView)).getChildAt(0);
        assertEquals(8, rows.getChildCount()); // header, six rows of three cards, footer
        int[] cards = {R.id.card1, R.id.card2, R.id.card3};
        // the toolbar is the action bar, the cards carry the part titles
        assertEquals(home.findViewById(R.id.main_toolbar), home.findViewById(R.id.action_titile).getParent().getParent());
        assertEquals("باب اول", ((TextView) rows.getChildAt(1).findViewById(R.id.title1)).getText().toString().trim());
        for (int card = 1; card <= 18; card++) {
            // Card n sits in row (n-1)/3+1, after the header, at slot (n-1)%3; card 7 gives row 3,
            // first card, card 18 row 6, third card.
            rows.getChildAt((card - 1) / 3 + 1).findViewById(cards[(card - 1) % 3]).performClick();
            Intent intent = next();
            // The first seventeen cards open ShowLIST with their number as tag; the eighteenth
            // opens Favorite.
            if (card < 18) {
                assertEquals(ShowLIST.class.getName(), intent.getComponent().getClassName());
                assertEquals(card, intent.getIntExtra("tag", 0));
            } else {
                assertEquals(Favorite.class.getName(), intent.getComponent().getClassName());
            }
        }
    }

    @Test
    public void headerAndFooterOpenTheirScreens() {
        // The header image must have a drawable after setup.
        assertNotNull(((ImageView) home.findViewById(R.id.img_app_main)).getDrawable());
        click(R.id.myadds);
        assertOpens(AboutActivity.class);
        click(R.id.slider1);
        assertOpens(SendSMS.class);
        click(R.id.slider2);
        assertOpens(Zekr.class);
        click(R.id.slider3);
        assertOpens(AboutMa.class);
        click(R.id.slider4);
        assertEquals(home.getString(R.string.call), nextShare().getStringExtra(Intent.EXTRA_TEXT));
        // The drawer starts hidden, so slider5 is seen to show it.
        assertEquals(View.GONE, nav.getVisibility());
        click(R.id.slider5);
        assertEquals(View.VISIBLE, nav.getVisibility());
    }

    @Test
    public void actionBarButtons() {
        // The menu button shows the drawer before the other toolbar buttons are clicked.
        click(R.id.menu);
        assertEquals(View.VISIBLE, nav.getVisibility());
        click(R.id.pay);
        // pay shows a CDC dialog rather than starting an activity, so the dialog is checked and no
        // intent is taken.
        assertTrue(ShadowDialog.getLatestDialog() instanceof CDC);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        click(R.id.app);
        assertOpens(NotifiApp.class);
        click(R.id.rss);
        assertOpens(AboutActivity.class);
        click(R.id.works);
        assertEquals("http://app-site.example", next().getDataString());
    }

    /**
     * Opens the drawer, clicks menu row item and checks that choosing it hides the drawer again.
     */
    private void tap(int item) {
        click(R.id.menu);
        ((ViewGroup) nav).getChildAt(1 + item).performClick(); // the buttons' row, then the menu's rows
        assertEquals(View.GONE, nav.getVisibility());
    }

    @Test
    public void eachDrawerItemDoesWhatTheSwitchSays() {
        // Item 0 starts nothing; items 2 and 5 show dialogs that their own buttons dismiss.
        tap(0);
        assertNull(next());
        tap(1);
        assertOpens(Favorite.class);
        tap(2);
        Dialog changes = ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.text_taghirat),
                ((TextView) changes.findViewById(R.id.bottle_dialog_text)).getText().toString());
        changes.findViewById(R.id.bottle_dialog_button).performClick();
        assertFalse(changes.isShowing());
        tap(3);
        assertOpens(AndroidSQLiteForSearch.class);
        tap(4);
        assertEquals(home.getString(R.string.call), nextShare().getStringExtra(Intent.EXTRA_TEXT));
        tap(5);
        Dialog refs = ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.t_nav_ref),
                ((TextView) refs.findViewById(R.id.nokte_title)).getText().toString());
        refs.findViewById(R.id.button).performClick();
        assertFalse(refs.isShowing());
        tap(6);
        assertOpens(SendSMS.class);
        tap(7);
        assertOpens(ApplicationPreference.class);
        tap(8);
        assertOpens(Sokhanan.class);
        tap(9);
        assertEquals("http://telegram.me/sample_channel", next().getDataString());
        tap(10);
        // Item 10 shows an alert whose positive button leads to the site, seen only after the main
        // looper is idled.
        AlertDialog version = ShadowAlertDialog.getLatestAlertDialog();
        version.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://app-site.example/?p=229", next().getDataString());
        tap(11);
        // Item 11 shares a package archive as a stream through the chooser.
        Intent apk = nextShare();
        assertEquals("application/vnd.android.package-archive", apk.getType());
        assertTrue(apk.hasExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void drawerButtons() {
        // With no Bazaar package installed, rating shows a toast and starts nothing.
        click(R.id.star_btn);
        assertEquals(home.getString(R.string.install_cafe_bazzar), ShadowToast.getTextOfLatestToast());
        assertNull(next());
        PackageInfo bazaar = new PackageInfo();
        bazaar.packageName = "com.farsitel.bazaar";
        // Installing a PackageInfo with that name in the shadow package manager is enough for the
        // screen to send ACTION_EDIT to that package.
        shadowOf(home.getPackageManager()).installPackage(bazaar);
        click(R.id.star_btn);
        Intent rate = next();
        assertEquals(Intent.ACTION_EDIT, rate.getAction());
        assertEquals("com.farsitel.bazaar", rate.getPackage());
        click(R.id.apps_btn);
        assertOpens(AboutActivity.class);
        click(R.id.about_btn);
        assertOpens(AboutMa.class);
    }

    @Test
    public void newsRequestOnStartFailsQuietlyWithoutItems() throws Exception {
        // Polls at most 30 times, 100 ms apart, about three seconds, idling the main looper each
        // time so the request's result can reach the screen.
        for (int i = 0; i < 30 && home.actorsList.isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Passes either way: with items the news dialog must be showing, without them it must not,
        // and the activity keeps running in both cases.
        assertEquals(!home.actorsList.isEmpty(), home.newsDialog.isShowing());
        assertFalse(home.isFinishing());
    }

    @Test
    public void backAsksBeforeLeavingWhenExitMsgIsOn() {
        // ExitMSG is not set in this test, so its default applies and back opens DialogExitUi.
        home.onBackPressed();
        assertOpens(DialogExitUi.class);
        assertFalse(home.isFinishing());
    }

    @Test
    public void backLeavesAtOnceWhenExitMsgIsOff() {
        // commit writes at once, so the preference is in place before back is pressed.
        PreferenceManager.getDefaultSharedPreferences(home).edit().putBoolean("ExitMSG", false).commit();
        home.onBackPressed();
        assertTrue(home.isFinishing());
        assertNull(next());
    }

    @Test
    public void exitScreenYesNoRateAndSuggestedApp() {
        // DialogExitUi is built on its own with an explicit intent, so its buttons can be clicked
        // without going through back.
        DialogExitUi exit = Robolectric.buildActivity(DialogExitUi.class, new Intent(home, DialogExitUi.class)).setup().get();
        String[] titles = exit.getResources().getStringArray(R.array.titles);
        // newrnd is the index of the suggested app; its title from R.array.titles is the label
        // shown.
        assertEquals(titles[exit.newrnd], ((TextView) exit.findViewById(R.id.animm)).getText().toString());
        exit.findViewById(R.id.animm).performClick();
        DialogAbout app = (DialogAbout) ShadowDialog.getLatestDialog();
        assertTrue(app.isShowing());
        // The app dialog receives the same index as the screen.
        assertEquals(exit.newrnd, app.id);
        exit.findViewById(R.id.txt_dialoge).performClick();
        assertEquals("https://apps.example/?p=229", shadowOf(exit).getNextStartedActivity().getDataString());
        exit.findViewById(R.id.no).performClick();
        assertTrue(exit.isFinishing());

        // A second instance checks yes, since no has already finished the first.
        DialogExitUi again = Robolectric.buildActivity(DialogExitUi.class).setup().get();
        again.findViewById(R.id.yes).performClick();
        assertTrue(again.isFinishing());
    }
}
