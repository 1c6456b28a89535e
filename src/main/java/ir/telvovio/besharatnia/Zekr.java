/*
 * Tap-counter screen: each press of the floating button adds one to an in-memory count shown in a
 * text view, and the reset button sets it back to 0. A second text view shows a fixed phrase
 * chosen by the current weekday. The count lives only in the counter field and is set to 0 on
 * every onCreate, so it is not kept when the activity is recreated.
 */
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

public class Zekr extends Activity {
	int counter;
	TextView  tView;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.zekr);
		counter=0;
	
		// The listeners below capture this local view, not the field of the same name.
		TextView tView = (TextView) findViewById(R.id.txt_textTwo);
		FloatingActionButton btn1 =(FloatingActionButton) findViewById(R.id.btn1);
		Button reset =(Button) findViewById(R.id.reset);
	
	
	
		btn1.setOnClickListener(new View.OnClickListener() {
			

			@Override
			public void onClick(View v) {
				counter=counter+1;
				// Concatenating with an empty string turns the int into its decimal text, e.g.
				// after three taps the view shows 3.
				tView.setText(""+counter);
			
				}
			});
	

		reset.setOnClickListener(new View.OnClickListener() {
			

			@Override
			public void onClick(View v) {
				counter=0;
			
				TextView tView = (TextView) findViewById(R.id.txt_textTwo);
				// The format string has no placeholder, so the result is the text 0 whatever
				// counter holds.
				tView.setText(String.format("0",counter));}
				
		
			
		});
	
		TextView t2 = (TextView) findViewById(R.id.day);  
	    Calendar calendar = Calendar.getInstance();
	    // Calendar.getInstance uses the device's default time zone, and DAY_OF_WEEK runs from
	    // SUNDAY (1) to SATURDAY (7); each of the seven cases below sets one phrase, so every day
	    // is covered.
	    int day = calendar.get(Calendar.DAY_OF_WEEK);

	  
		    switch(day) {
		            case Calendar.SUNDAY:
		                t2.setText("یا ذوالجلال و الاکرام");
		                
		                break;
		            case Calendar.MONDAY:
		                t2.setText("یا قاضی الحاجات");
		            	
		            break;
		            case Calendar.TUESDAY:
		                t2.setText("یا الرحمن الراحمین");
		                break;
		            case Calendar.WEDNESDAY:
		                t2.setText("یا حی  یا قیوم");

		                break;
		            case Calendar.THURSDAY:
		                t2.setText("لا اله الا الله الملک الحق المبین");
		                break;
		            case Calendar.FRIDAY:
		                t2.setText("اللهم صل علی محمد و آل  محمد");
		                break;
		             case Calendar.SATURDAY:
		            	 t2.setText("یا رب العالمین");
		                break;
		            }	
	}

}
