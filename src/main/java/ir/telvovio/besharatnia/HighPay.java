/*
 * Runs a one-item in-app purchase through IabHelper as a chain of callbacks. onCreate shows a
 * loading dialog that cannot be cancelled and starts the helper setup. When setup finishes, the
 * inventory is queried. The inventory callback records mIsPremium and dismisses the dialog, and
 * that dismissal launches the purchase flow. The result comes back through onActivityResult, which
 * shows a message screen and passes the intent to the helper. A successful purchase of SKU_PREMIUM
 * stores true under "profesional", and onDestroy disposes of the helper.
 */
package ir.telvovio.besharatnia;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import ir.daldara.montahiolamal2.R;

import util.IabHelper;
import util.IabResult;
import util.Inventory;
import util.Purchase;

/*********************************************************************************************************
 * PAYMENT PRO  
 **********************************************************************************************************/
public class HighPay extends Activity{

	/**
	 * Created in onCreate and set to null in onDestroy; the dismiss listener checks for null
	 * before using it.
	 */
	IabHelper mHelper;
	/**
	 * Created by StartAnimDialog; its dismissal is what starts the purchase flow.
	 */
	ProgressDialog progressDialog;

	// put your ID
	static final String SKU_PREMIUM = "ravanshenasikodakan";
	SharedPreferences data;

	// Does the user have the premium upgrade?
	boolean mIsPremium = false;

	/**
	 * Preference key that is set to true once SKU_PREMIUM is bought; ListAdapter reads the same
	 * key to unlock pro features.
	 */
	public static String ProMODE = "profesional";

	// Request code for the payment
	static final int RC_REQUEST = 1039;

	/**
	 * Log tag used by every Log.d call in this class.
	 */
	static final String TAG = "tag";

	AnimationDrawable loadingAnimation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// StartAnimDialog must run before setOnDismissListener below, which dereferences
		// progressDialog.
		super.onCreate(savedInstanceState);
		
		// Show the loading dialog
		StartAnimDialog();

