// Stands in for the SpotsDialog library's dmax.dialog.SpotsDialog (not served here):
// an AlertDialog showing the message while work runs.
package dmax.dialog;

import android.app.AlertDialog;
import android.content.Context;

public class SpotsDialog extends AlertDialog {
    public SpotsDialog(Context context, String message) {
        super(context);
        setMessage(message);
    }
}
