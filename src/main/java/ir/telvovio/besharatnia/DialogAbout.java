/*
 * Dialog describing one suggested app, chosen by the index passed at construction. onCreate reads
 * the links, titles and sumuary string arrays and a local icon table at that same index, so each
 * of them must have an entry there or an ArrayIndexOutOfBoundsException ends onCreate. Title,
 * summary and button captions go through PersianReshape.reshape and get the typeface that getFont
 * loads from the font preference. Both buttons share onClick: one opens the app's store page and
 * the other shares its link, and either one then closes the dialog.
 */
package ir.telvovio.besharatnia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import ir.daldara.montahiolamal2.R;

public class DialogAbout extends Dialog implements View.OnClickListener {


    public Activity c;
    public Dialog d;
    public Button com;
    int id; // index of the app shown in this dialog
    /**
     * Filled in onCreate and read again by the share branch of onClick, so onClick relies on
     * onCreate having run first.
     */
    String links[];
    /**
     * View intent for the app's store page; it is built once in onCreate and fired by the comente
     * button.
     */
    Intent nazarint;
    /**
     * Assigned by getFont and null until that runs.
     */
    Typeface typeface;
    SharedPreferences prefs;

    /**
     * The index is not checked here. It is only used in onCreate, where every lookup depends on
     * it; for example, i = 3 reads links[3], titles[3], sumuary[3] and icon table entry 3.
     */
    public DialogAbout(Activity a, int i) {
        super(a);
        this.c = a;
        this.id = i;

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.my_dialog);

        ImageView img = (ImageView) findViewById(R.id.img);

        links = c.getResources().getStringArray(R.array.links);

        // The address is a fixed prefix with links[id] appended as the p query value, unencoded,
        // so each links entry goes into the URL exactly as stored.
        nazarint = new Intent(Intent.ACTION_VIEW, Uri.parse("http://apps.example/?p=" + links[id]));

        String title[] = c.getResources().getStringArray(R.array.titles);



        String summaries[] = c.getResources().getStringArray(R.array.sumuary);
        com=(Button)findViewById(R.id.comente);
        Button share = (Button) findViewById(R.id.share);

        com.setOnClickListener(this);
        share.setOnClickListener(this);



        TextView summaryText = (TextView) findViewById(R.id.txt_dia);
        TextView titleText = (TextView) findViewById(R.id.please);

        titleText.setText(PersianReshape.reshape(title[id]));
        // getFont runs before any of the setTypeface calls below, so typeface is already loaded
        // when they read it.
        getFont();


        summaryText.setText(PersianReshape.reshape(summaries[id]));
        com.setText(PersianReshape.reshape("مشاهده ونصب"));
        com.setTypeface(typeface);

        share.setText(PersianReshape.reshape("اشتراک گزاری"));
        share.setTypeface(typeface);

        titleText.setTypeface(typeface);
        summaryText.setTypeface(typeface);


        // Icon table whose order follows the titles array: position id here must be the same app
        // as titles[id] and links[id]. DialogExitUi builds an identical table and passes its
        // random index here, so an entry that is added or moved must change in both tables and in
        // the string arrays.
        int[] imgss = new int[]{R.drawable.lanterr,R.drawable.loghatmoein,R.drawable.unfolloww,R.drawable.jetbrowserr,R.drawable.romann,R.drawable.caferomann,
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

        // An id past the end of this table throws here, even when the string arrays are long
        // enough.
        img.setImageResource(imgss[id]);



    }


    /**
     * Reads the font preference on each call and falls back to the bundled font/bkamranb.TTF asset
     * when it is unset. createFromAsset throws if the stored name is not found under assets, so
     * the preference must hold an asset-relative path.
     */
    private void getFont() {
        prefs = PreferenceManager.getDefaultSharedPreferences(c.getApplicationContext());

        String fontName = prefs.getString("font", "font/bkamranb.TTF");

        typeface = Typeface.createFromAsset(c.getAssets(), fontName);
    }


    @Override
    public void onClick(View v) {
        // One handler serves both buttons; whichever branch runs, the dismiss after the switch
        // closes the dialog, and the default branch only dismisses.
        switch (v.getId()) {
            case R.id.comente:
                // Fires the intent built in onCreate; if no installed app handles the view action,
                // startActivity throws ActivityNotFoundException.
                c.startActivity(nazarint);
                break;

            case R.id.share:
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "   ");
                // The share text is a fixed line plus the same store address that nazarint opens;
                // for example, index 3 shares the prefix followed by links[3].
                String shareBody = "برنامه را دانلود کن" + "\n" + "http://apps.example/?p=" + links[id];
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                // createChooser makes the system show the app picker every time instead of going
                // straight to a default sharing app.
                c.startActivity(Intent.createChooser(sharingIntent, "  از طریق"));
                break;

            default:
                break;
        }
        dismiss();
    }
}
