// Stands in for the Android support library's android.support.v7.widget.CardView
// (not served here): a FrameLayout whose card colour is its background colour.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {
    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCardBackgroundColor(int color) {
        // Fills the whole view square; the library keeps the card's rounded corners.
        setBackgroundColor(color);
    }
}
