/*
 * Wraps one Dialog. Callers configure it with setConfig, fill its views through getInstance, then
 * show or dismiss it.
 */
package cytetec;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;

public class MyDialogPay {
    private Context mContext;
    private Dialog mDialog;

    public MyDialogPay(Context context) {
        mContext = context;
        mDialog = new Dialog(mContext);
    }

    public MyDialogPay(Context context, int themeResId) {
        mContext = context;
        mDialog = new Dialog(mContext, themeResId);
    }

    public void setConfig(int layoutResId, boolean cancelable, boolean fullWidth) {

        // requestWindowFeature has to run before setContentView, which is why it comes first.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCancelable(cancelable);
        mDialog.setContentView(layoutResId);

        if (fullWidth) {
            // The width matches the parent and the height wraps the content; the window layout is
            // set after the content view.
            Window window = mDialog.getWindow();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

    }

    public Dialog getInstance() {
        return mDialog;
    }

    public void showDialog() {
        mDialog.show();
    }

    public void closeDialog() {
        mDialog.dismiss();
    }
}
