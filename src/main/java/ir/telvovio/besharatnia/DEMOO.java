/*
 * Sets fixed Persian captions on the shared demo_dialog layout and sends all three buttons through
 * a single onClick switch on view id. The pay path dismisses the dialog, starts CyteTec with
 * IS_MAIN and finishes the host activity. The talaei path shows a Talaei dialog over the host, and
 * the close path only dismisses.
 */
package ir.telvovio.besharatnia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import ir.daldara.montahiolamal2.R;

import cytetec.CyteTec;

/**
 * Dialog version of the demo notice, reusing the demo_dialog layout, where btn_talaei is a Button.
 */
public class DEMOO extends Dialog implements View.OnClickListener {

    public Activity c;
    public Dialog d;
    public Button yes, no;
    Animation anim;
    public Activity t;



    /**
     * The host activity is kept in c because the pay path needs it both to start CyteTec and to
     * finish the host.
     */
    DEMOO(Activity a) {
        super(a);
        this.c = a;
        t=a;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        anim = AnimationUtils.loadAnimation(c, R.anim.zoom_enter);
        // requestWindowFeature has to come before setContentView; the framework rejects feature
        // requests once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.demo_dialog);
        yes = (Button) findViewById(R.id.btn_pay);
        no = (Button) findViewById(R.id.btn_close);
        Button talaii = (Button) findViewById(R.id.btn_talaei);


        TextView text = (TextView) findViewById(R.id.toast);

        yes.setOnClickListener(this);
        no.setOnClickListener(this);
        talaii.setOnClickListener(this);

        yes.setText("نسخه طلایی");
        no.setText("فعلا نه !");
        text.setText("دسترسی به این قسمت امکان پذیر نیست - لطفا برای دسترسی کامل به تمام مطالب برنامه را به نسخه طلایی ارتقاع دهید");




    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_pay: {
                // Dismissed before the host is finished, so the dialog's window is not left
                // attached to a finishing activity.
                dismiss();

                Intent i = new Intent(c.getApplicationContext(), CyteTec.class);
                // Tells CyteTec it was opened from the main flow; the host activity is finished
                // right after, so back from payment skips it.
                i.putExtra("IS_MAIN", true);
                c.startActivity(i);
                c.finish();


                break;
            }
            case R.id.btn_talaei: {

               // The new dialog is bound to the host activity, and this dialog is not dismissed,
               // so both stay on screen.
               Talaei cdd = new Talaei(c);
                cdd.getWindow().setWindowAnimations(R.style.DialogAnimation);
                cdd.show();


                break;
            }
            case R.id.btn_close: {


                dismiss();



                break;
            }

            default:
                break;
        }
    }
}
