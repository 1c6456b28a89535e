/*
 * Holds this app's numeric id and endpoint constants, plus checks on user input and connectivity
 * that show a toast naming the problem when they fail. Each check returns true only when its input
 * passes. The email and phone checks test for empty input first, so the user gets a separate
 * message for it.
 */
package cytetec;

import android.content.Context;
import android.widget.Toast;

import ir.daldara.montahiolamal2.R;

public class PayFunc {

    /**
     * LatestVersion compares the app_id in its server response against this value.
     */
    public static final int APP_ID = 9;
    public static final String BUY_URL = "http://shop.example/android/request.php";
    public static final String PRE_BUY_URL = "http://shop.example/android/buy.php";
    public static final String ACTIVE_URL = "http://shop.example/android/active.php";
    public static final String ACTIVE_URL_Bymobil = "http://shop.example/android/sands.php";

    public static boolean checkEmail(Context context, String Str_email) {

        // Str_email must not be null, because equals is called on it.
        if (Str_email.equals("")) {
            Toast.makeText(context, R.string.please_enter_email, Toast.LENGTH_SHORT).show();
            return false;
        } else if (!NetworkUtil.isValidEmail(Str_email)) {
            Toast.makeText(context, R.string.email_is_invalid, Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    public static boolean checkPhone(Context context, String Str_phone) {
        if (Str_phone.equals("")) {
            Toast.makeText(context, R.string.please_enter_phone, Toast.LENGTH_SHORT).show();
            return false;
        } else if (!NetworkUtil.isValidPhone(Str_phone)) {
            Toast.makeText(context, R.string.phone_is_invalid, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    public static boolean checkInternet(Context context) {
        if (!NetworkUtil.isNetworkConnected(context)) {
            Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Blocks the calling thread for 500 ms; an interrupt only prints a stack trace, and the method
     * returns early.
     */
    public void threadDelay() {
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
