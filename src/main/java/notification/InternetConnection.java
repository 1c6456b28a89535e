package notification;

import android.content.Context;
import android.content.Intent;

import payam.NotificationServices;

/**
 * What runs when NetworkStateChanged sees the connection come up, before the alarm and the
 * notification request: the message service of payam polls its list (nothing else starts it).
 */
public class InternetConnection {

    public static void onInternetConnected(Context context) {
        // Calling startService on a running service only delivers another start command; it never
        // creates a second instance.
        context.startService(new Intent(context, NotificationServices.class));
    }
}
