/*
 * Shows one randomly chosen entry from each of two string arrays, hadis and sokhan, in two text
 * views. The user can share either entry as plain text through an app chooser, or close the
 * screen. The random picks run only in onCreate, so a new pair appears only when the activity is
 * created again. sendText builds an SMS body from etname and etext and opens an SMS composer.
 */
package ir.telvovio.besharatnia;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import ir.daldara.montahiolamal2.R;

import java.util.Random;

public class Sokhanan extends Activity {
	EditText etname, etext,shareh;
 String url;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sokhanan);
		// These views are the same ones randomHadis and randomSokhan look up again by id; the
		// click listeners capture them, so they must stay effectively final.
		TextView hadisText = (TextView) findViewById(R.id.textView1);
		TextView sokhanText = (TextView) findViewById(R.id.textView2);
              // Both picks run after setContentView because each looks up its TextView in the
              // inflated layout.
              randomHadis();
              randomSokhan();
		Button exit = (Button) findViewById(R.id.exit);
		Button sharehh = (Button) findViewById(R.id.shareh);
		Button shares = (Button) findViewById(R.id.shares);
		exit.setText(getResources().getString(R.string.exit));
		sharehh.setText(getResources().getString(R.string.shareh));
		shares.setText(getResources().getString(R.string.shares));
		

		
		sharehh.setOnClickListener(new View.OnClickListener() {
		
			@Override
			public void onClick(View arg0) {
				   Intent sendIntent = new Intent(Intent.ACTION_SEND);
			        sendIntent.setType("text/plain");
			        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "   ");
			        // Shares whatever the hadis view shows at click time, which is the entry
			        // picked in randomHadis.
			        sendIntent.putExtra(Intent.EXTRA_TEXT, hadisText.getText().toString());
			        // The chooser title is reshaped before display; the subject extra is only
			        // spaces.
			        startActivity(Intent.createChooser(sendIntent, PersianReshape.reshape(" \u0627\u0631\u0633\u0627\u0644 \u062d\u062f\u06cc\u062b \u0628\u0647...")));  
				
			}

		
			

			
		});
		
		
		shares.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				   Intent sendIntent = new Intent(Intent.ACTION_SEND);
			        sendIntent.setType("text/plain");
			        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "   ");
			        sendIntent.putExtra(Intent.EXTRA_TEXT, sokhanText.getText().toString());
			        startActivity(Intent.createChooser(sendIntent, PersianReshape.reshape("\u0627\u0631\u0633\u0627\u0644 \u0633\u062e\u0646 \u0628\u0647...")));  
				
			}

		});
		
		exit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	private void randomHadis() {
		
		        Resources res = getResources();
		        String[] hadis = res.getStringArray(R.array.hadis);
		        // nextInt(length) is uniform over 0 to length-1 and throws
		        // IllegalArgumentException if the array is empty.
		        int idx = new Random().nextInt(hadis.length);

		        TextView hadisText = (TextView) findViewById(R.id.textView1);
		        hadisText.setText(hadis[idx]);
	        
		}
	
	private void randomSokhan() {
				Resources res = getResources();
				 String[] sokhan = res.getStringArray(R.array.sokhan);
				        // Same pick as randomHadis but from sokhan. Each uses a fresh Random, so
				        // the two choices are independent.
				        int idx = new Random().nextInt(sokhan.length);
				        TextView sokhanText = (TextView) findViewById(R.id.textView2);
				        sokhanText.setText(sokhan[idx]);
			}

	

	

	// opens the SMS app with the name and text filled in
	protected void sendText() {
		// The body is the name field, a newline and a space, a fixed label, a colon, and then the
		// message field.
		String themessage = etname.getText().toString()
	+ "\n \u0628\u0631\u0646\u0627\u0645\u0647 \u0633\u06cc\u06a9 \u0632\u0646\u062f\u06af\u06cc  :"+ etext.getText().toString();
		Uri uri = Uri.parse("smsto:09000000000");
		// ACTION_SENDTO with an smsto: URI limits the match to SMS apps, and sms_body prefills the
		// text.
		Intent it = new Intent(Intent.ACTION_SENDTO, uri);
		it.putExtra("sms_body", themessage);
		startActivity(it);

	}

}
