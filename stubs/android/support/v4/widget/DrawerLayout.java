// Stands in for the Android support library's android.support.v4.widget.DrawerLayout
// (not served here): a FrameLayout whose children with a left/right/start/end layout_gravity are
// drawers, hidden until openDrawer(gravity) shows the matching one; closeDrawers hides them.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The library's DrawerLayout keeps drawers laid out off-screen and slides them in with animation;
 * here they switch between GONE and VISIBLE at once, and opening one also brings it to the front.
 */
public class DrawerLayout extends FrameLayout {
    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        closeDrawers();
    }

    private boolean isDrawer(View child) {
        int g = ((LayoutParams) child.getLayoutParams()).gravity;
        int h = g & Gravity.HORIZONTAL_GRAVITY_MASK;
        return g != LayoutParams.UNSPECIFIED_GRAVITY && (h == Gravity.LEFT || h == Gravity.RIGHT);
    }

    private int side(int gravity) {
        return Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    public void openDrawer(int gravity) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isDrawer(child) && side(((LayoutParams) child.getLayoutParams()).gravity) == side(gravity)) {
                child.setVisibility(VISIBLE);
                child.bringToFront();
                return;
            }
        }
        throw new IllegalArgumentException("No drawer view found with gravity " + gravity);
    }

    public void closeDrawers() {
        for (int i = 0; i < getChildCount(); i++) {
            if (isDrawer(getChildAt(i))) {
                getChildAt(i).setVisibility(GONE);
            }
        }
    }
}
