/*
 * Shows the demo_dialog layout as a full activity with three choices: the pay button launches
 * CyteTec and closes this screen, the close button only finishes it, and the third button shows a
 * Talaei dialog on top while this screen stays open. Captions come from string resources rather
 * than the layout, so all four views must exist in demo_dialog, or findViewById returns null and
 * setText throws.
 */
package ir.telvovio.besharatnia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import ir.daldara.montahiolamal2.R;

import cytetec.CyteTec;

public class DEMO extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.demo_dialog);
        TextView text = (TextView) findViewById(R.id.toast);
        Button btn = (Button) findViewById(R.id.btn_pay);
        Button close = (Button) findViewById(R.id.btn_close);
        Button talai = (Button) findViewById(R.id.btn_talaei);


        text.setText(getResources().getString(R.string.titel_Demoo));
        btn.setText(getResources().getString(R.string.btn_pay));
        close.setText(getResources().getString(R.string.btn_close));
        talai.setText(getResources().getString(R.string.btn_talaei));


        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Unlike DEMOO, no IS_MAIN extra is added here, and finish() then removes this
                // screen so going back from CyteTec does not return to it.
                Intent i = new Intent(v.getContext(), CyteTec.class);
                v.getContext().startActivity(i);
                finish();
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });


        talai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Talaei cdd = new Talaei(DEMO.this);
                cdd.getWindow().setWindowAnimations(R.style.DialogAnimation);
                cdd.show();

                overridePendingTransition(R.anim.zoom_enter, R.anim.fade_out);
            }
        });


    }
}
