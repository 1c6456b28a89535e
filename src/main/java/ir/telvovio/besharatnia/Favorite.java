/*
 * Lists the entries the database helper returns as favorites. It first loads the font preference,
 * makes sure the database file is present, and applies the keep-screen-on preference. The rows are
 * fed to ListAdapterr, which is wrapped in a scale-in animation adapter. If loading fails, which
 * includes an empty list, it shows a toast and finishes. Tapping a row opens Show with that row's
 * id and the ids of the first and last favorites; back returns to MainActivity.
 */
package ir.telvovio.besharatnia;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nhaarman.listviewanimations.swinginadapters.prepared.ScaleInAnimationAdapter;

import ir.daldara.montahiolamal2.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class Favorite extends Activity {

	private ListView listView;
	private ListAdapterr adapter;
	private List<Contact> list;
	/**
	 * MAX and MIN hold the ids of the last and first favorites and are passed to Show as its "max"
	 * and "min" extras.
	 */
	int MAX;
	int MIN;
	int lamps = 1;
	public static String ProMODE = "profesional";
	SharedPreferences prefs;

	Typeface typeface;
	View ViewBack;

	@Override
	public void onBackPressed() {
		FinishThis();
	}

	private void FinishThis() {
		Intent i = new Intent(getApplicationContext(), MainActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		finish();
		startActivity(i);
		// Called right after startActivity and finish, so this enter/exit animation pair applies
		// to the switch back to MainActivity.
		overridePendingTransition(R.anim.enter_scalein, R.anim.enter_dropout);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.show);
		prefs = PreferenceManager.getDefaultSharedPreferences(
				getApplicationContext());

		TextView tv = (TextView) findViewById(R.id.act);

		// getFont reads the "font" preference, so prefs has to be assigned before this call.
		getFont();
		// Runs before the handler is opened for queries, so a missing or undersized database is
		// replaced from the assets first.
		checkDBfile();

		SetKeepScreen();


		adapter = new ListAdapterr(this);
		listView = (ListView) findViewById(R.id.listView);

		hotornot handler = new hotornot(this);

		handler.open();

		try {

			list = handler.getdataFavorite();

			adapter.setData(list);

			ScaleInAnimationAdapter scaleAdapter = new ScaleInAnimationAdapter(
					adapter);
			scaleAdapter.setAbsListView(listView);
			listView.setAdapter(scaleAdapter);
			handler.close();

			// An empty result makes get(0) throw, which the catch below treats as "no favorites".
			// For example, favorites with ids 3, 8 and 12 give MIN 3 and MAX 12.
			MIN = list.get(0).getId();
			MAX = list.get(list.size() - 1).getId();
		} catch (Exception e) {
			// the favorite list is empty
			Toast.makeText(
					getApplicationContext(),
					PersianReshape
							.fa("\u0644\u06cc\u0633\u062a \u0639\u0644\u0627\u0642\u0647 \u0645\u0646\u062f\u06cc \u0647\u0627 \u062e\u0627\u0644\u06cc \u0645\u06cc\u0628\u0627\u0634\u062f\u060c \u0645\u0648\u0631\u062f\u06cc \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u0646\u06a9\u0631\u062f\u0647 \u0627\u06cc\u062f !  ",
									getApplicationContext()),
					Toast.LENGTH_SHORT).show();
			// finish() only requests the close; onCreate keeps running, so the title and the click
			// listener below are still set.
			finish();

		}
		// Adjust Title
		tv.setText(PersianReshape.fa("\u0633\u062a\u0627\u0631\u0647 \u062f\u0627\u0631 \u0647\u0627",
				getApplicationContext()));

		/*
		 * **********************CLICK LIST
		 * ***************************************************
		 */

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				Intent show = new Intent(getApplicationContext(), Show.class);
				// The row's Contact id goes out as "tag", together with the current MIN and MAX.
				show.putExtra("tag", list.get(position).getId());
				show.putExtra("min", MIN);
				show.putExtra("max", MAX);
				startActivity(show);

			}
		});

	}

	private void SetKeepScreen() {
		View v = findViewById(R.id.myrl);
		// The screen stays on only when the "screen" preference is true; it defaults to false.
		if (prefs.getBoolean("screen", false)) {
			v.setKeepScreenOn(true);
		}

	}

	private void getFont() {

		// FONT
		String fontPath = prefs.getString("font", "font/byekan.TTF");
		// Loading Font Face

		typeface = Typeface.createFromAsset(getAssets(), fontPath);

	}

	// copies the bundled database from the assets when the installed one is missing or too small
	private void checkDBfile() {

		// The helper is opened and closed before the file is measured, so the check sees the file
		// as it is after the helper has opened it.
		hotornot handler = new hotornot(this);
		handler.open();
		handler.close();
		final String TAG = "TAG";

		final String DB_NAME = "database.db";
		final String DB_PATH = getDatabasePath(DB_NAME).getParent() + "/";

		String outFileName = DB_PATH + DB_NAME;

		File f = new File(outFileName);

		// File.length returns 0 for a file that does not exist, so a missing database also falls
		// under the 100000-byte threshold.
		long sizeBYTE = f.length();

		if (sizeBYTE < 100000) {
			// Deleting first makes f.exists() false, so the copy below runs; if the delete fails,
			// the exists check skips the copy.
			f.delete();

			try {
				Log.v(TAG, "coppy is begin");
				if (!f.exists()) {
					Log.v(TAG, "if is exist copy it");

					Log.v(TAG, "File Not Exist");

					InputStream in = getAssets().open("database.db");
					OutputStream out = new FileOutputStream(outFileName);
					// Copies 1024 bytes at a time until read returns -1 at the end of the stream.
					byte[] buffer = new byte[1024];
					int length;
					while ((length = in.read(buffer)) > 0) {
						out.write(buffer, 0, length);
					}
					in.close();
					out.close();
					Log.v(TAG, "close ");

				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				Log.v(TAG, "ioexeption");
				e.printStackTrace();
			}

		}

	}

}
