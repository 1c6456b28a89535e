/*
 * Shows a payment page inside the activity: the buyer's details from the launching intent become
 * query parameters of PayFunc.BUY_URL, next to PayFunc.APP_ID, and the resulting address is loaded
 * in a WebView that fills the screen.
 */
package cytetec;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Opens the payment request for the e-mail, mobile number or serial in the extras ("mail",
 * "mobil", "serial") in a WebView.
 */
public class ZarinpalActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // With its own WebViewClient the view follows links and redirects itself instead of
        // handing them to a browser app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);

        // appendQueryParameter encodes each value, so an address containing @ or + arrives intact;
        // an absent extra is sent empty, e.g. only mail given yields mobil= and serial=.
        webView.loadUrl(Uri.parse(PayFunc.BUY_URL).buildUpon()
                .appendQueryParameter("appid", String.valueOf(PayFunc.APP_ID))
                .appendQueryParameter("mail", extras.getString("mail", ""))
                .appendQueryParameter("mobil", extras.getString("mobil", ""))
                .appendQueryParameter("serial", extras.getString("serial", ""))
                .build().toString());
    }
}
