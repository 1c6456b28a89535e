/*
 * Result screen that shows one entry picked at random. A single random index from 0 to 147 selects
 * both the title in the titles string array and the image at the same position in imArray; the
 * same index goes to DialogAbout when the title is tapped. The body text comes from the str intent
 * extra when the settings preference lite is true; otherwise a DEMOO dialog is shown, and closing
 * it finishes the activity. ProCheck then hides the star, the share button and RelativeLayout00,
 * and it makes the sun image step the window brightness through the three levels held in lamps.
 */
package ir.telvovio.besharatnia;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nineoldandroids.animation.ObjectAnimator;

import ir.daldara.montahiolamal2.R;

import java.util.List;
import java.util.Random;

public class showResult extends Activity {
	private List<Contact> list;
	CheckBox ViewBack;
	Typeface typeface;
	public static String file = "settings";
	TextView anim;
	SharedPreferences data;
	public static String ProMODE = "profesional";

	SharedPreferences prefs;
	CheckBox cb;
	TextView tv;
	TextView tt;
	int D = 0;
	/**
	 * Random index shared by the title, the icon array and the about dialog; it stays 0 if the
	 * string array cannot be loaded.
	 */
	int newrnd = 0;
	/**
	 * Brightness step for the sun button, always 1, 2 or 3; it starts at 1, so the first tap
	 * applies full brightness.
	 */
	int lamps = 1;
	int min, max;
	int C;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature is requested before setContentView, which window features require.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.text_show);
		anim = (TextView) findViewById(R.id.anim);
		String[] titles = {};
		try {
			titles = getResources().getStringArray(R.array.titles);
			Random rand = new Random();
			// nextInt(148) returns 0 to 147. If the title lookup throws, the catch leaves the
			// title as laid out, but the same index is still used for the image below.
			newrnd =rand.nextInt(148);
		
			System.out.println("sss"+newrnd);
			anim.setText(titles[newrnd]);

		} catch (Exception e) {
			
		}
		ImageView imgx = (ImageView) findViewById(R.id.icoc);
		int[] imArray = { R.drawable.dicfa2enn, R.drawable.arameshsabzz,
				R.drawable.flaplock, 
				R.drawable.qurankarimm,R.drawable.zarbolmasalhayequranii,
				R.drawable.mafatihh,
				R.drawable.filterscreenn, R.drawable.payamakquranii,
				R.drawable.plucklock, R.drawable.taghvimm,
				R.drawable.sokhananbozorgann, R.drawable.keykshirinii,
				R.drawable.kamikhandee, R.drawable.apkmanagerr,
				R.drawable.ghazaheye_daryaeii, R.drawable.gosh_halgh_binii,
				R.drawable.ghazaheyeforiee, R.drawable.qurann,
				R.drawable.dastyar_nett, R.drawable.old_phone_dialerr,
				R.drawable.oldphone_screenlockk, R.drawable.noor_browserr,
				R.drawable.wallpaperr, R.drawable.gallery_app_lockk,
				R.drawable.rsss, R.drawable.hamrahe_mann, R.drawable.torchh,
				R.drawable.widgetclockk, R.drawable.apphistoree,
				R.drawable.filemanagerr, R.drawable.elanlockk,
				R.drawable.battery, R.drawable.dastyarcopy,
				R.drawable.widgetlockk, R.drawable.ramboosterr,
				R.drawable.ugaa, R.drawable.gameahkamm, R.drawable.ezterabb,
				R.drawable.filmm, R.drawable.bazigarzann,
				R.drawable.bazigarmardd, R.drawable.mohitzendegimann,
				R.drawable.ravanshenasikodakann, R.drawable.moudshenasii,
				R.drawable.saladtorshisoss, R.drawable.hesadatt,
				R.drawable.dezamann, R.drawable.smsmahdavii,
				R.drawable.ravabet_fardii, R.drawable.dtalerzhii,
				R.drawable.dulabii, R.drawable.bimarihayeghodadii,
				R.drawable.giyahan_darooeii, R.drawable.bofuni,
				R.drawable.mavadmoghazii, R.drawable.anatomii,
				R.drawable.quransezabanee,
				R.drawable.bimarihayeghodadii, R.drawable.charbihaa,
				R.drawable.chashmm, R.drawable.maherajabb,
				R.drawable.shabarezoohaa, R.drawable.dastgahgovareshh,
				R.drawable.etemadbenafss, R.drawable.diabett,
				R.drawable.kasbokarr, R.drawable.adatharaftarhaa,
				R.drawable.modarastegii, R.drawable.taabirkhaabb,
				R.drawable.bardarii, R.drawable.shakhsiatt, R.drawable.ghessehaa,
				R.drawable.safarr, R.drawable.quranayebeayee,
				R.drawable.zekrshomarr, R.drawable.maghzasabb,
				R.drawable.darshayekotahh, R.drawable.smsnourozz,
				R.drawable.alakii, R.drawable.vitaminhaa,
				R.drawable.ayatalkorsii, R.drawable.totiyayedidegann,
				R.drawable.khorakihaa, R.drawable.saratann,
				R.drawable.masrafdaroo, R.drawable.afsordegii,
				R.drawable.zangpishh, R.drawable.zangkhorr,
				R.drawable.dahandandann,
				R.drawable.toheedmafzal, R.drawable.majmaalbayann,
				R.drawable.metafizikmediteyshenn, R.drawable.razhayejavanii,
				R.drawable.khabb, R.drawable.hamechizghalbb,
				R.drawable.afzayeshghadd, R.drawable.almizann,
				R.drawable.dpezeshkii, R.drawable.feyzalalamm,
				R.drawable.sabkzendegii, R.drawable.mafahimquranii,
				R.drawable.sargarmi, R.drawable.maharathaye_zendegi,
				R.drawable.soalattafsirr, R.drawable.khasaess,
				R.drawable.aeinhamsardarii, R.drawable.rszz,
				
				R.drawable.moshaverekhh, R.drawable.moharamm,
				R.drawable.ravanshenasizz, R.drawable.hekayatt,
				R.drawable.savabb,
				
				R.drawable.bimarihaa, 
				R.drawable.haghalyaghinn,
				R.drawable.azelmbedanimm, R.drawable.daroapp,
				R.drawable.tarikhislamm,
				R.drawable.merajalsaadee, R.drawable.rezhimvataghziee,
				R.drawable.elmii, R.drawable.erfann,
				R.drawable.olumquranii, R.drawable.khanedarii,
				R.drawable.moopostt, R.drawable.gomomii, R.drawable.mshoghli,
				R.drawable.ahkam, R.drawable.gqurani,
				R.drawable.maharathaye_zendegi,
				R.drawable.ezdevajvakhanevade, R.drawable.gmazhabi,
				R.drawable.bekhanid_bedanid, R.drawable.metafizik,
				R.drawable.mahdaviat, R.drawable.eynalhayat,
				R.drawable.montahiolamal, R.drawable.hayatolqolub,
				R.drawable.tanasobandam,

				R.drawable.ezdevaj, R.drawable.heliyatolmotaghin,

				R.drawable.moad, R.drawable.drhamrah,
				R.drawable.forough,R.drawable.manav,
				R.drawable.olama,R.drawable.tafsir,R.drawable.adiyeezkarr,

				R.drawable.akarbordii };
		// The same newrnd as the title is used, so the image matches the chosen entry by position.
		imgx.setImageResource(imArray[newrnd]);

		final View arrow = findViewById(R.id.lla);
		// Stretches the view horizontally to 1.6 times its width and back over one second, once
		// when the screen opens.
		ObjectAnimator animator1 = ObjectAnimator.ofFloat(arrow, "scaleX",
				new float[] { 1, 1.6f, 1 });

		animator1.setDuration(1000);
		animator1.start();
		anim.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DialogAbout about = new DialogAbout(showResult.this, newrnd);
				about.show();

			}

		});

		Button share = (Button) findViewById(R.id.share);
		final TextView tv = (TextView) findViewById(R.id.tv);
		share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("text/plain");
				// The subject is only blank spaces; the text of tv is the shared content.
				shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
						"   ");
				String shareBody = tv.getText().toString();
				shareIntent.putExtra(android.content.Intent.EXTRA_TEXT,
						shareBody);
				// The chooser title is passed through PersianReshape.reshape before display, as
				// the body text is below.
				startActivity(Intent.createChooser(shareIntent,
						PersianReshape.reshape(" ارسال متن به...")));

			}
		});

		TextView text = (TextView) findViewById(R.id.tv);
		data = getSharedPreferences("settings", MODE_PRIVATE);
		// The preference file settings is private to the app; lite defaults to false, so without
		// the key the DEMOO dialog path is taken.
		Boolean lite = data.getBoolean("lite", false);
		if (lite) {

			// Expects the launching intent to carry extras that include a str string.
			String str = getIntent().getExtras().getString("str");
			text.setText(PersianReshape.reshape(str));
		} else {
			DEMOO dd = new DEMOO(this);
			// Dismissing the dialog ends this activity, so in this path the screen closes along
			// with it.
			dd.setOnDismissListener(new DialogInterface.OnDismissListener() {

				@Override
				public void onDismiss(DialogInterface arg0) {
					finish();

				}
			});
			dd.show();
			Window window = dd.getWindow();
			if (window != null) {
				// Sized after show(): the width fills the screen and the height fits the content.
				window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
						WindowManager.LayoutParams.WRAP_CONTENT);
			}
		}

		anim = (TextView) findViewById(R.id.anim);
		tt = (TextView) findViewById(R.id.activity_titile);
		cb = (CheckBox) findViewById(R.id.star);

		// Runs after the body text is set; it hides the star and the share button, whose listeners
		// were attached above.
		ProCheck();
		
		Button btnhome = (Button) findViewById(R.id.btnhome);
		btnhome.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), MainActivity.class);
				// CLEAR_TOP removes the activities above an existing MainActivity in the task, and
				// finish() also removes this screen.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			}
		});
		
		
		final ImageView btup = (ImageView) findViewById(R.id.up);
		final ScrollView sv = (ScrollView) findViewById(R.id.scrollView1);
		
		
		btup.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Squeezes the arrow to half height and back over 500 ms as feedback while the
				// scroll view jumps to its top.
				ObjectAnimator animator2 = ObjectAnimator.ofFloat(btup,
						"scaleY", new float[] { 1, 0.5f, 1 });

				animator2.setDuration(500);
				animator2.start();
				sv.scrollTo(0, 0);

			}
		});

	}

	private void ProCheck() {
		View layout = findViewById(R.id.RelativeLayout00);
		CheckBox starImage = (CheckBox) findViewById(R.id.star);
		Button shareImage = (Button) findViewById(R.id.share);

		// All three views are hidden unconditionally each time this runs.
		layout.setVisibility(View.GONE);
		starImage.setVisibility(View.GONE);
		shareImage.setVisibility(View.GONE);
		ImageView sun = (ImageView) findViewById(R.id.sun);
		sun.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Spins the sun one full turn in 800 ms on every tap, whatever the brightness
				// step.
				ObjectAnimator animator1 = ObjectAnimator.ofFloat(sun,
						"rotation", new float[] { 0, 360 });

				animator1.setDuration(800);
				animator1.start();
				// cycles the window brightness: full -> half -> dim
				if (lamps == 1) {
					lamps = 2;
					WindowManager.LayoutParams lp = getWindow().getAttributes();
					lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
					// The attributes must be set back on the window for the change to apply; the
					// override affects only this window.
					getWindow().setAttributes(lp);
				} else if (lamps == 2) {
					lamps = 3;
					WindowManager.LayoutParams lp = getWindow().getAttributes();
					// Values between 0 and 1 set the brightness override, so 0.5f is half and 0.1f
					// is near dark; repeated taps go full, half, dim, then full again.
					lp.screenBrightness = 0.5f;
					getWindow().setAttributes(lp);
				} else if (lamps == 3) {
					lamps = 1;
					WindowManager.LayoutParams lp = getWindow().getAttributes();
					lp.screenBrightness = 0.1f;
					getWindow().setAttributes(lp);
				}

			}
		});
	}
}
