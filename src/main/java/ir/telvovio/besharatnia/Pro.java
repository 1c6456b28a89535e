/*
 * Runs an in-app billing check and purchase for one premium item, and records a successful
 * purchase as two boolean preference flags. onCreate shows a loading dialog and starts IabHelper
 * setup, and the setup callback queries the inventory. The inventory listener either ends the
 * activity through an error alert or calls updateUi. updateUi records the flags when the item is
 * already owned; otherwise it launches the purchase flow, whose result comes back through
 * onActivityResult into IabHelper and then mPurchaseFinishedListener. The listeners share mHelper,
 * dialog1, payload and the preference fields with the activity, and onDestroy disposes of mHelper
 * and clears it.
 */
package ir.telvovio.besharatnia;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

import ir.daldara.montahiolamal2.R;

import util.IabHelper;
import util.IabResult;
import util.Inventory;
import util.Purchase;

public class Pro extends Activity {
    IabHelper mHelper;
    int update = 0;
    private String payload;
    public static final String KEY_PREMIUM_VERSION = "1.0";
    public static String file = "settings";
    public static String ProMODE = "profesional";
    public static String LiteMODE = "lite";
    /**
     * data ends up pointing at the private "settings" file and data1 at the default preferences,
     * so the two flags written after a purchase land in different stores.
     */
    SharedPreferences data, data1;
    private static long back_pressed;
    private EasyTracker easyTracker = null;
    boolean mIsPremium = false;
    /**
     * Item id looked up in the inventory and passed to both launchPurchaseFlow calls;
     * mPurchaseFinishedListener rejects a purchase with any other SKU.
     */
    static final String SKU_PREMIUM = "arameshsabz";
    /**
     * Request code handed to launchPurchaseFlow; IabHelper.handleActivityResult uses it to
     * recognize the purchase result in onActivityResult.
     */
    static final int RC_REQUEST = 10001;
    static final String TAG = "tag";
    Button btn;
    Button btn1;
    Button btn2;
    SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This toast appears at once, while billing setup and the inventory query run
        // asynchronously.
        new TOASTMSG().SHOW(getApplicationContext(), "بسته به سرعت اینترنتتان کمی صبر کنید.");
        sp = PreferenceManager.getDefaultSharedPreferences(Pro.this);
        dialog1 = new Dialog(Pro.this, android.R.style.Theme_Translucent);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setCancelable(false);
        // The later call wins, so the back key can cancel the loading dialog as well as its cancel
        // button.
        dialog1.setCancelable(true);
        dialog1.setContentView(R.layout.layout_dialog);
        btnCancel = (Button) dialog1.findViewById(R.id.btncancel);
        btnCancel.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                dialog1.cancel();
            }
        });
        ImageView loading = (ImageView) dialog1.findViewById(R.id.loader);
        Animation myFadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate);
        loading.startAnimation(myFadeInAnimation);
        ColorDrawable dialogColor = new ColorDrawable(0x7f000000);
        dialog1.getWindow().setBackgroundDrawable(dialogColor);
        // The dialog stays up until the inventory listener hides it in its failure or its success
        // branch.
        dialog1.show();
        // The helper is created here and used by both listeners and updateUi, so it has to exist
        // before setup starts.
        mHelper = new IabHelper(this, "YOUR_BAZAAR_RSA_PUBLIC_KEY");

        Log.d(TAG, "Starting setup.");
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                Log.d(TAG, "Setup finished.");

                // A failed setup is only logged; the inventory query below still runs, and the
                // "set up OK" log line prints either way.
                if (!result.isSuccess()) {
                    Log.d(TAG, "Problem setting up In-app Billing: " + result);
                }
                mHelper.queryInventoryAsync(mGotInventoryListener);
                Log.d(TAG, "In-app Billing is set up OK");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode,resultCode,data);
        Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);

        // handleActivityResult returns true when the result belongs to the purchase flow it
        // launched and passes it on to mPurchaseFinishedListener; any other result goes to the
        // Activity default.
        if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
        else {
            Log.d(TAG, "onActivityResult handled by IABUtil.");
        }
    }

    public void onDestroy() {
        super.onDestroy();

        Log.d(TAG, "Destroying helper.");
        // Disposing releases the helper's billing connection; clearing the field makes the null
        // check in mPurchaseFinishedListener skip flagEndAsync after destruction.
        if (mHelper != null) mHelper.dispose();
        mHelper = null;
    }

    void sendEvent(String zone, String action, String btn) {
        this.easyTracker.send(MapBuilder.createEvent(zone, action, btn, null).build());
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    // Listener that's called when we finish querying the items we own
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result,Inventory inventory) {
            Log.d(TAG, "Query inventory finished.");

            // Is it a failure?
            if (result.isFailure()) {
                // On failure the loading dialog is hidden and a toast is shown, and the alert's
                // only button finishes the activity, so this screen offers no purchase.
                Log.d(TAG, "Failed to query inventory: " + result);
                dialog1.hide();
                new TOASTMSG().SHOW(getApplicationContext(),"خطا در ارتباط با سرور.\n" +
                        "آیامطمئنیدواردحساب کاربری خوددرمارکت مربوطه شده اید؟\n" +
                        "یا اتصال به اینترنت را بررسی کنید.");
                new AlertDialog.Builder(Pro.this)
                        .setMessage(PersianReshape.fa(getResources().getString(R.string.dialog_pay_khata),
                                getApplicationContext()))
                        .setPositiveButton(PersianReshape.fa("خب",
                                getApplicationContext()),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        finish();
                                    }
                                }).show();
                return;
            }

            Log.d(TAG, "Query inventory was successful.");

            // Do we have the premium upgrade?
            mIsPremium = inventory.hasPurchase(SKU_PREMIUM);
            Log.d(TAG, "User is " + (mIsPremium ? "PREMIUM" : "NOT PREMIUM"));

            // The dialog is hidden before updateUi either swaps the layout or starts the purchase
            // flow.
            dialog1.hide();
            updateUi();
            Log.d(TAG, "Initial inventory query finished; enabling main UI.");
        }
    };
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        @SuppressLint("NewApi")
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            // Every outcome, a failed result included, first switches to the pay1 layout; a failed
            // result leaves that layout without any text or image change.
            setContentView(R.layout.pay1);
            TextView tv_payment = (TextView) findViewById(R.id.wait);
            ImageView iv_payment = (ImageView) findViewById(R.id.imageView1);
            tv_payment.setTypeface(Typeface.createFromAsset(getAssets(), "font/DroidNaskh-Regular.ttf"));

            if (!result.isFailure()) {
                // Only a purchase whose order id equals its token goes on to the SKU and payload
                // check; any other gets the errorr image and its own message.
                if(purchase.getOrderId().equals(purchase.getToken())){

                    // A different SKU or a payload mismatch shows the error image and message and
                    // records nothing.
                    if (!purchase.getSku().equals(SKU_PREMIUM) || !payloadMatches(purchase)) {
                        iv_payment.setBackgroundResource(R.drawable.error);
                        tv_payment.setText(" شماعملیات پرداخت رامتوقف کرده اید!!");
                    }
                    else {
                        new TOASTMSG().SHOW(getApplicationContext(),"خرید موفق آمیز بود");
                        iv_payment.setBackgroundResource(R.drawable.complate);
                        tv_payment.setText(" موفقیت در انجام عملیات پرداخت \n" +
                                "لطفا برای اعمال تغییرات یکبار از برنامه خارج شده و مجددا وارد شوید");

                        // These are the same writes as in updateUi's premium branch: data's first
                        // assignment is replaced by the "settings" file two statements later and
                        // gets LiteMODE, while data1 keeps the default preferences and gets
                        // ProMODE, which SearchActivity reads to unlock results.
                        data = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        data1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        data = getSharedPreferences(file, MODE_PRIVATE);
                        Editor editor = data.edit();
                        editor.putBoolean(LiteMODE, true);
                        editor.commit();
                        Editor editor1 = data1.edit();
                        editor1.putBoolean(ProMODE, true);
                        editor1.commit();
                    }
                }
                else {

                    // A duration of 1 equals Toast.LENGTH_LONG.
                    Toast.makeText(getApplicationContext(), "لطفا برنامه را هک نکنید", 1).show();

                    iv_payment.setBackgroundResource(R.drawable.errorr);
                    tv_payment.setText(" زشته داداش نکن این کارو \n" +
                            "اگرمیخوای این برنامه روداشته باشی سعی نکن هکش کنی، پس برو برنامه هک رو حذف کن، مرسی");
                }
            }

            // flagEndAsync clears the helper's in-progress flag so that another async operation
            // can start; it is skipped once onDestroy has cleared mHelper.
            if (mHelper != null) mHelper.flagEndAsync();
        }
    };

    // updates UI to reflect current state of the app
    public void updateUi() {
        // mIsPremium is assigned only in the inventory listener, from inventory.hasPurchase for
        // SKU_PREMIUM.
        if (mIsPremium) {
            setContentView(R.layout.pay1);
            TextView tv_payment = (TextView) findViewById(R.id.wait);
            ImageView iv_payment = (ImageView) findViewById(R.id.imageView1);
            tv_payment.setTypeface(Typeface.createFromAsset(getAssets(), "font/DroidNaskh-Regular.ttf"));
            new TOASTMSG().SHOW(getApplicationContext(),"پرداخت باموفقیت انجام شد.");
            iv_payment.setBackgroundResource(R.drawable.complate);
            tv_payment.setText(" موفقیت در انجام عملیات پرداخت \n" +
                    "لطفا برای اعمال تغییرات یکبار از برنامه خارج شده و مجددا وارد شوید");


            data = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            data1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            // This overwrites the default-preferences reference, so LiteMODE goes to the
            // "settings" file while ProMODE goes to the default preferences through data1.
            data = getSharedPreferences(file, MODE_PRIVATE);
            Editor editor = data.edit();
            editor.putBoolean(LiteMODE, true);
            editor.commit();
            Editor editor1 = data1.edit();
            editor1.putBoolean(ProMODE, true);
            editor1.commit();


            // now purchased
        }else {
            new TOASTMSG().SHOW(getApplicationContext(),"شماهنوزاین برنامه راارتقاء نداده اید.");
            // The payload passed here is the same field that payloadMatches later compares with
            // the returned purchase.
            mHelper.launchPurchaseFlow(this, SKU_PREMIUM, RC_REQUEST, mPurchaseFinishedListener, payload);
        }
    }

    // "Please wait" alert if needed
    protected Dialog dialog1;
    Dialog dialog2;
    Button btnCancel;

    void complain(String message) {
        Log.e(TAG, "**** testbilling Error: " + message);
    }

    /**
     * Nulls on either side become empty strings before the comparison, so a missing payload
     * matches only a purchase whose developer payload is also missing or empty.
     */
    private boolean payloadMatches(Purchase purchase) {
        String expected = payload == null ? "" : payload;
        String actual = purchase.getDeveloperPayload() == null ? "" : purchase.getDeveloperPayload();
        return expected.equals(actual);
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Any non-null active network info counts as connected; with none, a toast asks the user
        // to connect and false is returned.
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni == null) {
            new TOASTMSG().SHOW(getApplicationContext(),"لطفا ابتدا به اینترنت متصل شوید");
            return false;
        }
        return true;
    }

    //check package install or no ?
    public static boolean isPackageInstalled(String packagename, Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed, and
            // that becomes false.
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (NameNotFoundException e) {
            return false;
        }
    }

    // User clicked the "Upgrade to Premium" button.
    public void onOnlineUpgradeAppButtonClicked(View arg0) {
        // The market package check comes first, and connectivity is checked only after it;
        // isNetworkConnected shows its own toast when it fails.
        if (!isPackageInstalled("com.farsitel.bazaar", Pro.this)) {
            new TOASTMSG().SHOW(getApplicationContext(),"لطفا ابتدا بازار را نصب کنید");
        }
        else if (isNetworkConnected()) {
            Log.d(TAG, "Upgrade button clicked; launching purchase flow for upgrade.");
            mHelper.launchPurchaseFlow(this, SKU_PREMIUM, RC_REQUEST, mPurchaseFinishedListener, payload);
        }
    }

    public void onBackPressed() {
        // Back finishes the activity directly.
        finish();
    }
}
