/*
 * Static and instance helpers for input validation, connectivity checks and HTTP work built on
 * HttpURLConnection. sendPost form-encodes a map and returns the trimmed response body, or the
 * string "false" on any error. getJsonFromUrl returns a parsed JSONObject, or null. Both network
 * calls block, read the whole body into one string with line breaks dropped, and disconnect in
 * finally. openBrowserLink and getImageFromUrl, used by the banner and update tasks, report
 * failure as false or null instead of throwing.
 */
package cytetec;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class NetworkUtil {

    public static boolean isValidEmail(CharSequence email) {
        // Empty or null input returns false before the pattern is tried.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    static boolean isValidPhone(String phone) {
        // Only strings made entirely of ASCII letters are rejected here; anything else, digits or
        // mixed, goes on to the length test.
        if (!Pattern.matches("[a-zA-Z]+", phone)) {
            // Both bounds are 11, so exactly 11 characters pass: "12345678901" passes, and a
            // 10-digit string fails.
            return phone.length() >= 11 && phone.length() <= 11;
        }
        return false;
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        // No active network gives null, which counts as disconnected.
        return ni != null && ni.isConnected();
    }

    public String sendPost(Map<String, Object> params, String dataUrl) {
        String response = "";
        URL url;
        HttpURLConnection conn = null;
        String postData = null;
        try {
            StringBuilder postDataBuilder = new StringBuilder();
            for (Map.Entry<String, Object> param : params.entrySet()) {
                // An ampersand goes before every pair except the first, so {a=1, b=x y} becomes
                // a=1&b=x+y.
                if (postDataBuilder.length() != 0) postDataBuilder.append('&');
                postDataBuilder.append(URLEncoder.encode(param.getKey(), "UTF-8"));
                postDataBuilder.append('=');
                // Values of any type become text through String.valueOf, so a null value is sent
                // as "null".
                postDataBuilder.append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
            }
            postData = postDataBuilder.toString();
            byte[] postDataBytes = postData.getBytes("UTF-8");

            url = new URL(dataUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // Content-Length counts UTF-8 bytes, not characters, to match what is written below.
            conn.setRequestProperty("Content-Length", String.valueOf(postDataBytes.length));
            conn.setRequestProperty("charset", "utf-8");
            conn.setDoOutput(true);
            DataOutputStream wr = new DataOutputStream(conn.getOutputStream());
            wr.write(postDataBytes);
            wr.flush();
            wr.close();
            String line;
            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
            // readLine strips line terminators, so a multi-line body is joined with no separators.
            while ((line = reader.readLine()) != null) {
                response += line;
            }
            reader.close();
            response = response.trim();
        } catch (Exception e) {
            // Any failure, including an error status that makes getInputStream throw, yields the
            // literal string "false".
            response = "false";
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }

        return response;
    }

    public static boolean openBrowserLink(Context context, String link) {
        String link_new;
        if (!link.startsWith("http://") && !link.startsWith("https://"))
            link_new = "http://" + link;
        else
            link_new = link;
        try {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(link_new));
            context.startActivity(i);
            return true;
        } catch (Exception e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    public JSONObject getJsonFromUrl(String url) {
        HttpURLConnection urlConnection = null;
        JSONObject json;
        try {
            urlConnection = (HttpURLConnection) new URL(url).openConnection();

            urlConnection.setRequestMethod("GET");
            urlConnection.setUseCaches(false);

            // Only a 404 is handled here; other error codes make getInputStream throw, which ends
            // in the catch below and also returns null.
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND) {
                return null;
            } else {
                String resp = "";
                String line;
                BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream(), "UTF-8"));
                while ((line = reader.readLine()) != null) {
                    resp += line;
                }
                reader.close();

                // A body of exactly "no" returns null without being parsed.
                if (resp.equals("no"))
                    return null;

                // A body that is not a JSON object throws JSONException, which the catch below
                // turns into null.
                json = new JSONObject(resp);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return json;
    }

    /**
     * Returns null when the download fails; BitmapFactory.decodeStream also returns null for data
     * it cannot decode.
     */
    public static Bitmap getImageFromUrl(String url) {
        try {
            InputStream input = new URL(url).openConnection().getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(input);
            input.close();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
