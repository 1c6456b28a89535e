/*
 * Runs the app's purchase and activation flow entirely through dialogs. A first dialog lets the
 * user decline or go on to a purchase dialog, which offers buying or activating by email, by
 * mobile number, by device serial, or through the Pro activity. Each network step is an AsyncTask:
 * it shows a progress dialog, posts a form with a fixed appid to a server endpoint, and in
 * onPostExecute picks a toast, a follow-up dialog, ZarinpalActivity or activation by substring
 * matches on the reply. Activation stores the lite flag in the "settings" file and the
 * professional flag in the default preferences, through the static fields data and data1.
 * Dismissing either top-level dialog finishes the activity.
 */
package cytetec;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import ir.telvovio.besharatnia.Pro;
import ir.daldara.montahiolamal2.R;

import java.util.HashMap;
import java.util.Map;

/**
 * The activity never sets a content view. Its only UI is the dialogs built in onCreate and
 * showPayDialog, and those dialogs finish the activity when they are dismissed.
 */
public class CyteTec extends Activity {

    /**
     * Held as a field so the dismiss listener and the decline button can both close this dialog.
     */
    MyDialogPay dialogOne;


    /**
     * Name of the preference file that receives the LiteMODE flag on activation. LiteMODE and
     * ProMODE are the boolean keys; ProMODE is written to the default preferences instead.
     */
    public static String file="settings";
    public static String LiteMODE="lite";
    public static String ProMODE="profesional";
    /**
     * These are static so the static nested task classes can assign them. Each successful
     * activation branch reassigns both before writing.
     */
    static SharedPreferences data;
    static SharedPreferences data1;
    private String deviceid;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        boolean isMain = false;
        // getExtras returns null when the intent carries no extras, so a launch without extras
        // counts as IS_MAIN false.
        if(extras != null) {
            isMain = extras.getBoolean("IS_MAIN", false);
        }

        dialogOne = new MyDialogPay(this);
        dialogOne.setConfig(R.layout.dialog_zarinpal_one, true, true);
        Dialog dialog0=dialogOne.getInstance();

