/*
 * Shows the latest stored notification in a dialog-style screen. The title, HTML description, link
 * and link text are read from settings through sf, and the image is the static
 * AndroidAppRequestManager.myBitmap0. A link button appears only when a link exists and its text
 * is not the word null, and onCreate ends by cancelling the posted website notification.
 */
package notification;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import ir.daldara.montahiolamal2.R;

public class AC2_ViewNotification extends Activity {

    Typeface typeface;

    SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.notifi_dialog);

        // The close image ends the activity.
        ImageView close=(ImageView) findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The activity must be started with extras; otherwise bundle is null and the next line
        // throws NullPointerException.
        Bundle bundle = getIntent().getExtras();

        final String id = bundle.getString("id");

        // Content comes from stored settings rather than from the intent, so it shows whatever
        // notification was saved last.
        String title = sf.SettingManager_ReadString(this, "ntitle");
        String desc = sf.SettingManager_ReadString(this, "nmessage");
        final String link = sf.SettingManager_ReadString(this, "nlink");
        String linkText = sf.SettingManager_ReadString(this, "nlinktext");

        String strColorFont = bundle.getString("ColorFont");
        String strColorBk = bundle.getString("ColorBk");

        TextView txt_Title = (TextView)findViewById(R.id.textView3);
        txt_Title.setText(title);
        TextView txt_re = (TextView)findViewById(R.id.acViewNotification_txt_Description);
        // Html.fromHtml renders the description's markup as styled text.
        txt_re.setText(Html.fromHtml(desc));
        ImageView imageView2=(ImageView) findViewById(R.id.imageView2);
        // Shows the static bitmap as it is at this moment, so the image must have been set before
        // this screen opens.
        imageView2.setImageBitmap(AndroidAppRequestManager.myBitmap0);

        //Link
        if (link.length() > 0 && !linkText.toLowerCase().trim().equals("null")) {
            // Reached only when link is non-empty and linkText, once trimmed and lower-cased, is
            // not "null". For example, " NULL " hides the button.
            Button btn_View = (Button) findViewById(R.id.action);
            btn_View.setText(linkText);
            btn_View.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sf.OpenUrl(AC2_ViewNotification.this, link);
                }
            });
        } else {
            // GONE also removes the button's space from the layout.
            Button btn_View = (Button) findViewById(R.id.action);
            btn_View.setVisibility(View.GONE);
        }

        //Cancel Arrived Notification
        sf.cancelNotification(this, config.NOTIFICATIONID_WEBSITENOTIFICATION);
    }
}
