/*
 * Provides a title-less dialog whose texts are set through PersianReshape.reshape and drawn with a
 * font chosen in the default shared preferences. A click on its button starts CyteTec and then
 * dismisses the dialog.
 */
package ir.telvovio.besharatnia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import ir.daldara.montahiolamal2.R;

import cytetec.CyteTec;

/**
 * Dialog asking the user to buy the full version; its button opens CyteTec with IS_MAIN set to
 * true.
 */
public class CDC extends Dialog implements
        android.view.View.OnClickListener {

    /**
     * The owning activity is used for resources, assets, preferences and starting CyteTec.
     */
    public Activity c;
    public Dialog d;
    public Button com;
    Typeface typeface;
    SharedPreferences prefs;

    public CDC(Activity c) {
        super(c);
        this.c = c;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog);
        com = (Button) findViewById(R.id.comente);
        TextView txt = (TextView) findViewById(R.id.txt_dia);
        TextView txt2 = (TextView) findViewById(R.id.please);
        com.setOnClickListener(this);

        txt2.setText(PersianReshape.reshape("لطفا نسخه کامل را خریداری کنید"));
        txt.setText(PersianReshape.reshape(c.getResources().getString(
                R.string.demo)));
        // getFont has to run before the setTypeface calls below, because it fills the typeface
        // field they use.
        getFont();
        com
                .setText(PersianReshape.reshape("ارتقا به نسخه اصلی"));
        com.setTypeface(typeface);
        txt2.setTypeface(typeface);
        txt.setTypeface(typeface);

    }

    private void getFont() {
        prefs = PreferenceManager.getDefaultSharedPreferences(c
                .getApplicationContext());

        // The "font" preference holds an asset path; when it is absent, the byekan font path is
        // used.
        String fontName = prefs.getString("font", "font/byekan.TTF");
        typeface = Typeface.createFromAsset(c.getAssets(), fontName);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.comente:
                Intent i = new Intent(c.getApplicationContext(), CyteTec.class);
                i.putExtra("IS_MAIN", true);
                c.startActivity(i);
                break;
            default:
                break;
        }
        // dismiss runs after the switch, so the dialog closes whichever registered view is
        // clicked.
        dismiss();
    }
}
