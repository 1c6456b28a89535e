/*
 * Builds a contact-and-share screen. Three text views get fonts loaded from assets, and each
 * remaining view gets a click handler that starts another activity. Those targets are a plain-text
 * share chooser, the store page for this package, the AboutActivity grid, the SendSMS screen, or
 * external web pages through ACTION_VIEW. The back button finishes the activity. sendEvent
 * forwards a category, action and label to the EasyTracker field through MapBuilder.createEvent,
 * with no value.
 */
package ir.telvovio.besharatnia;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

import ir.daldara.montahiolamal2.R;

public class AboutMa extends Activity {

	private WebView _txt_ticker;

	TextView _txt_marquee;

	private EasyTracker easyTracker = null;

	@Override
	public void onBackPressed() {

		super.onBackPressed();

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.aboutma);
		View about_other = findViewById(R.id.about_other);
		View rotate = findViewById(R.id.rotate);
		View other_app = findViewById(R.id.other_app);
		ImageView img_teleg = (ImageView) findViewById(R.id.img_teleg);
		ImageView img_line = (ImageView) findViewById(R.id.img_line);
		ImageView img_sms = (ImageView) findViewById(R.id.img_sms);
		ImageView img_email = (ImageView) findViewById(R.id.img_email);
		ImageView img_insta = (ImageView) findViewById(R.id.img_insta);
		ImageView img_site = (ImageView) findViewById(R.id.img_site);
		ImageButton back = (ImageButton) findViewById(R.id.backPage);
		TextView txt_header = (TextView) findViewById(R.id.txt_header);
		TextView doloper = (TextView) findViewById(R.id.txt_doloper);
		TextView about = (TextView) findViewById(R.id.txt_tozih_aboutma);

		// Each setTypeface call loads its own Typeface from assets, and a path that does not match
		// an asset makes createFromAsset fail during onCreate.
		txt_header.setTypeface(Typeface.createFromAsset(getAssets(),
				"font/dastnevis.otf"));

		doloper.setTypeface(Typeface.createFromAsset(getAssets(),
				"font/dastnevis.otf"));

		about.setTypeface(Typeface.createFromAsset(getAssets(),
				"font/dinar2.TTF"));
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		about_other.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// ACTION_SEND with type text/plain lets any app that accepts plain text receive
				// R.string.call as the message body; the subject holds only blank spaces.
				Intent i = new Intent(android.content.Intent.ACTION_SEND);
				i.setType("text/plain");
				i.putExtra(android.content.Intent.EXTRA_SUBJECT, "   ");
				i.putExtra(android.content.Intent.EXTRA_TEXT,
						getResources().getString(R.string.call));
				// createChooser makes the app picker appear every time, titled with Persian text
				// passed through PersianReshape.fa.
				startActivity(Intent.createChooser(i, PersianReshape.fa("معرفی به دوستان از طریق", AboutMa.this.getApplicationContext())));
			}
		});
		rotate.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The market scheme works only if a store app is installed to handle it; otherwise
				// a toast says so.
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse("market://details?id=" + getPackageName())));
				} catch (ActivityNotFoundException e) {
					Toast.makeText(AboutMa.this, "There is no store app installed.", Toast.LENGTH_SHORT).show();
				}
			}
		});

		other_app.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Opens the AboutActivity grid of tiles; this screen stays on the back stack
				// beneath it.
				startActivity(new Intent(getApplicationContext(), AboutActivity.class));
			}
		});

		img_teleg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Unlike the store handler, these web ACTION_VIEW calls have no catch, so they
				// rely on a browser or matching app being installed to handle the http URI.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://telegram.me/app_developer")));
				
			}
		});

		img_line.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// %40 is the percent-encoding of '@' in the URI path.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://line.me/ti/p/%40app_developer")));
			}
		});

		img_sms.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(getApplicationContext(), SendSMS.class));
			}
		});

		img_email.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
			}
		});

		img_insta.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/app_developer")));
			}
		});

		img_site.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://app-developer.example")));
			}
		});

	}

	/**
	 * Builds an event map with a null value and sends it through whatever tracker the easyTracker
	 * field holds at call time.
	 */
	void sendEvent(String category, String action, String label) {
		easyTracker.send(MapBuilder.createEvent(category, action, label, null)
				.build());

	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}
}
