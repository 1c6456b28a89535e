/*
 * Provides a TextView that applies the dinar2 asset font from each of its three constructors,
 * skipping it when the view runs in edit mode.
 */
package ir.telvovio.besharatnia;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomTxtView extends TextView
{

    /**
     * Field initializers run after super() returns and before each constructor body, so font is
     * ready for setTypeface; every instance loads its own Typeface.
     */
    Typeface font = Typeface.createFromAsset(getResources().getAssets(),
            "font/dinar2.TTF");

    public CustomTxtView(Context context)
    {
        super(context);
        if (!isInEditMode())
        {
            setTypeface(font);
        }
    }

    public CustomTxtView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        if (!isInEditMode())
        {
            setTypeface(font);
        }
    }

    public CustomTxtView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        if (!isInEditMode())
        {
            setTypeface(font);
        }
    }
}
