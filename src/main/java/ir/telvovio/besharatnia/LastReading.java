/*
 * Shows the last-read title saved under "LastData" in the private "settings" preferences, in the
 * bundled byekan font. A fixed fallback text appears when nothing has been saved. onClick finishes
 * the activity when the clicked view has the id back.
 */
package ir.telvovio.besharatnia;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import ir.daldara.montahiolamal2.R;

import java.util.List;

public class LastReading extends Activity implements View.OnClickListener {

	public static String dolmeNum = "dolmeNum";
	private List<Contact> list;
	public static String filename = "settings";

	View back;
	TextView backtxt;
	TextView main;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.last_reading);
		setParameter();
	}

	private void setParameter() {


		try {
			Typeface fontog = Typeface.createFromAsset(getAssets(),
					"font/byekan.TTF");

			// The text view id is taken from co.ronash.pushe.R, not from the app's own R class.
			main = (TextView) findViewById(co.ronash.pushe.R.id.text);


			SharedPreferences pref = getSharedPreferences("settings",
					Context.MODE_PRIVATE);
			
			// The second argument is the text shown when no "LastData" value exists.
			String lastTitle = pref.getString("LastData", "\u0645\u0648\u0631\u06cc \u06cc\u0627\u0641\u062a \u0646\u0634\u062f !");
			main.setText(lastTitle);
		
		main.setTypeface(fontog);

		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {

		case R.id.back:
			finish();
			break;

		}
	}

}
