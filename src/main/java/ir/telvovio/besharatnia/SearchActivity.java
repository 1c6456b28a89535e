/*
 * Lets the user search stored entries by typed text and open a result in Show, or a DEMOO dialog
 * when the ProMODE flag in the default preferences is not set. onCreate loads the font from
 * preferences, wires up the list and search field, and calls UpdateList, which starts a repeating
 * pulse animation on the search button and attaches the button's search handler; onResume calls
 * UpdateList again. The search handler opens hotornot, fetches matches into list, and feeds them
 * through ListAdapterSearch wrapped in a ScaleInAnimationAdapter. During the search it shows a
 * loading dialog, which its finally block dismisses. The list field is shared between the search
 * handler and both item-click listeners.
 */
package ir.telvovio.besharatnia;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Toast;

import com.nhaarman.listviewanimations.swinginadapters.prepared.ScaleInAnimationAdapter;

import ir.daldara.montahiolamal2.R;

import java.util.List;

public class SearchActivity extends Activity {
    int lamps = 1;
    ListView listView;
    ListAdapterSearch adapter;
    Context c;
    Typeface typeface;
    EditText et;
    hotornot info;
    SharedPreferences prefs;
    ProgressDialog pb;
    LinearLayout ViewBack;
    public static String ProMODE = "profesional";
    List<Contact> list;
    Cursor cursor;
    SimpleCursorAdapter cursorAdapter;
    // pulses the search button; each UpdateList replaces it and onDestroy cancels it
    CountDownTimer countDownTimer;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the pulse so that its ticks no longer animate the button after the activity is
        // gone.
        if (countDownTimer != null) countDownTimer.cancel();
    }

    @Override
    public void onBackPressed() {
        FinishThis();
    }

    private void FinishThis() {
        Intent intent = new Intent(getApplicationContext(),
                MainActivity.class);
        // CLEAR_TOP clears any activities above an existing MainActivity in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        finish();
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // UpdateList also runs from onCreate, so on first start it runs twice; each run cancels
        // the earlier timer before starting a new one and sets the click listener again.
        UpdateList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search);
        getFont();

        info = new hotornot(getApplicationContext());
        adapter = new ListAdapterSearch(getApplicationContext());
        listView = (ListView) findViewById(R.id.list_view);
        // After each search this listener is replaced by the search handler's own, which also
        // checks the ProMODE flag.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,
                                    final int position, long id) {
                Intent intent = new Intent(getApplicationContext(), Show.class);
                intent.putExtra("tag", list.get(position).getId());
                // min and max are both passed as 0, here and in the search handler's listener.
                intent.putExtra("min", 0);
                intent.putExtra("max", 0);
                startActivity(intent);
            }
        });

        et = (EditText) findViewById(R.id.et);
        et.setHint(PersianReshape.fa(
                "جستجو کنید",
                getApplicationContext()));
        et.setTypeface(typeface);
        UpdateList();
        SetKeepScreen();
    }

    private void SetKeepScreen() {
        final View ViewBack = findViewById(R.id.RL);
        prefs = PreferenceManager
                .getDefaultSharedPreferences(getApplicationContext());
        // The "screen" preference defaults to false, so the screen is kept on only when it was set
        // to true.
        if (prefs.getBoolean("screen", false) == true) {
            ViewBack.setKeepScreenOn(true);
        }
    }

    private void UpdateList() {

        final Button okButton = (Button) findViewById(R.id.ok);
        // The worker thread only posts the timer setup to the UI thread, so the CountDownTimer is
        // built there and its ticks run on the main thread.
        Thread mythread = new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (countDownTimer != null) countDownTimer.cancel();
                        // 20 * 60 * 1000 ms is 20 minutes; with a tick every 3000 ms that makes
                        // about 400 pulses of the heart animation on the search button.
                        countDownTimer = new CountDownTimer(20 * 60 * 1000, 3000) {

                            public void onTick(long millisUntilFinished) {
                                Animation myFadeInAnimation = AnimationUtils
                                        .loadAnimation(SearchActivity.this,
                                                R.anim.heart);
                                okButton.startAnimation(myFadeInAnimation);
                            }

                            public void onFinish() {
                            }

                        }.start();
                    }
                });
                // nothing is posted to this thread's own queue: quit it so that loop() returns
                // and the thread ends
                Looper.myLooper().quitSafely();
                Looper.loop();
            }
        };
        mythread.start();

        okButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    // The loading dialog is created first, so the finally block has a pb to
                    // dismiss whether the query succeeds or throws.
                    StartAnimDialog();
                    info.open();
                    // getall_search receives the raw text of the field; the result replaces list,
                    // which both click listeners index by position.
                    list = info.getall_search(et.getText().toString());
                    adapter.setData(list);
                    // Each search wraps the adapter in a new ScaleInAnimationAdapter, which gets
                    // the list view before it becomes the list's adapter.
                    ScaleInAnimationAdapter animAdapter = new ScaleInAnimationAdapter(
                            adapter);
                    animAdapter.setAbsListView(listView);
                    listView.setAdapter(animAdapter);
                    // The database is closed right after the results have been handed to the
                    // adapter.
                    info.close();
                    listView.setOnItemClickListener(new OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent,
                                                View view, int position, long id) {
                            // ProMODE is read from the default preferences, where Pro writes it
                            // after a purchase; without it, tapping a result shows DEMOO instead
                            // of opening Show.
                            if (prefs.getBoolean(ProMODE, false) == true) {
                                Intent intent = new Intent(
                                        getApplicationContext(), Show.class);
                                intent.putExtra("tag", list.get(position)
                                        .getId());
                                intent.putExtra("min", 0);
                                intent.putExtra("max", 0);
                                startActivity(intent);
                            } else {
                                DEMOO c = new DEMOO(SearchActivity.this);
                                c.show();
                            }

                        }
                    });
                } catch (Exception t) {
                    // Any failure of the search is reported as a short toast of the exception
                    // message.
                    Toast.makeText(getApplicationContext(), t.getMessage(),
                            Toast.LENGTH_SHORT).show();
                } finally {
                    pb.dismiss();
                }
            }
        });
    }

    private void getFont() {
        prefs = PreferenceManager
                .getDefaultSharedPreferences(getApplicationContext());
        // The "font" preference holds an asset path and defaults to the bundled byekan font.
        String fontSetting = prefs.getString("font", "font/byekan.TTF");
        typeface = Typeface.createFromAsset(getAssets(), fontSetting);
    }

    private void StartAnimDialog() {
        // The progress dialog's content is replaced with the loading layout and it cannot be
        // cancelled, so it stays until the search handler's finally block dismisses it.
        pb = ProgressDialog.show(this, "", "");
        pb.setContentView(R.layout.loading);
        pb.setCancelable(false);
        ImageView iv = (ImageView) pb.findViewById(R.id.loadimg);
        Animation myFadeInAnimation = AnimationUtils.loadAnimation(
                SearchActivity.this, R.anim.rotate);
        iv.startAnimation(myFadeInAnimation);
    }
}
