package ir.telvovio.besharatnia;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import ir.daldara.montahiolamal2.R;

import java.util.Calendar;

/**
 * Counts taps on the floating button and shows a fixed phrase chosen by the current day of the
 * week.
 */
public class Zekr extends Activity {
	int counter;
	TextView  tView;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.zekr);
		counter=0;
	
		// This local shadows the tView field, so the field stays null; the click listeners below
		// capture this local instead.
		TextView tView = (TextView) findViewById(R.id.txt_textTwo);
		FloatingActionButton btn1 =(FloatingActionButton) findViewById(R.id.btn1);
		Button reset =(Button) findViewById(R.id.reset);
	
	
	
		btn1.setOnClickListener(new View.OnClickListener() {
			

			@Override
			public void onClick(View v) {
				counter=counter+1;
				// Concatenating with an empty string turns the int into its decimal text, e.g. 3
				// becomes "3".
				tView.setText(""+counter);
			
				}
			});
	

		reset.setOnClickListener(new View.OnClickListener() {
			

			@Override
			public void onClick(View v) {
				counter=0;
			
				TextView tView = (TextView) findViewById(R.id.txt_textTwo);
				// The format string has no placeholder, so this always shows "0" and ignores
				// counter.
				tView.setText(String.format("0",counter));}
				
		
			
		});
	
		TextView t2 = (TextView) findViewById(R.id.day);  
	    // Calendar.getInstance() uses the device's default time zone and locale, so the phrase
	    // follows local time.
	    Calendar calendar = Calendar.getInstance();
	    int day = calendar.get(Calendar.DAY_OF_WEEK);

	  
		    // DAY_OF_WEEK always returns one of the seven constants below, so every day sets a
		    // phrase.
		    switch(day) {
		            case Calendar.SUNDAY:
		            	String msg = "یا ذوالجلال و الاکرام";
		                t2.setText(msg);
		                
		                break;
		            case Calendar.MONDAY:
		            	String msg2 = "یا قاضی الحاجات";
		                t2.setText(msg2);
		            	
		            break;
		            case Calendar.TUESDAY:
		            	String msg3 = "یا الرحمن الراحمین";
		                t2.setText(msg3);
		                break;
		            case Calendar.WEDNESDAY:
		            	String msg4 = "یا حی  یا قیوم";

		                t2.setText(msg4);

		                break;
		            case Calendar.THURSDAY:
		            	String msg5 = "لا اله الا الله الملک الحق المبین";

		                t2.setText(msg5);
		                break;
		            case Calendar.FRIDAY:
		            	String msg6 = "اللهم صل علی محمد و آل  محمد";

		                t2.setText(msg6);
		                break;
		             case Calendar.SATURDAY:
		            	 String msg7 = "یا رب العالمین";
		            	 t2.setText(msg7);
		                break;
		            }	
	}

}
