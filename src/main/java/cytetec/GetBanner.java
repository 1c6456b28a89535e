/*
 * Fetches a JSON banner description from a URL on a background thread and, back on the UI thread,
 * fills and shows the banner views of the given activity. doInBackground returns null when there
 * is no network connection or NetworkUtil.getJsonFromUrl fails, and onPostExecute then leaves the
 * banner untouched. The banner image is downloaded on a separate plain thread after the text is
 * set, and then posted back through runOnUiThread. Clicking the banner opens its link in a browser
 * unless the link is "#" or empty.
 */
package cytetec;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ir.daldara.montahiolamal2.R;

import org.json.JSONException;
import org.json.JSONObject;

public class GetBanner extends AsyncTask<String, Integer, JSONObject> {
    private Context mContext;
    private Activity mActivity;

    public GetBanner(Context context) {
        mContext = context;
    }

    /**
     * onPostExecute finds the banner views through mActivity, which only this constructor sets.
     */
    public GetBanner(Context context, Activity activity) {
        mContext = context;
        mActivity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected JSONObject doInBackground(String... urls) {
        JSONObject json = null;
        // Checked first so that no connection is attempted offline; the resulting null reaches
        // onPostExecute, and nothing is shown.
        if (NetworkUtil.isNetworkConnected(mContext)) {
            // Only the first URL argument is used.
            json = new NetworkUtil().getJsonFromUrl(urls[0]);
        }
        return json;
    }

    @Override
    protected void onPostExecute(JSONObject json) {
        super.onPostExecute(json);
        if (json != null) {
            String ads_title = "", ads_text = "", ads_image = "", ads_link = "";

            try {
                // The value is discarded; the call only makes a response without an app_id key
                // throw and end the method before any view changes.
                json.getString("app_id");

                ads_title = json.getString("ads_title");
                ads_text = json.getString("ads_text");
                ads_image = json.getString("ads_image");
                ads_link = json.getString("ads_link");
            } catch (JSONException e) {
                e.printStackTrace();
                // A missing key leaves the banner as it was, because visibility is changed only
                // after all four fields have been read.
                return;
            }

            RelativeLayout layout_banner = (RelativeLayout) mActivity.findViewById(R.id.layout_banner);
            layout_banner.setVisibility(View.VISIBLE);

            // Copied into a final local so the anonymous click listener can capture it.
            final String tempAdsLink = ads_link;
            layout_banner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!tempAdsLink.equals("#") && !tempAdsLink.equals("")) {
                        NetworkUtil.openBrowserLink(mContext, tempAdsLink);
                    }
                }
            });

            ((TextView) mActivity.findViewById(R.id.banner_title)).setText(ads_title);
            ((TextView) mActivity.findViewById(R.id.banner_text)).setText(ads_text);

            // An empty image field skips the download and keeps whatever the banner_image view
            // already shows.
            if (!ads_image.equals("")) {
                final String tempImageUrl = ads_image;
                // The fetch runs on its own thread because onPostExecute runs on the UI thread,
                // where a network call must not block.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final Bitmap bmp = NetworkUtil.getImageFromUrl(tempImageUrl);
                        // Views may only be touched from the UI thread, so the bitmap is handed
                        // back here; a null bitmap from a failed download is ignored.
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (bmp != null) {
                                    ((ImageView) mActivity.findViewById(R.id.banner_image)).setImageBitmap(bmp);
                                }
                            }
                        });
                    }
                }).start();
            }

        }
    }
}
