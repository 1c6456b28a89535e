/*
 * Shows a stored notification full screen. onCreate sets the window flags and layout, turns on
 * JavaScript in the WebView and makes a button open AboutActivity. onResume then fills the title,
 * HTML description and link button from settings through sf and cancels the posted notification.
 * Because this happens on every resume, returning to the screen shows the latest stored values.
 */
package notification;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import ir.telvovio.besharatnia.AboutActivity;
import ir.daldara.montahiolamal2.R;

public class AC_ViewNotification extends Activity {

    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must run before setContentView, or Android throws
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.ac_viewnotification);

        // Extras are required; without them bundle is null and reading "id" throws
        // NullPointerException.
        Bundle bundle = getIntent().getExtras();

        final String id = bundle.getString("id");
        Log.d("new id is===",id);

        WebView web = (WebView) findViewById(R.id.webView1);
        web.getSettings().setJavaScriptEnabled(true);
        Button btn=(Button) findViewById(R.id.button1);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(),AboutActivity.class);
                startActivity(i);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        Bundle bundle = getIntent().getExtras();

        final String id = bundle.getString("id");

        // These are read again on each resume, so changes saved while the screen was in the
        // background appear when it returns.
        String title = sf.SettingManager_ReadString(this, "ntitle");
        String desc = sf.SettingManager_ReadString(this, "nmessage");
        final String link = sf.SettingManager_ReadString(this, "nlink");
        String linkText = sf.SettingManager_ReadString(this, "nlinktext");

        TextView txt_Title = (TextView)findViewById(R.id.acViewNotification_txt_Title);
        txt_Title.setText(title);
        TextView txt_re = (TextView)findViewById(R.id.acViewNotification_txt_Description);
        txt_re.setText(Html.fromHtml(desc));


        //Link
        if (link.length() > 0 && !linkText.toLowerCase().trim().equals("null")) {
            // Uses the same rule as the other viewer: the button is shown only for a non-empty
            // link whose trimmed, lower-cased text is not "null".
            Button btn_View = (Button) findViewById(R.id.acViewNotification_btn_ViewButton);
            btn_View.setText(linkText);
            btn_View.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sf.OpenUrl(AC_ViewNotification.this, link);
                }
            });
        } else {
            // Otherwise the button is removed from the layout.
            Button btn_View = (Button) findViewById(R.id.acViewNotification_btn_ViewButton);
            btn_View.setVisibility(View.GONE);
        }

        //Cancel Arrived Notification
        sf.cancelNotification(this, config.NOTIFICATIONID_WEBSITENOTIFICATION);



    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The settings item is consumed with no action; all other items go to the default
        // handling.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No items are inflated here, so the menu returned is empty.
        return true;
    }
}
