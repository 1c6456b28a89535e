/*
 * Builds the app's home screen: a navigation drawer, a custom action bar with shortcut buttons,
 * and a grid of chapter tiles handed to HomeAdapter from fixed arrays. onCreate also starts two
 * network tasks. JSONAsyncTask downloads a news feed. It keeps only items whose marker file is not
 * yet in the cache directory, writes that marker, and shows the news dialog once it has new items.
 * LatestVersion is started with an update URL. A boolean preference under the key held in ProMODE
 * decides whether the pay button is hidden or wobbled by a timer. Back presses go through
 * FinishThis, which either opens an exit screen or finishes the activity.
 */
package ir.telvovio.besharatnia;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.ParseException;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import co.ronash.pushe.Pushe;

import com.nineoldandroids.animation.ObjectAnimator;

import ir.telvovio.besharatnia.home.HomeAdapter;
import ir.telvovio.besharatnia.home.HomeData;
import ir.daldara.montahiolamal2.R;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cytetec.LatestVersion;

public class MainActivity extends AppCompatActivity {
    /**
     * Key of a boolean in the default shared preferences. onCreate reads it with default false and
     * hides the pay button when it is true. EnableForDeveloper is the method here that writes it.
     */
    public static String ProMODE = "profesional";
    Typeface tf;
    LinearLayout starBtn, appsBtn, aboutBtn;
    LinearLayout Rlayout;
    SharedPreferences prefs;
    View pay;
    // shakes pay for twenty minutes; cancelled in onDestroy
    CountDownTimer countDonwTimer;
    Typeface tft;
    String[] title;
    RecyclerView recyclerView;
    Typeface typeface;
    DrawerLayout mDrawerLayout;
    SharedPreferences data;
    TextView anim;
    /**
     * Filled by JSONAsyncTask on its background thread and read by the news list's click handler
     * by position. actorAdapter is built over this same list, so notifyDataSetChanged in
     * onPostExecute is enough to show the added items.
     */
    ArrayList<Actors> actorsList;
    ActorAdapter actorAdapter;
    Dialog newsDialog;
    protected TextView dialog_text;
    protected Dialog changesDialog;
    HomeAdapter mAdapter;
    View mybutton;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer exists only when pro mode is off, and it is created later on the UI thread, so
        // it can still be null here. Cancelling it stops further ticks from animating a view of a
        // destroyed activity.
        if (countDonwTimer != null) countDonwTimer.cancel();
    }

    @Override
    public void onBackPressed() {
        FinishThis();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Pushe.initialize(this, false);

        Toolbar bar = (Toolbar) findViewById(R.id.main_toolbar);
        setSupportActionBar(bar);

        newsDialog = new Dialog(MainActivity.this);
        newsDialog.setContentView(R.layout.showdia);
        newsDialog.setTitle("پيغام ها...");
        // With cancel disabled, the back key and outside touches leave the news dialog open, so
        // the close button below is the only way to dismiss it.
        newsDialog.setCancelable(false);
        actorsList = new ArrayList<Actors>();

        // onPostExecute runs on the main thread, and that cannot happen before onCreate returns.
        // So actorAdapter and the list wiring below are always in place before the task touches
        // them, even though the task starts first.
        new JSONAsyncTask().execute("http://feed.app-server.example/playstore.json");
        ListView listView = (ListView) newsDialog.findViewById(R.id.list2);

        actorAdapter = new ActorAdapter(getApplicationContext(), R.layout.rowdia, actorsList);
        listView.setAdapter(actorAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // The position indexes actorsList directly, which matches the adapter because the
                // adapter was built over that list. The link opened is the feed entry's "dob"
                // field.
                final Actors items = actorsList.get(position);

                String uri = items.getDob();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(uri));
                startActivity(intent);
            }
        });

        ImageButton button = (ImageButton) newsDialog.findViewById(R.id.btn_close_dialog);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newsDialog.dismiss();
            }
        });

        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        Rlayout = (LinearLayout) findViewById(R.id.lyer);
        // The font asset path comes from preferences with a bundled default. tf is built from it,
        // but the title and HomeAdapter receive tft instead.
        String fontAddress = prefs.getString("font", "font/bnazaninb.TTF");

        tf = Typeface.createFromAsset(getAssets(), fontAddress);
        tft = Typeface.createFromAsset(getAssets(), "font/DroidNaskh-Regular.ttf");

        starBtn = (LinearLayout) findViewById(R.id.star_btn);
        appsBtn = (LinearLayout) findViewById(R.id.apps_btn);
        aboutBtn = (LinearLayout) findViewById(R.id.about_btn);

        NavigationView navView = (NavigationView) findViewById(R.id.nav_view);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        starBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mDrawerLayout.closeDrawers();
                // The star button opens this package's page in a specific store app, and only when
                // that store package is installed. Otherwise it shows a toast and starts nothing.
                if (isBazaarInstalled(MainActivity.this)) {
                    Intent intent = new Intent(Intent.ACTION_EDIT);
                    intent.setData(Uri.parse("http://cafebazaar.ir/app/?id=" + getPackageName()));
                    intent.setPackage("com.farsitel.bazaar");
                    startActivity(intent);
                } else {
                    Toast.makeText(MainActivity.this, R.string.install_cafe_bazzar, Toast.LENGTH_SHORT).show();
                }
            }
        });

        appsBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mDrawerLayout.closeDrawers();
                startActivity(new Intent(getApplicationContext(), AboutActivity.class));
            }
        });


        aboutBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mDrawerLayout.closeDrawers();
                startActivity(new Intent(getApplicationContext(), AboutMa.class));
            }
        });


        // Every branch closes the drawer first, and the listener returns true on every path, so
        // each item is reported as handled.
        navView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.nav_home:
                        mDrawerLayout.closeDrawers();
                        break;
                    case R.id.nav_fav:
                        mDrawerLayout.closeDrawers();

                        startActivity(new Intent(getApplicationContext(), Favorite.class));
                        break;
                    case R.id.nav_last:
                        mDrawerLayout.closeDrawers();

                        // A new dialog is built on each selection and stored in the field. The
                        // dismiss listener reads the field, so it dismisses the most recently
                        // created dialog.
                        changesDialog = new Dialog(MainActivity.this);
                        changesDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        changesDialog.setContentView(R.layout.bottle_dialog);
                        changesDialog.setCanceledOnTouchOutside(false);

                        changesDialog.show();

                        Button bottle_dialog_button = (Button) changesDialog.findViewById(R.id.bottle_dialog_button);
                        dialog_text = (TextView) changesDialog.findViewById(R.id.bottle_dialog_text);
                        dialog_text.setText(R.string.text_taghirat);

                        bottle_dialog_button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                changesDialog.dismiss();
                            }
                        });
                        break;
                    case R.id.nav_search:
                        mDrawerLayout.closeDrawers();

                        startActivity(new Intent(getApplicationContext(), AndroidSQLiteForSearch.class));
                        break;
                    case R.id.nav_proposal:
                        mDrawerLayout.closeDrawers();

                        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                        sharingIntent.setType("text/plain");
                        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "   ");
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.call));
                        startActivity(Intent.createChooser(sharingIntent, PersianReshape.fa("معرفي به دوستان از طريق", getApplicationContext())));
                        break;
                    case R.id.nav_ref:
                        mDrawerLayout.closeDrawers();

                        // Declared final so the anonymous button listener can dismiss this local
                        // dialog.
                        final Dialog dialog = new Dialog(MainActivity.this);

                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.dialog_nokte);

                        dialog.setTitle(PersianReshape.fa(getResources().getString(R.string.manba), getApplicationContext()));
                        TextView textView = (TextView) dialog.findViewById(R.id.textView);
                        TextView title = (TextView) dialog.findViewById(R.id.nokte_title);
                        title.setText(R.string.t_nav_ref);
                        textView.setText(PersianReshape.fa(getResources().getString(R.string.manabe), getApplicationContext()));

                        ImageView img = (ImageView) dialog.findViewById(android.support.design.R.id.image);
                        img.setImageDrawable(getResources().getDrawable(R.drawable.book));

                        Button button = (Button) dialog.findViewById(com.google.android.gms.R.id.button);
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                        break;
                    case R.id.nav_sms:

                        mDrawerLayout.closeDrawers();
                        startActivity(new Intent(getApplicationContext(), SendSMS.class));

                        break;
                    case R.id.nav_setting:
                        mDrawerLayout.closeDrawers();
                        startActivity(new Intent(getApplicationContext(), ApplicationPreference.class));

                        break;
                    case R.id.nav_speech:
                        mDrawerLayout.closeDrawers();

                        startActivity(new Intent(getApplicationContext(), Sokhanan.class));
                        break;
                    case R.id.nav_telegram:
                        mDrawerLayout.closeDrawers();

                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://telegram.me/sample_channel")));

                        break;
                    case R.id.nav_ver:
                        mDrawerLayout.closeDrawers();

                        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                        builder.setTitle("نسخه برنامه:");
                        builder.setMessage("نسخه فعلي نصب شده شما : 6.0");
                        builder.setIcon(R.drawable.tips);

                        // Add an "OK" button to the dialog
                        builder.setNegativeButton(
                                "خب",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });
                        builder.setPositiveButton("بررسي نسخه جديد",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface arg0, int arg1) {
                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://app-site.example/?p=229"));
                                        startActivity(intent);
                                    }
                                });

                        builder.show();

                        break;
                    case R.id.nav_send:
                        mDrawerLayout.closeDrawers();

                        try {
                            // Shares the app's own installed package file as a stream with the
                            // package-archive MIME type. Any exception, such as the package lookup
                            // failing, is logged and the drawer stays closed.
                            ApplicationInfo app = getPackageManager().getApplicationInfo(getPackageName(), 0);
                            File file = new File(app.publicSourceDir);
                            Intent share = new Intent();
                            share.setAction(Intent.ACTION_SEND);
                            share.setType("application/vnd.android.package-archive");
                            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                            startActivity(Intent.createChooser(share, "ارسال برنامه به ...."));
                        } catch (Exception e) {
                            Log.e("ShareApp", e.getMessage());
                        }
                        break;
                    default:
                        mDrawerLayout.closeDrawers();

                        break;
                }
                return true;
            }
        });

        getSupportActionBar().setDisplayShowCustomEnabled(true);


        // Inflated with no parent because it becomes the action bar's custom view at the end of
        // onCreate. The shortcut buttons below are all looked up inside it.
        View v = getLayoutInflater().inflate(R.layout.my_custom_actionbar, null);

        mybutton = v.findViewById(R.id.menu);

        View worksButton = v.findViewById(R.id.works);
        View rssButton = v.findViewById(R.id.rss);
        View appButton = v.findViewById(R.id.app);

        appButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The full 360-degree turn lasts 800 ms and starts together with the NotifiApp
                // activity launch, so the two run side by side.
                ObjectAnimator anim = ObjectAnimator.ofFloat(appButton, "rotation", 0, 360);
                anim.setDuration(800).start();

                startActivity(new Intent(getApplicationContext(), NotifiApp.class));
            }
        });


        worksButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://app-site.example")));
            }
        });

        Handler handler = new Handler();
        // The lookup for R.id.rss starts at rssButton, and a view matches its own id first, so
        // rssLayout is rssButton itself cast to LinearLayout.
        LinearLayout rssLayout = (LinearLayout) rssButton.findViewById(R.id.rss);
        // Queues 49 pulses on the main thread, one every 3000 ms. i runs from 1 to 49, so the
        // first pulse fires at 3 s and the last at 147 s. Each pulse scales X and Y from 1.1 back
        // to 1 over 800 ms.
        for (int i = 1; i < 50; i++) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ObjectAnimator anim = ObjectAnimator.ofFloat(rssLayout, "scaleX", 1.1f, 1.1f, 1f);
                    anim.setDuration(800).start();
                    anim = ObjectAnimator.ofFloat(rssLayout, "scaleY", 1.1f, 1.1f, 1f);
                    anim.setDuration(800).start();
                }
            }, i * 3000);
        }

        rssButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), AboutActivity.class));

            }
        });

        pay = v.findViewById(R.id.pay);
        pay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A new CDC is built on each click, and its window animation style is set before
                // show so the opening uses it.
                CDC cdc = new CDC(MainActivity.this);
                cdc.getWindow().setWindowAnimations(R.style.DialogAnimation);

                cdc.show();
                overridePendingTransition(R.anim.zoom_enter, R.anim.fade_out);
            }
        });


        // The worker thread's only job is to post the timer's creation to the UI thread. The timer
        // therefore runs its callbacks on the main thread. 1200000 ms at a 1000 ms interval gives
        // about 1200 ticks. Each tick rocks the pay button through 0, 10, -10, 6, -6, 3, -3 and
        // back to 0 degrees in one second.
        if (!prefs.getBoolean(ProMODE, false)) {
            Thread t = new Thread() {
                @Override
                public void run() {
                    Looper.prepare();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            countDonwTimer = new CountDownTimer(1200000, 1000) {
                                @Override
                                public void onTick(long l) {
                                    ObjectAnimator anim = ObjectAnimator.ofFloat(pay, "rotation", 0, 10, -10, 6, -6, 3, -3, 0);
                                    anim.setDuration(1000).start();
                                }

                                @Override
                                public void onFinish() {
                                }
                            };
                            countDonwTimer.start();
                        }
                    });
                    // nothing is posted to this thread's own queue: quit it so that loop() returns
                    // and the thread ends
                    Looper.myLooper().quitSafely();
                    Looper.loop();
                }
            };
            t.start();
        } else {
            pay.setVisibility(View.GONE);
        }


        mybutton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // On API 17 and above the drawer is opened from the right edge; on older versions
                // it opens from the left.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    mDrawerLayout.openDrawer(Gravity.RIGHT);
                } else {
                    mDrawerLayout.openDrawer(Gravity.LEFT);
                }

            }
        });

        getSupportActionBar().setCustomView(v);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(false);

        TextView titleView = (TextView) v.findViewById(R.id.action_titile);
        titleView.setText(PersianReshape.fa("منو", getApplicationContext()));

        titleView.setTypeface(tft);

        try {
            // Any exception thrown while constructing or starting the version check is swallowed,
            // so onCreate goes on to build the home grid.
            new LatestVersion(MainActivity.this).execute("http://update.app-server.example/json_9.json");
        } catch (Exception ex) {
        }


        recyclerView = (RecyclerView) findViewById(R.id.home_recyclerView);
        // The four tables are parallel, 6 rows by 3 cells each. The loop takes its row count from
        // titles and reads three cells per row from all four, so they must keep the same shape.
        // For example, row 5 gives Id1=16, Id2=17 and Id3=0.
        int[][] ids = {
                {1, 2, 3}, {4, 5, 6}, {7, 8, 9}, {10, 11, 12}, {13, 14, 15}, {16, 17, 0},
        };

        String[][] titles = {
                {"باب اول", " باب دوم ", " باب سوم"},
                {" باب چهارم", " باب پنجم مقصداول", " باب پنجم مقصددوم"},
                {" مقصدسوم", " مقصدچهارم", " باب ششم"},
                {" باب هفتم", " باب هشتم", " باب نهم"},
                {" باب دهم", " باب یازدهم", " باب دوازدهم"},
                {" باب سیزدهم", " باب چهاردهم", " علاقه مندیها"}
        };

        String[][] colors = {
                {"#8b7158", "#e65d5d", "#2dc0f1"},
                {"#20e057", "#b36fc1", "#f4e449"},
                {"#537698", "#12c05b", "#c50d0e"},
                {"#fdb53f", "#828e9c", "#cc248a"},
                {"#56a090", "#5ed5df", "#399dde"},
                {"#dadfe3", "#1cbd9b", "#8b7158"},
        };
        int[][] images = {
                {R.drawable.yek, R.drawable.doo, R.drawable.se},
                {R.drawable.chahar, R.drawable.panj, R.drawable.shish},
                {R.drawable.haft, R.drawable.hasht, R.drawable.no},
                {R.drawable.da, R.drawable.yazda, R.drawable.davazda},
                {R.drawable.sizda, R.drawable.chaharda, R.drawable.panzda},
                {R.drawable.shanzda, R.drawable.hefda, R.drawable.hejda},
        };


        // A local list of rows, separate from the data field of the same name.
        List<HomeData> data = new ArrayList<>();

        for (int i = 0; i < titles.length; i++) {
            HomeData data1 = new HomeData();
            data1.Id1 = ids[i][0];
            data1.Id2 = ids[i][1];
            data1.Id3 = ids[i][2];

            data1.Title1 = titles[i][0];
            data1.Title2 = titles[i][1];
            data1.Title3 = titles[i][2];

            data1.Color1 = colors[i][0];
            data1.Color2 = colors[i][1];
            data1.Color3 = colors[i][2];

            data1.Image1 = images[i][0];
            data1.Image2 = images[i][1];
            data1.Image3 = images[i][2];


            data.add(data1);
        }
        // HomeAdapter receives the drawer and the tft typeface along with the rows; what it does
        // with them is defined in that class.
        mAdapter = new HomeAdapter(data, mDrawerLayout, tft);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Stores true under ProMODE in the default preferences and "lite" true in the private
     * "settings" file. commit writes synchronously. The next onCreate reads the flag and hides the
     * pay button.
     */
    private void EnableForDeveloper() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(ProMODE, true);
        editor.commit();

        SharedPreferences data = getSharedPreferences("settings", MainActivity.MODE_PRIVATE);
        SharedPreferences.Editor editor1 = data.edit();
        editor1.putBoolean("lite", true);
        editor1.commit();

    }

    /**
     * Reports whether the store package is installed by asking PackageManager for its info. A
     * NameNotFoundException means it is absent, so the stack trace is printed and false is
     * returned.
     */
    public static boolean isBazaarInstalled(Activity activity) {
        PackageManager manager = activity.getPackageManager();
        try {
            manager.getPackageInfo("com.farsitel.bazaar", PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The home item opens the drawer from the START edge. The item is still passed to super,
        // and its result is returned.
        if (id == android.R.id.home) {
            mDrawerLayout.openDrawer(Gravity.START); /*Open Drawer*/
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Marks a news item as seen by opening a FileWriter in append mode and closing it at once.
     * That creates an empty "<name>.txt" in the cache directory if it is missing, without
     * truncating an existing one. A name rejected by cacheFile is skipped silently, and an
     * IOException is only printed.
     */
    public void markNewsSeen(String name) {
        File cacheDir = this.getBaseContext().getCacheDir();
        FileWriter writer;
        try {
            File markFile = cacheFile(cacheDir, name);
            if (markFile == null) {
                return;
            }
            writer = new FileWriter(markFile, true);
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Resolves both paths canonically and accepts the file only if it lies strictly inside the
     * directory. For example, name "n1" gives base/n1.txt and is returned. Name "../n1" resolves
     * to the parent directory, fails the prefix test and returns null. Callers treat null as "do
     * not use".
     */
    private static File cacheFile(File dir, String name) throws IOException {
        File base = dir.getCanonicalFile();
        File file = new File(base, name + ".txt").getCanonicalFile();
        if (!file.getPath().startsWith(base.getPath() + File.separator)) {
            return null;
        }
        return file;
    }

    private void FinishThis() {
        // The ExitMSG preference defaults to true, so without a stored value the exit screen is
        // shown instead of finishing at once.
        boolean askOnExit = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("ExitMSG", true);
        if (askOnExit) {
            startActivity(new Intent(this, DialogExitUi.class));
            overridePendingTransition(R.anim.enter_dropin, R.anim.exit_dropout);
        } else {
            finish();
            overridePendingTransition(R.anim.enter_to_down, R.anim.top_to_down);
        }
    }

    /**
     * Downloads the news feed from the first URL and turns each entry of the "kabar" array into an
     * Actors item. It returns true only after a 200 response is parsed to the end. Any other
     * status, or a caught parse, I/O or JSON error, gives false.
     */
    class JSONAsyncTask extends AsyncTask<String, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();


        }

        @Override
        protected Boolean doInBackground(String... urls) {
            try {

                HttpGet httpGet = new HttpGet(urls[0]);

                HttpClient httpclient = new DefaultHttpClient();
                HttpResponse response = httpclient.execute(httpGet);

                int status = response.getStatusLine().getStatusCode();

                // 200 represents HTTP OK
                if (status == HttpURLConnection.HTTP_OK) {
                    String response1 = EntityUtils.toString(response.getEntity());
                    JSONObject json = new JSONObject(response1);
                    JSONArray ja = json.getJSONArray("kabar");
                    for (int i = 0; i < ja.length(); i++) {
                        // Every entry must have all six string keys. A missing key throws
                        // JSONException, which ends the loop, but items already added stay in
                        // actorsList.
                        JSONObject jo = ja.getJSONObject(i);
                        Actors actors = new Actors();
                        actors.setName(jo.getString("name"));
                        actors.setDescription(jo.getString("description"));
                        actors.setTitel(jo.getString("titel"));
                        actors.setVizhe(jo.getString("vizhe"));
                        actors.setDob(jo.getString("dob"));
                        actors.setImage(jo.getString("image"));

                        // The marker is checked before it is written, so each name is added in
                        // only one run while its marker file remains in the cache. If the same
                        // name appears twice in one feed, the first creates the marker and the
                        // second sees it exists and is skipped.
                        File myFile = cacheFile(getApplicationContext().getCacheDir(), jo.getString("name"));

                        if (myFile != null && !myFile.exists()) {
                            markNewsSeen(jo.getString("name"));
                            actorsList.add(actors);
                        }
                    }

                    // True means the feed was read, even when no new items were added.
                    return true;
                }

            } catch (ParseException e1) {
                e1.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // The adapter is refreshed whatever the result, so items added before an error still
            // reach it. The dialog opens only after a successful read that left at least one item
            // in the list.
            actorAdapter.notifyDataSetChanged();

            if (result) {
                if (actorsList.size() > 0) {
                    newsDialog.show();
                }
            }
        }
    }
}
