/*
 * Searches a bundled SQLite database as the user types. onCreate first makes sure the on-disk
 * database.db is the asset copy, then wires a collapsible search bar and a TabLayout. Each text
 * change opens hotornot, calls getall with the current text and the tab-chosen mode in
 * searchColumn, and shows the resulting Contact list through ListAdapterSearchDo. The search bar
 * switches between a placeholder state and an input state with animations. The searchEnabled flag,
 * set before each animation starts, tells onAnimationEnd which state to finish in.
 */
package ir.telvovio.besharatnia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ir.daldara.montahiolamal2.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class AndroidSQLiteForSearch extends Activity implements
		View.OnClickListener, Animation.AnimationListener {
	SharedPreferences data;
	public static String file = "settings";
	private ListAdapterSearchDo adapter;

	private List<Contact> list;
	private ListView listView;
	private boolean searchEnabled;
	private EditText searchEdit;
	private ImageView searchIcon;
	private LinearLayout inputContainer;
	private TextView placeHolder;

	SharedPreferences prefs;
	TabLayout tabs;
	public static String ProMODE = "profesional";
	/**
	 * Mode passed to hotornot.getall. Tab 0 sets 3 and tab 1 sets 2; it starts at 3, matching tab
	 * 0, the tab shown selected first.
	 */
	int searchColumn = 3;

	int limit;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// The window feature is requested before setContentView, as the platform requires, and
		// here even before super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.searchdo);
		limit = 25;
		// Runs before any listener is attached, so the first keystroke already queries the checked
		// database file.
		copydatabase();

		tabs = (TabLayout) findViewById(R.id.filter_tabs);

		View searchView = findViewById(R.id.search_bar_in);

		ImageView clearIcon = (ImageView) searchView
				.findViewById(R.id.mt_clear);
		searchIcon = (ImageView) searchView.findViewById(R.id.mt_search);
		ImageView arrowIcon = (ImageView) searchView.findViewById(R.id.mt_arrow);
		searchEdit = (EditText) searchView.findViewById(R.id.mt_editText);
		placeHolder = (TextView) searchView.findViewById(R.id.mt_placeholder);
		inputContainer = (LinearLayout) searchView
				.findViewById(R.id.inputContainer);
		RelativeLayout root = (RelativeLayout) searchView.findViewById(R.id.root);

		arrowIcon.setOnClickListener(this);
		searchIcon.setOnClickListener(this);
		root.setOnClickListener(this);
		clearIcon.setOnClickListener(this);

		Typeface font = Typeface.createFromAsset(getAssets(), "font/bkamranb.TTF");

		searchEdit.setTypeface(font);
		placeHolder.setTypeface(font);


		// Changing tabs only updates searchColumn; the list is not queried again, so a new mode
		// takes effect on the next edit of the search text.
		tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				if (tabs.getSelectedTabPosition()==0){
					searchColumn=3;
					}
				else if (tabs.getSelectedTabPosition()==1){
					searchColumn=2;
				}else if (tabs.getSelectedTabPosition()==2){
					// Tab 2 opens another screen and leaves searchColumn unchanged, so coming back keeps
					// the previous mode.
					startActivity(new Intent(getApplicationContext(), SearchActivity.class));
				}
					}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {

			}
			@Override
			public void onTabReselected(TabLayout.Tab tab) {

			}
		});

		searchEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// listView is assigned only here, so it stays null until the search text first
				// changes.
				listView = (ListView) findViewById(R.id.contentlist);
				
				// A non-empty query builds a fresh adapter and opens and closes its own hotornot
				// connection, so typing "abc" one letter at a time runs three queries. Empty text
				// removes the adapter, leaving the list blank.
				if (!searchEdit.getText().toString().equalsIgnoreCase("")) {
					adapter = new ListAdapterSearchDo(
							AndroidSQLiteForSearch.this);
					listView.setCacheColorHint(Color.TRANSPARENT);
					hotornot database = new hotornot(
							AndroidSQLiteForSearch.this);
					database.open();
					list = database.getall(
							searchEdit.getText().toString(), searchColumn);
					adapter.setData(list);
					listView.setAdapter(adapter);
					database.close();
				} else
					listView.setAdapter(null);

			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mt_search:
		case R.id.root:
			// Taps on the icon or the bar only expand it while it is collapsed, so repeated taps
			// don't restart the expand animation.
			if (!searchEnabled)
				enableSearch();
			break;
		case R.id.mt_clear:
			// Setting empty text fires afterTextChanged, which removes the list adapter.
			searchEdit.setText("");
			break;
		case R.id.mt_arrow:
			disableSearch();
			break;
		case R.id.settoring:
			// Jumps the result list back to its first row.
			listView.setSelection(0);
			break;
		}
	}

	public void disableSearch() {
		// The flag is flipped before animating, because onAnimationEnd reads it to choose which
		// finishing steps to run.
		searchEnabled = false;

		Animation animFadeOut = AnimationUtils.loadAnimation(
				AndroidSQLiteForSearch.this, R.anim.srch_fade_out);
		Animation animFadeIn = AnimationUtils.loadAnimation(
				AndroidSQLiteForSearch.this, R.anim.srch_fade_in_right);

		// Only the fade-out carries the listener, so onAnimationEnd runs once, when the input
		// container has faded out.
		animFadeOut.setAnimationListener(this);

		searchIcon.setVisibility(View.VISIBLE);
		inputContainer.startAnimation(animFadeOut);
		searchIcon.startAnimation(animFadeIn);
		placeHolder.setVisibility(View.VISIBLE);
		placeHolder.startAnimation(animFadeIn);
	}

	public void enableSearch() {
		searchEnabled = true;

		Animation animFadeIn = AnimationUtils.loadAnimation(
				AndroidSQLiteForSearch.this, R.anim.srch_fade_in_left);
		Animation animFadeOut = AnimationUtils.loadAnimation(
				AndroidSQLiteForSearch.this, R.anim.srch_fade_out_left);

		// Only the fade-in carries the listener, so the finishing steps wait until the input
		// container is fully shown.
		animFadeIn.setAnimationListener(this);

		placeHolder.setVisibility(View.GONE);
		inputContainer.setVisibility(View.VISIBLE);
		inputContainer.startAnimation(animFadeIn);
		searchIcon.startAnimation(animFadeOut);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Collapse finish: hide the input, clear its text (which also empties the list through
		// afterTextChanged) and hide the keyboard. getSystemService can return null, hence the
		// check.
		if (!searchEnabled) {
			inputContainer.setVisibility(View.GONE);
			searchEdit.setText("");

			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm != null) {
				imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
			}
		} else {
			// Expand finish: the search icon is hidden only now, after its fade-out has played,
			// and then focus and the keyboard move to the field.
			searchIcon.setVisibility(View.GONE);
			searchEdit.requestFocus();

			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm != null) {
				imm.showSoftInput(searchEdit,
						InputMethodManager.SHOW_IMPLICIT);
			}
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
	
	// Replaces the database file with the bundled asset when the existing one is too small
	private void copydatabase() {
		// hotornot is opened and closed before the file check, so the check sees database.db as it
		// is after hotornot has opened it.
		hotornot database = new hotornot(AndroidSQLiteForSearch.this);
		database.open();

		database.close();

		File file = getDatabasePath("database.db");
		// Nothing is copied when the file is missing; only an existing file under 100000 bytes is
		// replaced. For example, a 20 KB file is deleted and copied again from assets, while a 2
		// MB file is kept.
		if (file.exists()) {
			if (file.length() < 100000) {
				file.delete();

				Log.v("TAG", "File IS DELETE");

				try {

					InputStream fis = getAssets().open("database.db");

					String outFile = getDatabasePath("database.db").getPath();

					OutputStream myOutput = new FileOutputStream(outFile);

					// Copies in 1024-byte chunks; read returns -1 at the end of the stream, which
					// ends the loop.
					byte[] buffer = new byte[1024];
					int length;
					while ((length = fis.read(buffer)) > 0) {
						myOutput.write(buffer, 0, length);
					}

					fis.close();
					myOutput.close();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					Log.v("TAG", "ioexeption");
					e.printStackTrace();
				}
			}
		}
	}

}