        // Any dismissal of the first dialog, including back, closes it and finishes the activity,
        // so no empty activity is left on screen.
        dialog0.setOnDismissListener(new Dialog.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialogOne.closeDialog();
                CyteTec.this.finish();
            }
        });

        Button btnNowNo=(Button) dialog0.findViewById(R.id.btnNowNo);

        btnNowNo.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogOne.closeDialog();
                CyteTec.this.finish();
            }
        });


        // Going on opens the purchase dialog on top of this one without dismissing it.
        Button btnGetGoldVersion=(Button)dialog0.findViewById(R.id.btnGetGoldVersion);

        btnGetGoldVersion.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPayDialog();
            }
        });
        // When IS_MAIN is true, the first dialog is still built but never shown, so its listeners
        // never fire. The purchase dialog's own dismiss listener then ends the activity.
        if (isMain){
            showPayDialog();
        }else {
            dialogOne.showDialog();
        }


    }

    /**
     * Builds the purchase dialog and wires every button. The views are final so the anonymous
     * listeners can capture them.
     */
    private void showPayDialog(){

        MyDialogPay dialogTwo = new MyDialogPay(this);
        dialogTwo.setConfig(R.layout.dialog_zarinpal_two, true, true);
        final Dialog dialog=dialogTwo.getInstance();

        final LinearLayout layerMail;
        layerMail=(LinearLayout)dialog.findViewById(R.id.layerMail);
        final LinearLayout layerMob;
        layerMob=(LinearLayout)dialog.findViewById(R.id.layerMob);

        final Button btnBuybymobil;
        btnBuybymobil=(Button)dialog.findViewById(R.id.btnBuybymobil);

        final Button btnBuybyemail;
        btnBuybyemail=(Button)dialog.findViewById(R.id.btnBuybyemail);

        final Button btnBuybyserial;
        btnBuybyserial=(Button)dialog.findViewById(R.id.btnBuybyserial);

        final Button btnBuyMail=(Button)dialog.findViewById(R.id.btnBuyMail);
        final Button btnBuyMob=(Button)dialog.findViewById(R.id.btnBuyMob);

        final EditText txtEmail,txtMob;
        txtEmail=(EditText)dialog.findViewById(R.id.txtEmail);
        txtMob=(EditText)dialog.findViewById(R.id.txtMob);
        final TextView timers =(TextView)dialog.findViewById(R.id.timers);
        // The serial path hides both input panels and re-enables both panel toggles. It then needs
        // READ_PHONE_STATE to read the device ID. If the permission is missing, it is requested on
        // API 23 and above, and onRequestPermissionsResult carries on. On older platforms this
        // branch does nothing.
        View.OnClickListener OnjustClick_listener;
        OnjustClick_listener = new View.OnClickListener() {

            public void onClick(View v) {
                layerMail.setVisibility(View.GONE);
                layerMob.setVisibility(View.GONE);
                btnBuybymobil.setEnabled(true);
                btnBuybyemail.setEnabled(true);
                if (ActivityCompat.checkSelfPermission(CyteTec.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT >= 23) {

                        requestPermissions(
                                new String[]{Manifest.permission.READ_PHONE_STATE},
                                112);
                    }
                } else {
                    String perfs = Context.TELEPHONY_SERVICE;
                    TelephonyManager telephonyManager = (TelephonyManager) getSystemService(perfs);
                    String deviceId = telephonyManager.getDeviceId();

                    // Sends action "2" with an empty mobile number, an empty code and the device
                    // ID as the serial.
                    doActivationTaskbymob doActivationTask = new doActivationTaskbymob(CyteTec.this, "", "", "2",deviceId);
                    doActivationTask.execute("1");
                }
            }
        };


        btnBuybyserial.setOnClickListener(OnjustClick_listener );

        // The email and mobile buttons behave like tabs. Each shows its own panel, hides the
        // other, and disables itself while its panel is the one shown.
        btnBuybyemail.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                layerMail.setVisibility(View.VISIBLE);
                layerMob.setVisibility(View.GONE);
                btnBuybyemail.setEnabled(false);
                btnBuybymobil.setEnabled(true);

            }
        });
        btnBuybymobil.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                layerMail.setVisibility(View.GONE);
                layerMob.setVisibility(View.VISIBLE);
                btnBuybyemail.setEnabled(true);
                btnBuybymobil.setEnabled(false);
            }
        });


        // Shows a toast and starts Pro. The purchase dialog stays open behind it.
        Button btnBuyFromBazaar=(Button)dialog.findViewById(R.id.btnBuyFromBazaar);
        btnBuyFromBazaar.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getBaseContext(),"پرداخت ازطریق برنامه بازار", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(CyteTec.this,Pro.class));

            }
        });

        final Button btnEnterActivationCode=(Button)dialog.findViewById(R.id.btnEnterActivationCode);
        btnEnterActivationCode.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The email is read and trimmed when this button is pressed. The checks below each
                // return early and stop the third dialog from opening.
                final  String emailValue=txtEmail.getText().toString().trim();
                if(!PayFunc.checkInternet(getBaseContext())){return;}
                if(!PayFunc.checkEmail(getBaseContext(), emailValue)){return;}

                MyDialogPay dialogThree = new MyDialogPay(CyteTec.this);
                dialogThree.setConfig(R.layout.dialog_zarinpal_three, true, true);
                final Dialog dialogInstanceThree=dialogThree.getInstance();

                Button btnBack=(Button)dialogInstanceThree.findViewById(R.id.btnBack);
                btnBack.setOnClickListener(new Button.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogThree.closeDialog();
                    }
                });
                // Closing the code-entry dialog only closes it. The purchase dialog stays, unlike
                // the other two dialogs, whose dismissal finishes the activity.
                dialogInstanceThree.setOnDismissListener(new Dialog.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        dialogThree.closeDialog();
                    }
                });

                // Opens the help page in whatever app handles ACTION_VIEW for that URI.
                ImageView imgHelp=(ImageView)dialogInstanceThree.findViewById(R.id.help_step_end);
                imgHelp.setOnClickListener(new ImageView.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = "http://pay.example/ask.php";
                        Intent i = new Intent(Intent.ACTION_VIEW);

                        i.setData(Uri.parse(url));

                        startActivity(i);



                    }
                });

                final Button btnActivation=(Button)dialogInstanceThree.findViewById(R.id.btnActivation);
                btnActivation.setOnClickListener(new Button.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Connectivity is checked again because time may pass between opening this
                        // dialog and pressing the button.
                        if(!PayFunc.checkInternet(getBaseContext())){return;}

                        EditText txtActivationCode=(EditText)dialogInstanceThree.findViewById(R.id.txtActivationCode);
                        String ac=txtActivationCode.getText().toString().trim();
                        // An empty or whitespace-only code is refused with a toast before any
                        // request is made.
                        if(ac.equals("")){
                            Toast.makeText(getBaseContext(),"لطفا کد فعال سازی را وارد کنید.", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // Uses the emailValue captured when the dialog opened, so later edits to
                        // the email field do not change what is sent.
                        doActivationTask doActivationTask = new doActivationTask(CyteTec.this,emailValue,ac);
                        doActivationTask.execute("1");
                    }
                });
                dialogThree.showDialog();
            }
        });

        // Checks connectivity and the email, then posts it to the buy endpoint.
        btnBuyMail.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                final  String emailValue=txtEmail.getText().toString().trim();
                    if(!PayFunc.checkInternet(getBaseContext())){return;}
                    if(!PayFunc.checkEmail(getBaseContext(), emailValue)){return;}
                    buyTask buyTask = new buyTask(CyteTec.this,emailValue);
                    buyTask.execute("1");
                    // The activation-code button is enabled as soon as the request starts, not
                    // after the reply arrives.
                    btnEnterActivationCode.setEnabled(true);
                }
        });
        btnBuyMob.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                final  String mobilValue=txtMob.getText().toString().trim();
                if(!PayFunc.checkInternet(getBaseContext())){return;}
                if(!PayFunc.checkPhone(getBaseContext(), mobilValue)){return;}
                // buyTask stores this number as its target, so it is posted under the email key.
                buyTask buyTask = new buyTask(CyteTec.this,mobilValue);
                buyTask.execute("1");
                try {
                    timers.setVisibility(View.VISIBLE);
                    // Counts down one minute in one-second ticks. The label shows "00:" plus the
                    // whole seconds left, for example 42500 ms gives "00:42" and 5000 ms gives
                    // "00:5". The buy button is disabled on every tick and re-enabled at the end,
                    // so it can be pressed again after a minute.
                    new CountDownTimer(60000,1000) {

                        public void onTick(long millisUntilFinished) {
                            timers.setText("00:" + millisUntilFinished/1000);
                            timers.setTextColor(Color.RED);
                            btnBuyMob.setEnabled(false);
                        }

                        public void onFinish() {

                            btnBuyMob.setEnabled(true);
                            timers.setVisibility(View.GONE);



                        }
                    }.start();
                }
                catch(Exception e){
                    // If creating or starting the timer throws, the exception text is shown in the
                    // label instead.
                    timers.setText(e.toString());
                }
                // Started right after buyTask, and each task opens its own progress dialog. The
                // untrimmed field text is sent as the mobile number, with action "1", an empty
                // code and an empty serial.
                doActivationTaskbymob doActivationTask = new doActivationTaskbymob(CyteTec.this,txtMob.getText().toString(),"","1","");
                doActivationTask.execute("1");
            }

            });
        // Dismissing the purchase dialog ends the activity, whichever path opened it.
        dialog.setOnDismissListener(new Dialog.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialogTwo.closeDialog();
                CyteTec.this.finish();
            }
        });
        dialogTwo.showDialog();


    }



    /**
     * Posts a purchase request for an email address or a mobile number, then routes the user based
     * on the reply text.
     */
    public static class buyTask extends AsyncTask<String, Integer, String> {
        private Activity mActivity;
        private String mEmailValue;
        private MyProgressDialog myProgressDialog;

        /**
         * target is whatever the caller validated, either an email or a mobile number.
         */
        public buyTask(Activity activity, String target) {
            this.mActivity = activity;
            this.mEmailValue=target;
        }

        public buyTask(CyteTec site, String target, String extra, int mode) {
        }

        /**
         * Runs on the UI thread before doInBackground, so the progress dialog is up before the
         * request is sent.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            myProgressDialog = new MyProgressDialog(mActivity,"درحال بارگذاری کمی صبرکنید.");
            myProgressDialog.showProgress();



        }

        /**
         * Runs off the UI thread and returns the reply body, which onPostExecute receives.
         */
        @Override
        protected String doInBackground(String... params) {

            NetworkUtil networkUtil = new NetworkUtil();

            Map<String, Object> data = new HashMap<String, Object>();
            data.put("appid", 9);
            data.put("email", mEmailValue);

            return networkUtil.sendPost(data, "http://pay.example/android/buy.php");
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The progress dialog is closed before any branch so that every outcome removes it.
            myProgressDialog.closeProgress();
            // The checks run in order and the first match wins. A reply containing both "false"
            // and "Pay" is therefore shown as a server error, and "Fail" deliberately shows
            // nothing. Any unmatched reply shows "3".
            if(result.contains("false")){
                Toast.makeText(mActivity.getBaseContext(), R.string.server_error, Toast.LENGTH_SHORT).show();
                return;
            }
            if(result.contains("Pay")){
                Intent intent = new Intent(mActivity, ZarinpalActivity.class);
                // The target is handed to ZarinpalActivity under the "mail" extra.
                intent.putExtra("mail", mEmailValue);
                mActivity.startActivity(intent);
            }else if(result.contains("Activate")){
                Toast.makeText(mActivity.getBaseContext(), R.string.resend_activation_code, Toast.LENGTH_SHORT).show();
            }else if(result.contains("Fail")){

            }else{
                Toast.makeText(mActivity.getBaseContext(), "3", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Posts an email and an activation code, then either activates the app or explains the
     * refusal.
     */
    public static class doActivationTask extends AsyncTask<String, Integer, String> {
        private Activity mActivity;
        private String mEmailValue;
        private String mActivationCode;
        private MyProgressDialog myProgressDialog;

        public doActivationTask(Activity activity, String target, String activationCode) {
            this.mActivity = activity;
            this.mEmailValue=target;
            this.mActivationCode=activationCode;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();


            myProgressDialog = new MyProgressDialog(mActivity,"درحال بررسی اعتبارکدفعالسازی");
            myProgressDialog.showProgress();
        }

        @Override
        protected String doInBackground(String... params) {

            NetworkUtil networkUtil = new NetworkUtil();

            Map<String, Object> data = new HashMap<String, Object>();
            data.put("appid", 9);
            data.put("email", mEmailValue);
            data.put("code",mActivationCode);

            return networkUtil.sendPost(data, "http://pay.example/android/active.php");
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            myProgressDialog.closeProgress();
            // As in buyTask, "false" takes priority over every other match. An unmatched reply is
            // shown to the user verbatim.
            if(result.contains("false")){
                Toast.makeText(mActivity.getBaseContext(), R.string.server_error, Toast.LENGTH_SHORT).show();
                return;
            }

            if(result.contains("Pay")){
                Toast.makeText(mActivity.getBaseContext(), "پرداخت انجام نشده", Toast.LENGTH_SHORT).show();
            }else if(result.contains("Invalid")){
                Toast.makeText(mActivity.getBaseContext(), "کد نامعتبر است یاقبلااستفاده شده", Toast.LENGTH_LONG).show();
            }else if(result.contains("Done")){

                 // Both fields first get the default preferences. data is then replaced by the
                 // "settings" file, so LiteMODE lands in "settings" and ProMODE in the default
                 // preferences. commit writes synchronously on the UI thread.
                 data = PreferenceManager.getDefaultSharedPreferences(mActivity.getApplicationContext());
                data1 = PreferenceManager.getDefaultSharedPreferences(mActivity.getApplicationContext());

                data=mActivity.getSharedPreferences(file,mActivity.MODE_PRIVATE);
                 SharedPreferences.Editor editor=data.edit();
                 editor.putBoolean(LiteMODE,true);
                 editor.commit();
                 SharedPreferences.Editor editor1=data1.edit();
                 editor1.putBoolean(ProMODE,true);
                 editor1.commit();

                // Finishes the activity that started the task. The toast uses the base context,
                // which is still usable right after finish.
                mActivity.finish();
                Toast.makeText(mActivity.getBaseContext(), "با موفقیت فعال شد", Toast.LENGTH_LONG).show();
            }else if(result.contains("Fail")){
                Toast.makeText(mActivity.getBaseContext(), "1", Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(mActivity.getBaseContext(), result, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * One task class covers mobile purchase, serial activation and SMS-code confirmation. The act
     * value and the fields filled in tell them apart; unused fields are sent as empty strings.
     */
    public static class doActivationTaskbymob extends AsyncTask<String, Integer, String> {
        private Activity mActivity;
        private String mmobilValue;
        private String mActivationCode,serial,act;

        private MyProgressDialog myProgressDialog;

        /**
         * target becomes the mobile number and deviceid becomes the serial.
         */
        public doActivationTaskbymob(Activity activity, String target, String activationCode,String action,String deviceid) {
            this.mActivity = activity;
            this.mmobilValue=target;
            this.serial=deviceid;
            this.act=action;
            this.mActivationCode=activationCode;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();


            myProgressDialog = new MyProgressDialog(mActivity,"درحال بررسی");
            myProgressDialog.showProgress();
        }

        @Override
        protected String doInBackground(String... params) {

            NetworkUtil networkUtil = new NetworkUtil();

            Map<String, Object> data = new HashMap<String, Object>();
            data.put("appid", 9);

            data.put("mobil", mmobilValue);
            data.put("serial",serial);
            data.put("act",act);
            data.put("code",mActivationCode);

            return networkUtil.sendPost(data, "http://pay.example/android/sands.php");
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // A code-entry dialog is configured for every reply, but it is only shown in the "3"
            // branch.
            MyDialogPay dialogmobilone = new MyDialogPay(mActivity);
            dialogmobilone.setConfig(R.layout.regcodemobil, true, true);
            myProgressDialog.closeProgress();



            // The digit checks run in the fixed order 5, 6, 9, 7, 8, 3, 4, then "errorsms", and
            // the first match wins. For example, a reply "35" is handled as "5", not "3".
            if (result.contains("5")){
                Toast.makeText(mActivity.getBaseContext(), "برنامه با موفقیت فعال شد", Toast.LENGTH_LONG).show();
                 // Same write as in doActivationTask: LiteMODE goes to "settings" and ProMODE to
                 // the default preferences. The success toast is shown before and after the write.
                 data = PreferenceManager.getDefaultSharedPreferences(mActivity.getApplicationContext());
                 data1 = PreferenceManager.getDefaultSharedPreferences(mActivity.getApplicationContext());

                data=mActivity.getSharedPreferences(file,mActivity.MODE_PRIVATE);
                SharedPreferences.Editor editor=data.edit();
                editor.putBoolean(LiteMODE,true);
                editor.commit();
                SharedPreferences.Editor editor1=data1.edit();
                editor1.putBoolean(ProMODE,true);
                editor1.commit();
                Toast.makeText(mActivity.getBaseContext(), "برنامه با موفقیت فعال شد", Toast.LENGTH_LONG).show();
            }
           else if (result.contains("6")){
                        // Opens ZarinpalActivity with empty mobile and mail extras and the device
                        // serial.
                        Intent inten = new Intent(mActivity, ZarinpalActivity.class);
                        inten.putExtra("mobil", "");
                        inten.putExtra("mail", "");
                        inten.putExtra("serial", serial);
                        mActivity.startActivity(inten);
            }else if (result.contains("9")){
                Toast.makeText(mActivity.getBaseContext(), "شماره سریال نامعتبر است", Toast.LENGTH_LONG).show();
            }
            else if (result.contains("7")){
                Toast.makeText(mActivity.getBaseContext(), "برنامه با موفقیت فعال شد", Toast.LENGTH_LONG).show();
                 data = PreferenceManager.getDefaultSharedPreferences(mActivity.getApplicationContext());
                 data1 = PreferenceManager.getDefaultSharedPreferences(mActivity.getApplicationContext());

                // Same preference write as the "5" branch, followed by closing the code dialog
                // configured above.
                data = mActivity.getSharedPreferences(file, mActivity.MODE_PRIVATE);
                SharedPreferences.Editor editor = data.edit();
                editor.putBoolean(LiteMODE, true);
                editor.commit();
                SharedPreferences.Editor editor1 = data1.edit();
                editor1.putBoolean(ProMODE, true);
                editor1.commit();
                dialogmobilone.closeDialog();
                Toast.makeText(mActivity.getBaseContext(), "برنامه با موفقیت فعال شد", Toast.LENGTH_LONG).show();
            }
            else if (result.contains("8")){
                Toast.makeText(mActivity.getBaseContext(), "کد نامعتبر است یاقبلااستفاده شده", Toast.LENGTH_LONG).show();
            }
            else if (result.contains("3")){
                // Shows the SMS code dialog. Its button starts a new task with action "3", the
                // same mobile number, the entered code and an empty serial. That task applies this
                // whole handling to its own reply, so a further "3" opens another dialog.
                final Dialog Instancemobilone=dialogmobilone.getInstance();
                Button cod=(Button)Instancemobilone.findViewById(R.id.accode);


                dialogmobilone.showDialog();

                cod.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EditText txtActivationCode=(EditText)Instancemobilone.findViewById(R.id.editTextcodmobil);
                        doActivationTaskbymob doActivationTaskbymob = new doActivationTaskbymob(mActivity,mmobilValue,txtActivationCode.getText().toString(),"3","");
                        doActivationTaskbymob.execute("1");
                    }
                });
            }else if (result.contains("4")){

                // Hands the mobile number to ZarinpalActivity with an empty mail extra.
                Intent inten = new Intent(mActivity, ZarinpalActivity.class);
                inten.putExtra("mobil",mmobilValue);
                inten.putExtra("mail","");
                mActivity.startActivity(inten);


            }else if (result.contains("errorsms")){

                Toast.makeText(mActivity.getBaseContext(), "خطا در ارسال پیام", Toast.LENGTH_LONG).show();



            }

            // This second chain runs after the digit chain whatever matched there, so one reply
            // can trigger two outcomes. For example, "Invalid3" both opens the code dialog and
            // toasts the raw reply.
            if(result.contains("false")){
                Toast.makeText(mActivity.getBaseContext(), R.string.server_error, Toast.LENGTH_SHORT).show();
                return;
            }
            if(result.contains("Pay")){
                Toast.makeText(mActivity.getBaseContext(), "پرداخت انجام نشده", Toast.LENGTH_SHORT).show();
            }else if(result.contains("Invalid")){
                Toast.makeText(mActivity.getBaseContext(), result, Toast.LENGTH_LONG).show();
            }else if(result.contains("Done")){

                 // Same preference write as the other activation branches.
                 data = PreferenceManager.getDefaultSharedPreferences(mActivity.getApplicationContext());
                 data1 = PreferenceManager.getDefaultSharedPreferences(mActivity.getApplicationContext());

                data=mActivity.getSharedPreferences(file,mActivity.MODE_PRIVATE);
                SharedPreferences.Editor editor=data.edit();
                editor.putBoolean(LiteMODE,true);
                editor.commit();
                SharedPreferences.Editor editor1=data1.edit();
                editor1.putBoolean(ProMODE,true);
                editor1.commit();

                // Calls the private helper below, which finishes the activity passed in, not this
                // task.
                finish();
                Toast.makeText(mActivity.getBaseContext(), "برنامه با موفقیت فعال شد", Toast.LENGTH_LONG).show();
            }else if(result.contains("Fail")){
                // Other text matching neither chain produces no message.
                Toast.makeText(mActivity.getBaseContext(), "2", Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * The static nested class has no activity of its own, so this forwards to the activity
         * given to the constructor.
         */
        private void finish() {
            mActivity.finish();
        }

    }
    // Retries serial activation once phone state access has been granted
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code is not checked, and only the first result is read. This matches the
        // single permission requested with code 112.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            // The permission is checked again right before getDeviceId, which requires it, then
            // the serial activation from the purchase dialog is repeated with action "2".
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                String deviceid = telephonyManager.getDeviceId();
                new doActivationTaskbymob(CyteTec.this, "", "", "2",deviceid).execute("1");
            }
        } else {
            // Reached on denial, and also when the request is interrupted and the results array is
            // empty.
            Toast.makeText(this, "به دسترسی وضعیت تلفن نیاز است!", Toast.LENGTH_SHORT).show();
        }
    }
}
