/*
 * Full-screen page for one notification posted by G.sendNotification. The title, description and
 * button text come from intent extras as HTML, and the button opens NOTI_URL. A worker thread
 * downloads IMAGE_URL and hands the bitmap to the main thread through G.handler. Another button
 * opens AboutActivity.
 */
package payam;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import ir.telvovio.besharatnia.AboutActivity;
import ir.daldara.montahiolamal2.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class ShowNotificationActivity  extends Activity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A window feature must be requested before setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
			WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.show_notification);
		 WebView webView = (WebView) findViewById(R.id.webView1);
		    webView.getSettings().setJavaScriptEnabled(true);
	Button b =(Button)findViewById(R.id.button1);
	b.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			startActivity(new Intent(getApplicationContext(), AboutActivity.class));
			
		}
	});
		final Button btnClickEvent = (Button) (findViewById(R.id.btnGo));
		TextView txtTitle=(TextView) findViewById(R.id.txtTitle);
		TextView txtDesc=(TextView) findViewById(R.id.txtDesc);
		final ImageView imgSrc=(ImageView) findViewById(R.id.imgSrc);
		Bundle extras = getIntent().getExtras();
		// These are final so the click listener and the worker thread can capture them. Both
		// branches below assign them.
		final String imageUrl;
		final String notiUrl;
		if (extras != null) {
			txtTitle.setText(Html.fromHtml(extras.getString("TITLE")));
			txtDesc.setText(Html.fromHtml(extras.getString("DESC")));
			imageUrl=extras.getString("IMAGE_URL");
			notiUrl=extras.getString("NOTI_URL");
			btnClickEvent.setText(Html.fromHtml(extras.getString("BTN_TEXT")));
		}else
		{
			// Without extras the image URL is empty, so the worker thread hides the image view.
			imageUrl="";
			notiUrl="";
		}
		btnClickEvent.setOnClickListener(new OnClickListener() {
			public void onClick(View v) 
			{
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(notiUrl));
				startActivity(intent);
			}
		});
		// The download must stay off the main thread, while views may only change on it. Hence a
		// worker thread plus posts through G.handler.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				
				// URLs shorter than 10 characters count as absent. For example, "" has length 0,
				// so the image view is removed from the layout.
				if (imageUrl.length()<10) {
					G.handler.post(new Runnable() {
						@Override
						public void run() {
							imgSrc.setVisibility(View.GONE);
						}
					});
					return;
				}
				
				try {
					InputStream input=new URL(imageUrl).openConnection().getInputStream();
					// decodeStream returns null for data it cannot decode, which leaves the image
					// view empty.
					final Bitmap bitmap=BitmapFactory.decodeStream(input);
					input.close();
					G.handler.post(new Runnable() {
						@SuppressWarnings("deprecation")
						@Override
						public void run() {
							imgSrc.setImageBitmap(bitmap);
							imgSrc.invalidate();
						}
					});
				} catch (MalformedURLException e) {

					// On a bad URL or a failed download the image view stays visible with whatever
					// the layout gave it.
					e.printStackTrace();
				} catch (IOException e) {
	
					e.printStackTrace();
				}				
			}
		}).start();
	}
	
}
