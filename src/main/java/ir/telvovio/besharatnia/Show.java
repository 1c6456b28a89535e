/*
 * Displays one text row from the hotornot database with previous and next stepping inside the id
 * range from the intent. onCreate reads the extras, applies the font and size preferences to both
 * views, wires the buttons and then calls load; load reads the row, marks it read, shows title and
 * text through PersianReshape.fa and saves the title. tag is the state the buttons change before
 * each load.
 */
package ir.telvovio.besharatnia;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import ir.daldara.montahiolamal2.R;

/**
 * Reads one row: extras "tag" (the row id), "min" and "max" (the ids it may step between; 0 and 0
 * allow no stepping) and "zo" (the part). Each row shown is marked read and its title saved as
 * "LastData" in the "settings" preferences for LastReading.
 */
public class Show extends Activity {

	int tag, min, max;
	TextView title, text;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.read);

		Bundle extras = getIntent().getExtras();
		// getInt gives 0 for a missing key, so a launch without min and max yields the range 0..0.
		tag = extras.getInt("tag");
		min = extras.getInt("min");
		max = extras.getInt("max");

		title = (TextView) findViewById(R.id.read_title);
		text = (TextView) findViewById(R.id.read_text);

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		// font holds an asset path; the default is used when the preference was never set.
		Typeface tf = Typeface.createFromAsset(getAssets(), prefs.getString("font", "font/byekan.TTF"));
		title.setTypeface(tf);
		text.setTypeface(tf);
		// size is stored as a string, e.g. "2" gives 18; any other value keeps the layout's own
		// size.
		switch (Integer.parseInt(prefs.getString("size", "1"))) {
		case 1:
			text.setTextSize(15);
			break;
		case 2:
			text.setTextSize(18);
			break;
		case 3:
			text.setTextSize(21);
			break;
		}

		Button prev = (Button) findViewById(R.id.read_prev);
		Button next = (Button) findViewById(R.id.read_next);
		// Only max is checked: max 0 hides both buttons whatever min is.
		if (max == 0) {
			prev.setVisibility(View.GONE);
			next.setVisibility(View.GONE);
		}
		prev.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Bounds are inclusive: with min 3 and tag 3 the click does nothing and nothing is
				// reloaded.
				if (tag > min) {
					tag--;
					load();
				}
			}
		});
		next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (tag < max) {
					tag++;
					load();
				}
			}
		});

		load();
	}

	private void load() {
		hotornot db = new hotornot(this);
		db.open();
		// Takes the first row of the result; the database is closed before the views are set.
		Contact row = db.getTEXT(tag).get(0);
		// Marking read happens on every load, including each prev or next step.
		db.updateReadTRUE(tag, 1);
		db.close();

		title.setText(PersianReshape.fa(row.getUserName(), getApplicationContext()));
		text.setText(PersianReshape.fa(row.getTEXT(), getApplicationContext()));

		// commit writes synchronously, so the title is in place as soon as load returns.
		getSharedPreferences("settings", MODE_PRIVATE).edit()
				.putString("LastData", row.getUserName()).commit();
	}
}
