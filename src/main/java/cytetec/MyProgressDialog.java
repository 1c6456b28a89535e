/*
 * Holds a SpotsDialog, an AlertDialog that shows the given message, and exposes show, dismiss and
 * state calls on it.
 */
package cytetec;

import android.app.AlertDialog;
import android.content.Context;

import dmax.dialog.SpotsDialog;

public class MyProgressDialog {

    private AlertDialog mProgressDialog;
    private Context mContext;


    public MyProgressDialog(Context context, String message) {
        mContext = context;
        mProgressDialog = new SpotsDialog(mContext, message);
    }

    public void showProgress() {
        // Made cancelable each time it is shown, so the user can dismiss it with the back key.
        mProgressDialog.setCancelable(true);
        mProgressDialog.show();
    }

    public void closeProgress() {
        mProgressDialog.dismiss();
    }

    public AlertDialog getInstance() {
        return mProgressDialog;
    }

    public boolean isShowing() {
        return mProgressDialog.isShowing();
    }

}
