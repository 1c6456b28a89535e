/*
 * Collects a name and a message in two text fields and hands them to another app: one button opens
 * a prefilled SMS composer through sendText, another opens an email chooser with the name as
 * subject and the message as body, and a third closes the screen. The fields etname and etext are
 * bound in onCreate and read only when a button is pressed, so their contents at click time are
 * what gets sent. Both send paths catch ActivityNotFoundException and show a toast instead.
 */
package ir.telvovio.besharatnia;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import ir.daldara.montahiolamal2.R;

public class SendSMS extends Activity {
EditText etname,etext;
@Override
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    
    setContentView(R.layout.sendsms);
    etname = (EditText) findViewById(R.id.editText1);
    etext = (EditText) findViewById(R.id.editText2);
    TextView nameLabel= (TextView)findViewById(R.id.textView1);
    TextView textLabel= (TextView)findViewById(R.id.textView2);
    TextView headerLabel= (TextView)findViewById(R.id.textView3);
    Button exit = (Button) findViewById(R.id.exit);
    Button sed = (Button) findViewById(R.id.action);
    Button email = (Button) findViewById(com.google.android.gms.R.id.email);
    nameLabel.setText(getResources().getString(R.string.name));
    textLabel.setText(getResources().getString(R.string.txt));
    headerLabel.setText(getResources().getString(R.string.header));
    exit.setText(getResources().getString(co.ronash.pushe.R.string.cancel));
    sed.setText(getResources().getString(R.string.sendsms));
    email.setText(getResources().getString(R.string.send));
    
    
    sed.setOnClickListener( new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            sendText();
        }
    });
    
    email.setOnClickListener( new View.OnClickListener() {
    	
    	
        @Override
        public void onClick(View v) {
        	
        	Intent email = new Intent(Intent.ACTION_SEND);
             // The message/rfc822 type narrows the matching apps to those that accept email
             // messages.
             email.setType("message/rfc822");
             email.putExtra(Intent.EXTRA_EMAIL  , new String[]{"feedback@mail.example"});
            
             email.putExtra(Intent.EXTRA_SUBJECT, etname.getText().toString());
             email.putExtra(Intent.EXTRA_TEXT, etext.getText().toString());

             try {
                    // Wrapping the intent in a chooser lets the user pick the mail app on each
                    // send.
                    startActivity(Intent.createChooser(email, "Send mail..."));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(SendSMS.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                }

             
        	
        	// finish runs right after the launch attempt, whether the chooser opened or the toast
        	// was shown, so this screen closes in both cases.
        	finish();
        }
    });
    
    
    
    exit.setOnClickListener(new View.OnClickListener() {
    	@Override
        public void onClick(View v) {
            finish();
            // Called after finish so this drop-in and drop-out pair replaces the default closing
            // transition.
            overridePendingTransition(R.anim.enter_dropin, R.anim.exit_dropout);
        }
    });
}

// opens the SMS app with the name and text filled in
protected void sendText() {
	// The body is the name field, a newline and two spaces, a fixed label followed by the app
	// name, a colon, and then the message field. For name "N" and text "T", it is "N\n  " + label
	// + appName + ":T".
	String themessage = etname.getText().toString()+"\n  " +"\u0628\u0631\u0646\u0627\u0645\u0647 "+getString(R.string.app_name)+  ":"+etext.getText().toString();
	Uri uri = Uri.parse("smsto:09000000000");
	// ACTION_SENDTO with an smsto: URI matches only SMS apps, and the sms_body extra prefills the
	// composer text.
	Intent it = new Intent(Intent.ACTION_SENDTO, uri);
	it.putExtra("sms_body", themessage);
	// As for the email button, a device without an SMS app gets a toast.
	try {
		startActivity(it);
	} catch (ActivityNotFoundException ex) {
		Toast.makeText(SendSMS.this, "There are no SMS clients installed.", Toast.LENGTH_SHORT).show();
	}
	
	}





}
