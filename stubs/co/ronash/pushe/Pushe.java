// Stands in for the Pushe push-notification SDK's co.ronash.pushe.Pushe: the push service is
// not rebuilt, so initialize does nothing.
package co.ronash.pushe;

import android.content.Context;

public class Pushe {
    public static void initialize(Context context, boolean showDialog) {
    }
}
