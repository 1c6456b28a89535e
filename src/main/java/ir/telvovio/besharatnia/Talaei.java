/*
 * Builds a title-less dialog with a fixed prompt line, a description string from resources and one
 * button, with both texts reshaped through PersianReshape. Every click handled by its listener
 * dismisses it. getFont reads the font from the "font" preference during onCreate, and it is
 * applied to all three views. The hosting Activity c supplies the resources, assets and
 * application context.
 */
package ir.telvovio.besharatnia;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import ir.daldara.montahiolamal2.R;

@SuppressLint("Instantiatable")
public class Talaei extends Dialog implements android.view.View.OnClickListener {

	public Activity c;
	public Dialog d;
	public Button com;
	Typeface typeface;	SharedPreferences prefs;
	@SuppressLint("Instantiatable")
	public Talaei(Activity a) {
		super(a);
		this.c = a;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or Android rejects the feature request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.custom_dialog);
		com = (Button) findViewById(R.id.comente);
		TextView txt_dia=(TextView)findViewById(R.id.txt_dia);
		TextView please=(TextView)findViewById(R.id.please);
		com.setOnClickListener(this);
		please.setText(PersianReshape.reshape("\u0644\u0637\u0641\u0627 \u0646\u0633\u062e\u0647 \u06a9\u0627\u0645\u0644 \u0631\u0627 \u062e\u0631\u06cc\u062f\u0627\u0631\u06cc \u06a9\u0646\u06cc\u062f"));
		
		
	     txt_dia.setText(PersianReshape.reshape(c.getResources().getString((R.string.tozihat_talaei))));
		// Called before the setTypeface calls below, which need typeface to be set.
		getFont();
		com.setText(PersianReshape.reshape("\u062e\u0628"));
		com.setTypeface(typeface);
		please.setTypeface(typeface);
		txt_dia.setTypeface(typeface);
		
	}
	
	private void getFont() {
		prefs = PreferenceManager.getDefaultSharedPreferences(c.getApplicationContext());
		// Same "font" preference as ShowLIST, but the fallback here is bkamranb rather than
		// byekan.
		String font=prefs.getString("font","font/bkamranb.TTF");
		 typeface=Typeface.createFromAsset(c.getAssets(), font);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.comente:
			dismiss();
			
			break;
		

		default:
			break;
		}
		// Runs for every view id, so any click closes the dialog, including a second dismiss after
		// the comente case.
		dismiss();
	}
}
