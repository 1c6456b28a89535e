/*
 * Checks a JSON endpoint for a newer release and, when one exists, shows a dialog that offers the
 * download link. The constructor reads the installed versionCode from the package manager.
 * doInBackground fetches the JSON only when a network connection exists. onPostExecute reads five
 * string fields and shows the dialog only when app_id equals PayFunc.APP_ID and last_version is
 * greater than the installed code. A missing field ends the check with only a printed stack trace.
 */
package cytetec;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import ir.daldara.montahiolamal2.R;

import org.json.JSONException;
import org.json.JSONObject;

public class LatestVersion extends AsyncTask<String, Integer, JSONObject> {

    private Context mContext;
    private static final int APP_ID = PayFunc.APP_ID;
    /**
     * Stays 0 if the package lookup fails, so any positive last_version then counts as newer.
     */
    private int currentVersionCode = 0;

    public LatestVersion(Context context) {
        mContext = context;

        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            currentVersionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected JSONObject doInBackground(String... params) {
        JSONObject json = null;
        if (NetworkUtil.isNetworkConnected(mContext)) {
            // Only params[0] is fetched; a null result ends the check in onPostExecute.
            json = new NetworkUtil().getJsonFromUrl(params[0]);
        }
        return json;
    }

    @Override
    protected void onPostExecute(JSONObject json) {
        super.onPostExecute(json);
        if (json != null) {
            String app_id = "", last_version = "", download_link = "", message_text = "", dialog_title = "";

            try {
                app_id = json.getString("app_id");
                last_version = json.getString("last_version");
                download_link = json.getString("download_link");
                message_text = json.getString("message_text");
                dialog_title = json.getString("dialog_title");
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }

            // The ids are compared as integers, so a response carrying app_id "8" against APP_ID 9
            // shows nothing.
            if (Integer.valueOf(app_id) == APP_ID) {
                // Example: an installed code of 5 with last_version "6" shows the dialog, while
                // "5" or lower does not.
                if (currentVersionCode < Integer.valueOf(last_version)) {

                    MyDialogPay myDialogPay = new MyDialogPay(mContext);
                    // Uses layout dialog_last_version, cancelable and full width. This must come
                    // before the findViewById calls below because setConfig sets the content view.
                    myDialogPay.setConfig(R.layout.dialog_last_version, true, true);
                    Dialog last_version_dialog = myDialogPay.getInstance();

                    ((TextView) last_version_dialog.findViewById(R.id.last_dialog_title)).setText(dialog_title);
                    ((TextView) last_version_dialog.findViewById(R.id.last_message_text)).setText(message_text);

                    final String finalDownload_link = download_link;
                    ((Button) last_version_dialog.findViewById(R.id.last_btn_download)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            NetworkUtil.openBrowserLink(mContext, finalDownload_link);
                        }
                    });
                    myDialogPay.showDialog();
                }
            }

        }
    }
}
