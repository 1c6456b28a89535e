// Stands in for the Android support library's android.support.v4.app.ActivityCompat
// (not served here): only checkSelfPermission, over the platform's own check.
package android.support.v4.app;

import android.content.Context;

public class ActivityCompat {
    public static int checkSelfPermission(Context context, String permission) {
        // Needs API 23, unlike the library, which also works below it.
        return context.checkSelfPermission(permission);
    }
}
