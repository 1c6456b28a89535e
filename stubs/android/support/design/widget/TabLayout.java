// Stands in for the Android design library's android.support.design.widget.TabLayout
// (not served here): a row whose XML children (e.g. TextViews) are the tabs; the first starts
// selected, a tap selects a tab and tells the listeners.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabs here are the XML children of a LinearLayout row; the library's TabLayout is a
 * HorizontalScrollView that takes only TabItem children and builds its own tab views.
 */
public class TabLayout extends LinearLayout {
    public static final class Tab {
        final int position;

        Tab(int position) {
            this.position = position;
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    private final List<Tab> tabs = new ArrayList<Tab>();
    private final List<OnTabSelectedListener> listeners = new ArrayList<OnTabSelectedListener>();
    private int selected;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            final Tab tab = new Tab(i);
            tabs.add(tab);
            getChildAt(i).setSelected(i == 0);
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(tab);
                }
            });
        }
    }

    private void select(Tab tab) {
        if (tab.position == selected) {
            for (OnTabSelectedListener l : listeners) l.onTabReselected(tab);
            return;
        }
        Tab old = tabs.get(selected);
        getChildAt(selected).setSelected(false);
        selected = tab.position;
        getChildAt(selected).setSelected(true);
        for (OnTabSelectedListener l : listeners) l.onTabUnselected(old);
        for (OnTabSelectedListener l : listeners) l.onTabSelected(tab);
    }

    public int getSelectedTabPosition() {
        return selected;
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }
}
