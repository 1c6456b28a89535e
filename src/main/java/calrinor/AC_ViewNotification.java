/*
 * Shows the latest website notification full screen. On each resume it reads the title, HTML
 * message, link and link text from the default shared preferences, where
 * AndroidAppRequestManager.RequestTask stores them, and fills the views. It then removes the
 * status-bar entry posted under config.NOTIFICATIONID_WEBSITENOTIFICATION. The view button is
 * hidden when there is no link, and otherwise opens it through sf.OpenUrl. A second button opens
 * AboutActivity.
 */
package calrinor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import ir.telvovio.besharatnia.AboutActivity;
import ir.daldara.montahiolamal2.R;

public class AC_ViewNotification extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A window feature has to be requested before setContentView, so this call comes first.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
			WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.ac_viewnotification);
		 WebView webView = (WebView) findViewById(R.id.webView1);
		    webView.getSettings().setJavaScriptEnabled(true);
	Button b =(Button)findViewById(R.id.button1);
	b.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			startActivity(new Intent(getApplicationContext(), AboutActivity.class));
			
		}
	});
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		getIntent().getExtras().getString("id");
		// Reading here rather than in onCreate means every return to the screen shows whatever
		// values are stored at that moment, including a notification that arrived in the meantime.
		final String title = sf.SettingManager_ReadString(AC_ViewNotification.this,"ntitle");
		String message = sf.SettingManager_ReadString(AC_ViewNotification.this,"nmessage");
		final String link = sf.SettingManager_ReadString(AC_ViewNotification.this,"nlink");
		String linkText = sf.SettingManager_ReadString(AC_ViewNotification.this,"nlinktext");
		
		((TextView)findViewById(R.id.acViewNotification_txt_Title)).setText(title);
		((TextView)findViewById(R.id.acViewNotification_txt_Description)).setText(Html.fromHtml(message));
		
		// sf.SettingManager_ReadString gives "" for a missing key, so an unset link has length 0.
		// A link text of "null" in any letter case and with surrounding spaces, such as " NULL ",
		// also hides the button.
		if (link.length() <= 0 || linkText.toLowerCase().trim().equals("null"))
			((Button)findViewById(R.id.acViewNotification_btn_ViewButton)).setVisibility(View.GONE);
		else
		{
			((Button)findViewById(R.id.acViewNotification_btn_ViewButton)).setText(linkText);
			((Button)findViewById(R.id.acViewNotification_btn_ViewButton)).setOnClickListener(new OnClickListener() {				
				@Override
				public void onClick(View v) {
					sf.OpenUrl(AC_ViewNotification.this, link);					
				}
			});
		}
		
		// Opening this screen counts as seeing the notification, so the status-bar entry posted
		// under the same fixed id is removed.
		sf.cancelNotification(AC_ViewNotification.this, config.NOTIFICATIONID_WEBSITENOTIFICATION);
		
	}
	
	@Override
	protected void onPause() {
		
		super.onPause();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
