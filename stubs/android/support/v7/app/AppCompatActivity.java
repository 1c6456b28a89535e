// Stands in for the Android support library's android.support.v7.app.AppCompatActivity
// (not served here): the support action bar is the platform's own, the Toolbar set as it.
package android.support.v7.app;

import android.app.ActionBar;
import android.app.Activity;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends Activity {
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /**
     * Returns the platform ActionBar, not the library's own ActionBar class.
     */
    public ActionBar getSupportActionBar() {
        return getActionBar();
    }
}
