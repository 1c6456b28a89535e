/*
 * Screen opened from the notification that shows one randomly chosen title with its matching icon
 * and animates both. onCreate picks an index newrnd, uses it for the titles string array and the
 * icons array, starts three animations, and makes the title clickable to open a DialogAbout built
 * with the same index. Leaving with back plays a custom exit transition.
 */
package ir.telvovio.besharatnia;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import ir.daldara.montahiolamal2.R;

import java.util.List;
import java.util.Random;

public class NotifiApp extends Activity implements Animation.AnimationListener {
    int D = 0;
    TextView tv;
    /**
     * Index shared by the title text, the icon and the dialog opened on click; it stays 0 until
     * onCreate picks one.
     */
    int newrnd = 0;
    TextView anim, tt;
    Animation animBounce, performAnimation, performAnimation2;
    ImageView androidImageView;
    View ic;
    Typeface typeface;
    private List<Contact> list;
    SharedPreferences prefs;

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity, and overridePendingTransition must come after
        // finish to replace the default exit animation.
        super.onBackPressed();
        overridePendingTransition(R.anim.zoom_enter, R.anim.activity_open_exit);
    }

    /**
     * SuppressLint only silences lint warnings about API levels in this method; it changes nothing
     * at run time.
     */
    @Override
    @SuppressLint("NewApi")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, otherwise the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.notifiapp);

        // animnotifi drives the icon and animnotifii the title; both load with this activity, the
        // bounce with the application context.
        performAnimation = AnimationUtils.loadAnimation(this, R.anim.animnotifi);
        // A repeat count of 6 plays the icon animation 7 times in total; the title animation with
        // 100 repeats runs 101 times.
        performAnimation.setRepeatCount(6);
        performAnimation2 = AnimationUtils.loadAnimation(this, R.anim.animnotifii);
        performAnimation2.setRepeatCount(100);
        animBounce = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
        // The activity listens for the bounce animation, though its start, repeat and end
        // callbacks do nothing.
        animBounce.setAnimationListener(this);

        anim = (TextView) findViewById(R.id.animm);
        // An exception while reading or indexing titles is swallowed: the title keeps its layout
        // text while newrnd, already drawn, still selects the icon below.
        try {

            String[] titles = getResources().getStringArray(R.array.titles);
            Random r = new Random();

            // 162 matches the number of icons in the array below
            newrnd = r.nextInt(162);
            System.out.println("sss" + newrnd);
            // nextInt(162) gives 0 to 161; a draw of 161 needs titles to hold 162 entries, else
            // the indexing throws into the catch below.
            anim.setText(titles[newrnd]);
        } catch (Exception e) {
        }
        ImageView icc = (ImageView) findViewById(R.id.icocc);
        // Icons are listed by position so that icons[n] goes with titles[n]; the array must hold
        // at least 162 entries for every draw to be in range.
        int icons[] = {R.drawable.lanterr,R.drawable.loghatmoein,R.drawable.unfolloww,R.drawable.jetbrowserr,R.drawable.romann,R.drawable.caferomann,
                R.drawable.pakhsh_zendee,R.drawable.telegramm,R.drawable.nodbehh,R.drawable.salavate_khasee,R.drawable.doaahdd,R.drawable.sherakk,
                R.drawable.ziarat_ashooraa,R.drawable.dlinstaa, R.drawable.dicfa2enn,R.drawable.arameshsabzz,
                R.drawable.flaplock,
                R.drawable.qurankarimm,R.drawable.zarbolmasalhayequranii,R.drawable.mafatihh,
                R.drawable.filterscreenn,R.drawable.payamakquranii,R.drawable.plucklock,
                R.drawable.taghvimm,R.drawable.sokhananbozorgann,R.drawable.keykshirinii,R.drawable.kamikhandee,R.drawable.apkmanagerr,
                R.drawable.ghazaheye_daryaeii,
                R.drawable.gosh_halgh_binii,R.drawable.ghazaheyeforiee,R.drawable.qurann,R.drawable.dastyar_nett,
                R.drawable.old_phone_dialerr,R.drawable.oldphone_screenlockk,R.drawable.noor_browserr,R.drawable.wallpaperr,R.drawable.gallery_app_lockk,
                R.drawable.rsss,
                R.drawable.hamrahe_mann,R.drawable.torchh,R.drawable.widgetclockk,R.drawable.apphistoree,R.drawable.filemanagerr,
                R.drawable.elanlockk,
                R.drawable.battery,R.drawable.dastyarcopy,R.drawable.widgetlockk,R.drawable.ramboosterr,R.drawable.ugaa,
                R.drawable.gameahkamm,R.drawable.ezterabb,R.drawable.filmm,R.drawable.bazigarzann,R.drawable.bazigarmardd,
                R.drawable.mohitzendegimann,
                R.drawable.ravanshenasikodakann,R.drawable.moudshenasii,R.drawable.saladtorshisoss,R.drawable.hesadatt,R.drawable.dezamann,
                R.drawable.smsmahdavii,R.drawable.ravabet_fardii,R.drawable.dtalerzhii,R.drawable.dulabii,
                R.drawable.bimarihayeghodadii,
                R.drawable.giyahan_darooeii,R.drawable.bofuni,R.drawable.mavadmoghazii,R.drawable.anatomii,R.drawable.quransezabanee,
                R.drawable.bimarihayeghodadii,R.drawable.charbihaa,R.drawable.chashmm,R.drawable.maherajabb,R.drawable.shabarezoohaa,
                R.drawable.dastgahgovareshh,
                R.drawable.etemadbenafss,R.drawable.diabett,R.drawable.kasbokarr,R.drawable.adatharaftarhaa,R.drawable.modarastegii,
                R.drawable.taabirkhaabb,
                R.drawable.bardarii,R.drawable.shakhsiatt,R.drawable.ghessehaa,R.drawable.safarr,R.drawable.quranayebeayee,
                R.drawable.zekrshomarr,
                R.drawable.maghzasabb,R.drawable.darshayekotahh,R.drawable.smsnourozz,R.drawable.alakii,R.drawable.vitaminhaa,
                R.drawable.ayatalkorsii,
                R.drawable.totiyayedidegann,R.drawable.khorakihaa,R.drawable.saratann,R.drawable.masrafdaroo,R.drawable.afsordegii,
                R.drawable.zangpishh,
                R.drawable.zangkhorr,R.drawable.dahandandann,R.drawable.toheedmafzal,R.drawable.majmaalbayann,
                R.drawable.metafizikmediteyshenn,
                R.drawable.razhayejavanii,R.drawable.khabb,R.drawable.hamechizghalbb,R.drawable.afzayeshghadd,R.drawable.almizann,
                R.drawable.dpezeshkii,
                R.drawable.feyzalalamm,R.drawable.sabkzendegii,R.drawable.mafahimquranii,R.drawable.sargarmi,R.drawable.maharathaye_zendegi,
                R.drawable.soalattafsirr,
                R.drawable.khasaess,R.drawable.aeinhamsardarii,R.drawable.rszz,R.drawable.moshaverekhh,R.drawable.moharamm,
                R.drawable.ravanshenasizz,
                R.drawable.hekayatt,R.drawable.savabb,R.drawable.bimarihaa,R.drawable.haghalyaghinn,R.drawable.azelmbedanimm,
                R.drawable.daroapp,  R.drawable.tarikhislamm, R.drawable.merajalsaadee,R.drawable.rezhimvataghziee,R.drawable.elmii,
                R.drawable.erfann,
                R.drawable.olumquranii, R.drawable.khanedarii, R.drawable.moopostt,
                R.drawable.gomomii, R.drawable.mshoghli, R.drawable.ahkam,
                R.drawable.gqurani, R.drawable.maharathaye_zendegi, R.drawable.ezdevajvakhanevade,
                R.drawable.gmazhabi, R.drawable.bekhanid_bedanid, R.drawable.metafizik, R.drawable.mahdaviat,
                R.drawable.eynalhayat, R.drawable.montahiolamal, R.drawable.hayatolqolub,
                R.drawable.tanasobandam, R.drawable.ezdevaj, R.drawable.heliyatolmotaghin,
                R.drawable.moad, R.drawable.drhamrah, R.drawable.forough,
                R.drawable.manav, R.drawable.olama, R.drawable.tafsir, R.drawable.adiyeezkarr,R.drawable.akarbordii};
        icc.setImageResource(icons[newrnd]);
        // This local ic hides the field of the same name, which remains unset.
        View ic = findViewById(R.id.llaa);

        icc.startAnimation(performAnimation);
        anim.startAnimation(performAnimation2);
        // Visibility is set before the bounce starts so the container is shown while it animates.
        ic.setVisibility(View.VISIBLE);
        ic.startAnimation(animBounce);

        anim.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The dialog receives the index chosen above, the same one used for the title and
                // icon now on screen.
                DialogAbout dialogAbout = new DialogAbout(NotifiApp.this, newrnd);
                dialogAbout.show();
            }
        });
    }


    /**
     * No work is done when the bounce ends; these listener methods exist only to satisfy
     * Animation.AnimationListener.
     */
    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
