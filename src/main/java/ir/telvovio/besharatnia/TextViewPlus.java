/*
 * A TextView that loads its typeface from an asset path, given either by the customFont XML
 * attribute or later through setCustomFont. Both XML constructors read the attribute. The
 * code-only constructor does not, so it keeps the default typeface until setCustomFont is called.
 */
package ir.telvovio.besharatnia;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import ir.daldara.montahiolamal2.R;

public class TextViewPlus extends TextView {
    private static final String TAG = "TextView";

    public TextViewPlus(Context context) {
        super(context);
    }

    public TextViewPlus(Context context, AttributeSet attrs){
        super(context, attrs);
        setCustomFont(context, attrs);
    }

    public TextViewPlus(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setCustomFont(context, attrs);
    }

    private void setCustomFont(Context ctx, AttributeSet attrs) {
        // The array is recycled after reading.
        TypedArray ta = ctx.obtainStyledAttributes(attrs, R.styleable.TextViewPlus);
        // customFont is null when the attribute is not set, and it is passed on unchanged.
        String customFont = ta.getString(R.styleable.TextViewPlus_customFont);
        setCustomFont(ctx, customFont);
        ta.recycle();
    }

    /**
     * Returns false and keeps the current typeface when loading fails, for example when the asset
     * file does not exist; returns true after applying the loaded typeface.
     */
    public boolean setCustomFont(Context ctx, String asset) {
        Typeface typeface = null;
        try {
       	 typeface=Typeface.createFromAsset(ctx.getAssets(),asset);
        } catch (Exception e) {
            Log.e(TAG, "Could not get typeface: "+e.getMessage());
            // Logs the exception message, and setTypeface is skipped.
            return false;
        }

        setTypeface(typeface);
        return true;
    }
  

}
