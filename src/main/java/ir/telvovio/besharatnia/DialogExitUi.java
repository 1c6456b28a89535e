/*
 * Activity laid out as an exit prompt that confirms leaving, links to a rating page and suggests
 * one randomly chosen app. onCreate wires the buttons, schedules a one-off wobble of the star row,
 * starts three view animations, and picks a random index that selects both a title from the titles
 * array and an icon from a table ordered like DialogAbout's. The index is kept in newrnd, so
 * tapping the suggested title opens DialogAbout for the same app. Yes closes this activity and
 * those below it with the same affinity, while no and back close only this screen with a drop-out
 * transition.
 */
package ir.telvovio.besharatnia;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.ObjectAnimator;

import ir.daldara.montahiolamal2.R;

import java.util.Random;

public class DialogExitUi extends Activity implements Animation.AnimationListener {
    @Override
    @SuppressLint("NewApi")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_exit);

        Button yes, no, nazar;
        yes = (Button) findViewById(R.id.yes);
        no = (Button) findViewById(R.id.no);
        nazar = (Button) findViewById(R.id.nazar);
        // Created on the UI thread, so posted runnables run there, which the animator on starr
        // needs.
        Handler mHandler = new Handler();

        // Declared final so the posted runnable can capture it.
        final LinearLayout starr = (LinearLayout) findViewById(R.id.star);
        int i = 1;
        // wobble the star layout after a short delay
        while (i < 2) {

            // With i starting at 1 and the condition i < 2, the body runs once and posts a single
            // runnable delayed 1 * 1300 = 1300 ms.
            mHandler.postDelayed(new Runnable() {
                public
                @SuppressLint("NewApi")
                @TargetApi(Build.VERSION_CODES.HONEYCOMB)
                void run() {
                    // The rotation keyframes in degrees swing 10 each way, then 6, then 3, and
                    // settle at 0 over 1200 ms, so the wobble ends back at rest.
                    ObjectAnimator animation = ObjectAnimator.ofFloat(starr, "rotation", 0f, 10f, -10f, 6f, -6f, 3f, -3f, 0f);
                    animation.setDuration(1200);
                    animation.start();

                }
            }, i * 1300);
            i++;


        }

        TextView rateText = (TextView) findViewById(R.id.txt_dialoge);
        rateText.setText(PersianReshape.reshape("نظربه برنامه فراموش نشه(اینجا)"));

        rateText.setTypeface(typeface);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // finishAffinity closes this activity and every activity below it in the task that
                // shares its affinity, so the app's screens go away, not just this prompt.
                finishAffinity();
                overridePendingTransition(R.anim.enter_to_down, R.anim.enter_to_down);


            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this prompt closes; the screen below it in the stack shows again, using the
                // drop-in and drop-out animations.
                finish();
                overridePendingTransition(R.anim.enter_dropin, R.anim.exit_dropout);

            }
        });

        rateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens a fixed store page through ACTION_VIEW; startActivity throws if no app can
                // handle it.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://apps.example/?p=229")));


            }
        });


        performAnimation = AnimationUtils.loadAnimation(this, R.anim.animnotifi);
        // A repeat count of 6 plays the icon animation 7 times in all, while 100 repeats keep the
        // title animation going for 101 runs.
        performAnimation.setRepeatCount(6);
        performAnimation2 = AnimationUtils.loadAnimation(this, R.anim.animnotifii);
        performAnimation2.setRepeatCount(100);
        animBounce = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
        animBounce.setAnimationListener(this);


        appTitle =(TextView)findViewById(R.id.animm);
        // pick a random app to suggest
        try {
            // If getStringArray throws, the catch below swallows it and newrnd keeps its field
            // default of 0, so the icon lookup further down still uses index 0.
            String title[] = getResources().getStringArray(R.array.titles);
            Random rnd = new Random();

            // nextInt(162) yields 0..161, so titles and the icon table each need at least 162
            // entries.
            newrnd = rnd.nextInt(162);
            // Prints the chosen index to standard output, which Android sends to logcat.
            System.out.println("sss" + newrnd);
        appTitle.setText(title[newrnd]);
        }catch (Exception e){}


        ImageView androidImageView = (ImageView)findViewById(R.id.icocc);
        int[] img = new int[]{R.drawable.lanterr,R.drawable.loghatmoein,R.drawable.unfolloww,R.drawable.jetbrowserr,R.drawable.romann,R.drawable.caferomann,
                R.drawable.pakhsh_zendee,R.drawable.telegramm,R.drawable.nodbehh,R.drawable.salavate_khasee,R.drawable.doaahdd,R.drawable.sherakk,R.drawable.ziarat_ashooraa,
                R.drawable.dlinstaa,R.drawable.dicfa2enn,R.drawable.arameshsabzz,R.drawable.flaplock,R.drawable.qurankarimm,R.drawable.zarbolmasalhayequranii,R.drawable.mafatihh,
                R.drawable.filterscreenn,R.drawable.payamakquranii,R.drawable.plucklock,R.drawable.taghvimm,R.drawable.sokhananbozorgann,R.drawable.keykshirinii,R.drawable.kamikhandee,
                R.drawable.apkmanagerr,R.drawable.ghazaheye_daryaeii,R.drawable.gosh_halgh_binii,R.drawable.ghazaheyeforiee,R.drawable.qurann,R.drawable.dastyar_nett,R.drawable.old_phone_dialerr,
                R.drawable.oldphone_screenlockk,R.drawable.noor_browserr,R.drawable.wallpaperr,R.drawable.gallery_app_lockk,R.drawable.rsss,R.drawable.hamrahe_mann,R.drawable.torchh,R.drawable.widgetclockk,
                R.drawable.apphistoree,R.drawable.filemanagerr,R.drawable.elanlockk,R.drawable.battery,R.drawable.dastyarcopy,R.drawable.widgetlockk,R.drawable.ramboosterr,R.drawable.ugaa,
                R.drawable.gameahkamm,R.drawable.ezterabb,R.drawable.filmm,R.drawable.bazigarzann,R.drawable.bazigarmardd,R.drawable.mohitzendegimann,R.drawable.ravanshenasikodakann,
                R.drawable.moudshenasii,R.drawable.saladtorshisoss,R.drawable.hesadatt,R.drawable.dezamann,R.drawable.smsmahdavii,R.drawable.ravabet_fardii,R.drawable.dtalerzhii,R.drawable.dulabii,
                R.drawable.bimarihayeghodadii,R.drawable.giyahan_darooeii,R.drawable.bofuni,R.drawable.mavadmoghazii,R.drawable.anatomii,R.drawable.quransezabanee,R.drawable.bimarihayeghodadii,
                R.drawable.charbihaa,R.drawable.chashmm, R.drawable.maherajabb,R.drawable.shabarezoohaa,R.drawable.dastgahgovareshh,R.drawable.etemadbenafss,R.drawable.diabett,R.drawable.kasbokarr,
                R.drawable.adatharaftarhaa,R.drawable.modarastegii,R.drawable.taabirkhaabb,R.drawable.bardarii   ,R.drawable.shakhsiatt,R.drawable.ghessehaa,R.drawable.safarr,R.drawable.quranayebeayee,
                R.drawable.zekrshomarr   ,R.drawable.maghzasabb,R.drawable.darshayekotahh,   R.drawable.smsnourozz,R.drawable.alakii,R.drawable.vitaminhaa,R.drawable.ayatalkorsii,R.drawable.totiyayedidegann,
                R.drawable.khorakihaa  ,R.drawable.saratann,R.drawable.masrafdaroo  ,R.drawable.afsordegii,   R.drawable.zangpishh,R.drawable.zangkhorr,R.drawable.dahandandann,
                R.drawable.toheedmafzal,R.drawable.majmaalbayann,R.drawable.metafizikmediteyshenn,R.drawable.     razhayejavanii,R.drawable.khabb,R.drawable.hamechizghalbb,
                R.drawable.afzayeshghadd,R.drawable.almizann,R.drawable.dpezeshkii,R.drawable.feyzalalamm  , R.drawable.sabkzendegii,R.drawable.mafahimquranii     ,
                R.drawable.sargarmi,R.drawable.maharathaye_zendegi, R.drawable.soalattafsirr  ,R.drawable.khasaess,R.drawable.aeinhamsardarii,R.drawable.rszz,
                R.drawable.moshaverekhh  ,R.drawable.moharamm, R.drawable.ravanshenasizz  ,R.drawable.hekayatt,R.drawable.savabb,R.drawable.bimarihaa ,
                R.drawable.haghalyaghinn  , R.drawable.azelmbedanimm  , R.drawable.daroapp, R.drawable.tarikhislamm, R.drawable.merajalsaadee  , R.drawable.rezhimvataghziee,
                R.drawable.elmii, R.drawable.erfann, R.drawable.olumquranii    , R.drawable.khanedarii,R.drawable.moopostt, R.drawable.gomomii, R.drawable.mshoghli,
                R.drawable.ahkam, R.drawable.gqurani, R.drawable.maharathaye_zendegi   , R.drawable.ezdevajvakhanevade, R.drawable.gmazhabi, R.drawable.bekhanid_bedanid,
                R.drawable.metafizik,R.drawable.mahdaviat,R.drawable.eynalhayat,R.drawable.montahiolamal,R.drawable.hayatolqolub, R.drawable.tanasobandam  , R.drawable.ezdevaj,
                R.drawable.heliyatolmotaghin  ,R.drawable.moad,R.drawable.drhamrah, R.drawable.forough ,R.drawable.manav  ,R.drawable.olama ,R.drawable.tafsir  ,R.drawable.adiyeezkarr,
                R.drawable.akarbordii
        };
        // Uses the same newrnd as the title, so the icon and title name the same app only while
        // this table and the titles array keep one order.
        androidImageView.setImageResource(img[newrnd]);
        ic=findViewById(R.id.llaa);


        androidImageView.startAnimation(performAnimation);
        appTitle.startAnimation(performAnimation2);

        // Made visible before the bounce starts, so the animation is seen on a shown view.
        ic.setVisibility(View.VISIBLE);
        ic.startAnimation(animBounce);


        appTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                        // Passes newrnd so that DialogAbout reads the links, titles, summaries and
                        // icon at the index shown here; the dialog is bound to this activity.
                        new DialogAbout(DialogExitUi.this, newrnd).show();




            }
        });

    }

    /**
     * Written in onCreate and read later by the title click listener; the field default 0 applies
     * if the random pick never happens.
     */
    int  newrnd ;
    Animation animBounce;
    View ic;
    public LinearLayout llaa;
    Animation performAnimation;
    Animation performAnimation2;
    SharedPreferences prefs;
    TextView appTitle ;
    Typeface typeface;


    int D = 0;


    /**
     * Launches the home screen as a new task and then finishes only this activity, leaving the
     * rest of the app's stack in place, unlike the yes button's finishAffinity.
     */
    public void quit() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }


    @Override
    public void onBackPressed() {


        // Back behaves like the no button: it closes just this prompt with the same transition
        // instead of the default one.
        finish();
        overridePendingTransition(R.anim.enter_dropin, R.anim.exit_dropout);
    }


    /**
     * These three AnimationListener callbacks do nothing; implementing them is what lets this
     * activity be passed to animBounce.setAnimationListener.
     */
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }



}
