/*
 * Lets the user pick how Persian text is drawn by showing one sample phrase in four forms on four
 * radio buttons: plain, reshaped, reversed and browser-style. Checking any button stores its
 * index, 0 to 3, under the "Farsi" key in the default shared preferences. It commits the value and
 * then returns to MainActivity. The back button makes the same return without saving anything.
 */
package ir.telvovio.besharatnia;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import ir.daldara.montahiolamal2.R;

public class FarsiHelper extends Activity {

	Typeface typeface;
	RadioButton plainRadio;
	RadioButton reshapeRadio;
	RadioButton reverseRadio;
	RadioButton browserRadio;
	/**
	 * Preference key for the chosen mode: 0 plain, 1 reshape, 2 reverse, 3 browser, matching the
	 * four listeners below.
	 */
	private static String Farsi = "Farsi";

	@Override
	public void onBackPressed() {
		FinishThis();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.farsi_helper);

		typeface = Typeface.createFromAsset(getAssets(), "font/byekan.TTF");

		plainRadio = (RadioButton) findViewById(R.id.radioButton0);
		reshapeRadio = (RadioButton) findViewById(R.id.radioButton1);
		reverseRadio = (RadioButton) findViewById(R.id.radioButton2);
		browserRadio = (RadioButton) findViewById(R.id.radioButton3);

		plainRadio.setTypeface(typeface);
		reshapeRadio.setTypeface(typeface);
		reverseRadio.setTypeface(typeface);
		browserRadio.setTypeface(typeface);

		// the same sample text in each rendering mode, so the user picks the one that looks right
		final String example = "\u0631\u0648\u06cc \u0645\u062a\u0646 \u0635\u062d\u06cc\u062d \u06a9\u0644\u06cc\u06a9 \u06a9\u0646\u06cc\u062f";

		plainRadio.setText(example);
		reshapeRadio.setText(PersianReshape.reshape(example));
		reverseRadio.setText(PersianReshape.reshape_reverse(example));
		browserRadio.setText(PersianReshape.reshape_browser(example));

		final SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		// One editor is shared by all four listeners, and commit writes synchronously, so the
		// choice is stored before the activity finishes.
		final SharedPreferences.Editor e = prefs.edit();

		plainRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// isChecked is ignored, so any change in this button's checked state saves index 0
				// and leaves the screen.
				e.putInt(Farsi, 0);
				e.commit();
				FinishThis();
			}
		});

		reshapeRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				e.putInt(Farsi, 1);
				e.commit();
				FinishThis();
			}
		});

		reverseRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				e.putInt(Farsi, 2);
				e.commit();
				FinishThis();
			}
		});

		browserRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				e.putInt(Farsi, 3);
				e.commit();
				FinishThis();
			}
		});

	}

	/**
	 * Returns to MainActivity; FLAG_ACTIVITY_CLEAR_TOP means that if MainActivity is already in
	 * the task, the activities above it are cleared instead of a new copy being stacked on top.
	 */
	private void FinishThis() {
		Intent i = new Intent(getApplicationContext(), MainActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		finish();
		startActivity(i);
	}
}
