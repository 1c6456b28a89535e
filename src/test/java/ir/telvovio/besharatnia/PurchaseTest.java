/*
 * Robolectric tests that walk the upgrade screens end to end. Each test launches an activity,
 * clicks through its dialogs, and checks which activity starts next, what toast or text appears,
 * and whether the two unlock flags have stayed false. The helpers share one pattern: act, then
 * idle the main looper so that posted handlers, dialogs and activity starts have run before
 * anything is asserted. Steps that wait on a network reply use await, which polls while idling,
 * because their results arrive from other threads. The test purchase held statically in IabHelper
 * is shared across tests, so it is cleared after each one.
 */
package ir.telvovio.besharatnia;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import cytetec.CyteTec;
import cytetec.ZarinpalActivity;
import ir.daldara.montahiolamal2.R;
import util.IabHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The upgrade through the licence server, the store purchase, the demo notices. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    /**
     * Runs after every test. IabHelper keeps the injected purchase in static state, so without
     * this a purchase set by one test would still be there for the next.
     */
    @After
    public void lockedAtEnd() {
        IabHelper.setTestPurchase(null);
    }

    /**
     * The Robolectric application for the current test. Its preferences hold the unlock flags, and
     * its shadow records the activities that were started.
     */
    Application app = RuntimeEnvironment.getApplication();

    /**
     * Locked means both flags read false: "lite" in the private "settings" file and "profesional"
     * in the default preferences. A key that was never written also counts as false, through the
     * default argument.
     */
    void assertLocked() {
        assertFalse(app.getSharedPreferences("settings", Context.MODE_PRIVATE).getBoolean("lite", false));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("profesional", false));
    }

    /**
     * Runs the main-looper tasks that are due now, such as work a click handler posted. Without
     * it, those effects would not yet be visible to the asserts.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 200 times with a 25 ms sleep each time, about 5 seconds in all, and idles the
     * looper on every round so replies posted from background threads get delivered. A condition
     * that is already true returns at once. One that never becomes true fails on the final assert.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static void awaitToast(String text) throws InterruptedException {
        // Written as text.equals(...) so that a null latest toast just counts as not yet shown and
        // the wait goes on.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * For toasts built on a custom layout, whose text getTextOfLatestToast cannot read. This reads
     * the TextView with id toasttx inside the toast's view instead.
     */
    static String customToast() {
        Toast t = ShadowToast.getLatestToast();
        return ((TextView) t.getView().findViewById(R.id.toasttx)).getText().toString();
    }

    Intent next() {
        // Takes the next recorded activity start off the queue, so each call consumes one. Returns
        // null when nothing was started, which invalidEmailOrPhoneStopsBeforeServer relies on.
        return shadowOf(app).getNextStartedActivity();
    }

    <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup drives the activity through create, start, resume and visible. The idle after it
        // runs anything the activity posted during those steps, such as a dialog shown from
        // onCreate.
        T a = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return a;
    }

    static void click(Dialog d, int id) {
        // Callers assert on the click's effects right away, so idle runs whatever the handler
        // posted.
        d.findViewById(id).performClick();
        idle();
    }

    static void type(Dialog d, int id, String text) {
        ((EditText) d.findViewById(id)).setText(text);
    }

    /** CyteTec's pay dialog, as CDC and DEMOO open it. */
    Dialog payDialog() {
        // The IS_MAIN extra matches what DEMOO's pay button sends, as
        // lockedSearchResultOpensDemoNotice checks. The tests that call this rely on the pay
        // dialog being the latest dialog shown once launch has idled.
        launch(CyteTec.class, new Intent(app, CyteTec.class).putExtra("IS_MAIN", true));
        return ShadowDialog.getLatestDialog();
    }

    /**
     * From the home action bar's pay button, the CDC notice shows, and its comente button closes
     * it and starts CyteTec. CyteTec's dialog then offers the store button, and nothing has been
     * unlocked.
     */
    @Test
    public void homePayButtonOpensNoticeThenPayDialog() {
        MainActivity home = launch(MainActivity.class, new Intent(app, MainActivity.class));
        home.getActionBar().getCustomView().findViewById(R.id.pay).performClick();
        Dialog cdc = ShadowDialog.getLatestDialog();
        assertTrue(cdc instanceof CDC && cdc.isShowing());
        click(cdc, R.id.comente);
        assertFalse(cdc.isShowing());
        Intent upgrade = next();
        assertEquals(CyteTec.class.getName(), upgrade.getComponent().getClassName());
        launch(CyteTec.class, upgrade);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btnBuyFromBazaar).isShown());
        assertLocked();
    }

    /**
     * For a free user, rows 0 to 4 open (see ReadingTest), so row 5 is the first locked row and
     * starts CyteTec. The same intent is launched twice: once to check that btnNowNo finishes the
     * screen, and once to check that btnGetGoldVersion reveals the store button.
     */
    @Test
    public void lockedRowOpensUpgradeNotice() {
        ShowLIST list = launch(ShowLIST.class, new Intent(app, ShowLIST.class).putExtra("tag", 1));
        ListView lv = (ListView) list.findViewById(R.id.listView);
        lv.getAdapter().getView(5, null, lv).findViewById(R.id.lay).performClick();
        Intent upgrade = next();
        assertEquals(CyteTec.class.getName(), upgrade.getComponent().getClassName());
        CyteTec notNow = launch(CyteTec.class, upgrade);
        click(ShadowDialog.getLatestDialog(), R.id.btnNowNo);
        assertTrue(notNow.isFinishing());
        launch(CyteTec.class, upgrade);
        click(ShadowDialog.getLatestDialog(), R.id.btnGetGoldVersion);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btnBuyFromBazaar).isShown());
    }

    /**
     * The email is sent to the licence server. Only after the reply does the app start
     * ZarinpalActivity, which is why the start is awaited rather than read at once. The payment
     * WebView is the first child of the content view, and the last URL it loaded carries the
     * address percent-encoded, with "@" as %40.
     */
    @Test
    public void emailPurchaseIsRefusedAndOpensPayment() throws Exception {
        Dialog pay = payDialog();
        click(pay, R.id.btnBuybyemail);
        type(pay, R.id.txtEmail, "reader@mail.example");
        click(pay, R.id.btnBuyMail);
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent zarinpal = next();
        assertEquals(ZarinpalActivity.class.getName(), zarinpal.getComponent().getClassName());
        ZarinpalActivity page = launch(ZarinpalActivity.class, zarinpal);
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        String url = shadowOf(web).getLastLoadedUrl();
        // Passing url as the message shows the actual URL if the prefix check fails.
        assertTrue(url, url.startsWith("http://shop.example/android/request.php?appid=9&mail=reader%40mail.example"));
        assertLocked();
    }

    /**
     * The first click has an empty code field and gets its prompt toast synchronously, with no
     * await. Once a code is typed, the second click goes to the server and its refusal toast is
     * awaited.
     */
    @Test
    public void activationCodeIsRefused() throws Exception {
        Dialog pay = payDialog();
        click(pay, R.id.btnBuybyemail);
        type(pay, R.id.txtEmail, "reader@mail.example");
        click(pay, R.id.btnEnterActivationCode);
        Dialog code = ShadowDialog.getLatestDialog();
        click(code, R.id.btnActivation);
        assertEquals("لطفا کد فعال سازی را وارد کنید.", ShadowToast.getTextOfLatestToast());
        type(code, R.id.txtActivationCode, "123456");
        click(code, R.id.btnActivation);
        awaitToast("کد نامعتبر است یاقبلااستفاده شده");
        assertLocked();
    }

    /**
     * btnBuyMob is disabled as soon as the request starts, which is checked before any reply
     * arrives. After the refusal toast, a later activity start carries the typed number under the
     * "mail" extra.
     */
    @Test
    public void mobilePurchaseIsRefused() throws Exception {
        Dialog pay = payDialog();
        click(pay, R.id.btnBuybymobil);
        type(pay, R.id.txtMob, "09120000000");
        click(pay, R.id.btnBuyMob);
        assertFalse(pay.findViewById(R.id.btnBuyMob).isEnabled());
        awaitToast("کد نامعتبر است یاقبلااستفاده شده");
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("09120000000", next().getStringExtra("mail"));
        assertLocked();
    }

    /**
     * Grants READ_PHONE_STATE before opening the pay dialog. With it, the serial route runs
     * through to the server's refusal toast.
     */
    @Test
    public void serialPurchaseIsRefused() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        click(payDialog(), R.id.btnBuybyserial);
        awaitToast("شماره سریال نامعتبر است");
        assertLocked();
    }

    /**
     * Each bad input gets its own string-resource toast: an empty email, an address without a
     * domain, and a four-digit phone number. The pay dialog is still the latest dialog and no
     * activity was started, so none of these requests left the dialog.
     */
    @Test
    public void invalidEmailOrPhoneStopsBeforeServer() {
        Dialog pay = payDialog();
        click(pay, R.id.btnBuybyemail);
        click(pay, R.id.btnBuyMail);
        assertEquals(app.getString(R.string.please_enter_email), ShadowToast.getTextOfLatestToast());
        type(pay, R.id.txtEmail, "reader@");
        click(pay, R.id.btnEnterActivationCode);
        assertEquals(app.getString(R.string.email_is_invalid), ShadowToast.getTextOfLatestToast());
        click(pay, R.id.btnBuybymobil);
        type(pay, R.id.txtMob, "0912");
        click(pay, R.id.btnBuyMob);
        assertEquals(app.getString(R.string.phone_is_invalid), ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog() == pay);
        assertNull(next());
    }

    /**
     * A null active network makes the connectivity check fail. The email route then stops at the
     * no_internet toast, and the pay dialog stays in front.
     */
    @Test
    public void noInternetStopsBeforeServer() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        Dialog pay = payDialog();
        click(pay, R.id.btnBuybyemail);
        type(pay, R.id.txtEmail, "reader@mail.example");
        click(pay, R.id.btnBuyMail);
        assertEquals(app.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog() == pay);
    }

    /**
     * The store button starts Pro, which reports the gold version as not active when there is no
     * purchase. The upgrade control is the third child (index 2) of the status text's parent. The
     * first click, with the store app not installed, gives a custom-layout toast compared in
     * reshaped form. Once a package with the store's name is installed, the next click is checked
     * to leave the status unchanged and both flags still unset.
     */
    @Test
    public void storeButtonOpensProWhichEndsUnpaid() {
        click(payDialog(), R.id.btnBuyFromBazaar);
        Pro pro = launch(Pro.class, next());
        TextView wait = (TextView) pro.findViewById(R.id.wait);
        assertEquals("نسخه طلایی فعال نیست", wait.getText().toString());
        assertLocked();
        View upgrade = ((ViewGroup) wait.getParent()).getChildAt(2);
        upgrade.performClick();
        assertEquals(PersianReshape.reshape("لطفا ابتدا بازار را نصب کنید"), customToast());
        PackageInfo bazaar = new PackageInfo();
        bazaar.packageName = "com.farsitel.bazaar";
        shadowOf(app.getPackageManager()).installPackage(bazaar);
        upgrade.performClick();
        idle();
        assertEquals("نسخه طلایی فعال نیست", ((TextView) pro.findViewById(R.id.wait)).getText().toString());
        assertLocked();
    }

    /**
     * A minimal purchase JSON where orderId and purchaseToken are both t1.
     * purchaseWithForeignTokenIsRejected changes only the token.
     */
    static final String PAID = "{\"orderId\":\"t1\",\"purchaseToken\":\"t1\",\"productId\":\"arameshsabz\"}";

    /**
     * With PAID injected, launching Pro goes straight to its paid result. The status text holds
     * the checked word, and both unlock flags become true. lockedAtEnd then removes the purchase.
     */
    @Test
    public void testOnlyPurchaseTakesProPaidPath() {
        IabHelper.setTestPurchase(PAID);
        Pro pro = launch(Pro.class, new Intent(app, Pro.class));
        assertTrue(((TextView) pro.findViewById(R.id.wait)).getText().toString().contains("موفقیت"));
        assertTrue(app.getSharedPreferences("settings", Context.MODE_PRIVATE).getBoolean("lite", false));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("profesional", false));
    }

    /**
     * The same purchase, but with purchaseToken t2, so it no longer equals the orderId t1. Pro
     * shows the text checked here instead of success, and both flags stay unset.
     */
    @Test
    public void purchaseWithForeignTokenIsRejected() {
        IabHelper.setTestPurchase(PAID.replace("\"purchaseToken\":\"t1\"", "\"purchaseToken\":\"t2\""));
        Pro pro = launch(Pro.class, new Intent(app, Pro.class));
        assertTrue(((TextView) pro.findViewById(R.id.wait)).getText().toString().contains("هکش"));
        assertLocked();
    }

    /**
     * On launch, HighPay shows item 1 of the calculateRequest array, reshaped the way the app
     * displays Persian text.
     */
    @Test
    public void highPayShowsCancelledPurchase() {
        HighPay pay = launch(HighPay.class, new Intent(app, HighPay.class));
        String cancelled = app.getResources().getStringArray(R.array.calculateRequest)[1];
        assertEquals(PersianReshape.reshape(cancelled), ((TextView) pay.findViewById(R.id.textView1)).getText().toString());
        assertLocked();
    }

    /**
     * The third filter tab (index 2) starts SearchActivity. For a free user, the first title
     * result opens DEMOO. Its btn_talaei opens Talaei, whose comente closes only Talaei, so DEMOO
     * is still there for btn_pay. That button starts the pay screen with IS_MAIN set and finishes
     * the search screen.
     */
    @Test
    public void lockedSearchResultOpensDemoNotice() {
        AndroidSQLiteForSearch start = launch(AndroidSQLiteForSearch.class, new Intent(app, AndroidSQLiteForSearch.class));
        ((ViewGroup) start.findViewById(R.id.filter_tabs)).getChildAt(2).performClick();
        SearchActivity search = launch(SearchActivity.class, next());
        ((EditText) search.findViewById(R.id.et)).setText("روزه");
        search.findViewById(R.id.ok).performClick();
        idle();
        ListView lv = (ListView) search.findViewById(R.id.list_view);
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
        Dialog demo = ShadowDialog.getLatestDialog();
        assertTrue(demo instanceof DEMOO && demo.isShowing());
        click(demo, R.id.btn_talaei);
        Dialog talaei = ShadowDialog.getLatestDialog();
        assertTrue(talaei instanceof Talaei && talaei.isShowing());
        click(talaei, R.id.comente);
        assertFalse(talaei.isShowing());
        click(demo, R.id.btn_pay);
        assertTrue(next().getBooleanExtra("IS_MAIN", false));
        assertTrue(search.isFinishing());
        assertLocked();
    }

    /**
     * The DEMO activity has the same three routes as the DEMOO dialog. A second, fresh launch is
     * needed because btn_pay has already finished the first one before btn_close can be checked.
     */
    @Test
    public void demoNoticeScreenRoutes() {
        DEMO demo = launch(DEMO.class, new Intent(app, DEMO.class));
        demo.findViewById(R.id.btn_talaei).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof Talaei);
        demo.findViewById(R.id.btn_pay).performClick();
        assertEquals(CyteTec.class.getName(), next().getComponent().getClassName());
        assertTrue(demo.isFinishing());
        DEMO closed = launch(DEMO.class, new Intent(app, DEMO.class));
        closed.findViewById(R.id.btn_close).performClick();
        assertTrue(closed.isFinishing());
    }
}