		/** CHECK IF USER OWNS THIS INAPP **/
		// Listener that's called when we finish querying the items and
		// subscriptions we
		// own
		IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
			// Both the failure path and the success path dismiss the dialog, which fires the
			// dismiss listener set further down.
			public void onQueryInventoryFinished(IabResult result,
					Inventory inventory) {
				Log.d(TAG, "Query inventory finished.");

				// Is it a failure?
				if (result.isFailure()) {
					Log.d(TAG, "Failed to query inventory: " + result);
					Toast.makeText(
							getApplicationContext(),
							PersianReshape.reshape(getString(R.string.error)),
							Toast.LENGTH_LONG).show();
					progressDialog.dismiss();
					finish();
					return;
				}

				Log.d(TAG, "Query inventory was successful.");

				// True when the queried inventory holds a purchase for SKU_PREMIUM; within this
				// class the value is only logged.
				mIsPremium = inventory.hasPurchase(SKU_PREMIUM);
				progressDialog.dismiss();
				Log.d(TAG, "User is " + (mIsPremium ? "PREMIUM" : "NOT PREMIUM"));
				Log.d(TAG, "Initial inventory query finished; enabling main UI.");
			}
		};

		// Callback for when a purchase is finished
		IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
			public void onIabPurchaseFinished(IabResult result,
					Purchase purchase) {

				if (result.isFailure()) {
					Log.d(TAG, "Error purchasing: " + result);

					return;
				}

				// Only the premium SKU sets the flag, and commit writes it to disk before this
				// callback returns.
				if (purchase.getSku().equals(SKU_PREMIUM)) {
					data = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
					SharedPreferences.Editor SaveBool = data.edit();
					SaveBool.putBoolean(ProMODE, true);
					SaveBool.commit();
				}

			}

		};

		/** ADD APP PUBLIC KEY -> SETUP YOUR BILLING ENVIRONMENT **/
		String base64EncodedPublicKey = "YOUR_BASE64_PUBLIC_KEY";

		mHelper = new IabHelper(this, base64EncodedPublicKey);
		Log.d(TAG, "Starting setup.");

		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				Log.d(TAG, "Setup finished.");

				// The inventory query below runs whether or not setup succeeded.
				if (!result.isSuccess()) {
					// Oh noes, there was a problem.
					Log.d(TAG,
							"Problem setting up In-app Billing: " + result + "  ...Oh noes, there was a problem.");
				}
				// The callback for this query dismisses the loading dialog, and that dismissal
				// triggers the purchase launch.
				mHelper.queryInventoryAsync(mGotInventoryListener);
			}
		});

		/******** LAUNCH PAYMENT ON DIALOG DISMISS EVENT *************/
		progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				// mHelper is null once onDestroy has run, so a dismissal after that launches
				// nothing.
				if (mHelper != null) {
					try {
						// RC_REQUEST comes back as requestCode in onActivityResult, and
						// mPurchaseFinishedListener is the callback that stores the pro flag.
						mHelper.launchPurchaseFlow(HighPay.this, SKU_PREMIUM,
								RC_REQUEST, mPurchaseFinishedListener);
					} catch (IllegalStateException e) {
						Toast.makeText(
								getApplicationContext(),
								"Please retry in a few seconds.",
								Toast.LENGTH_SHORT).show();
					}
				}
			}
		});

	}

	private void StartAnimDialog() {
		// ProgressDialog.show already displays the dialog; setContentView then replaces its
		// content with the rotating loading image.
		progressDialog = ProgressDialog.show(HighPay.this, "", "");
		progressDialog.setContentView(R.layout.loading);
		// Not cancelable, so back or outside taps cannot dismiss it and start the purchase early.
		progressDialog.setCancelable(false);
		ImageView img = (ImageView) progressDialog.findViewById(R.id.loadimg);
		Animation rotation = AnimationUtils
				.loadAnimation(HighPay.this, R.anim.rotate);
		img.startAnimation(rotation);

	}

	/**********************************************************************************************************
	 * LISTEN TO WAIT RESPONSE
	 **********************************************************************************************************/
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);

		// Extras are read here for logging and the result screen; RESPONSE_CODE defaults to 0 when
		// the extra is absent.
		int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
		String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
		String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
		Log.d("pay result", "code=" + responseCode + "   , pur: " + purchaseData
				+ "   , sign: " + " " + dataSignature);

		/*********** STATIC ANALYSIS INAPP ********************/
		CalculateResponse(responseCode);

		// handleActivityResult returns true when it takes the result as a billing result; that is
		// the path that calls mPurchaseFinishedListener.
		if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
			// not handled, so handle it ourselves (here's where you'd
			// perform any handling of activity results not related to in-app
			// billing...
			super.onActivityResult(requestCode, resultCode, data);
		} else {
			Log.d(TAG, "onActivityResult handled by IABUtil.");
		}

	}

	/******************************
	 * CALCULATE STATIC RESPONSES
	 ************************************/
	private void CalculateResponse(int responseCode) {
		// Replaces the whole activity layout with the result screen.
		setContentView(R.layout.result_pay);
		TextView message = (TextView) findViewById(R.id.textView1);
		ImageView lll = (ImageView) findViewById(R.id.imageView1);
		Typeface typeface = Typeface
				.createFromAsset(getAssets(), "font/byekan.TTF");
		message.setTypeface(typeface);

		// responseCode indexes the calculateRequest array directly, so it must lie between 0 and
		// the array length minus one. For example, 0 picks the first entry, which is shown with
		// the complete image.
		String messagee = getResources().getStringArray(R.array.calculateRequest)[responseCode];

		message.setText(PersianReshape.reshape(messagee));
		// 0 is treated as success; any other code shows the error image.
		if (responseCode == 0) {

			lll.setBackgroundResource(R.drawable.complate);

		}

		
		else {
			lll.setBackgroundResource(R.drawable.error);
		}

	}

	// We're being destroyed. It's important to dispose of the helper here!
	@Override
	public void onDestroy() {
		super.onDestroy();

		if (mHelper != null) {
			// Disposing releases the helper, and nulling it makes the dismiss listener's null
			// check skip any later launch.
			mHelper.dispose();
		}
		mHelper = null;
	}

}
