package zzstubcheck;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import ir.daldara.montahiolamal2.R;
import ir.telvovio.besharatnia.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class StubsCheckTmp {
    static {}

    static TextView find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = find(((ViewGroup) v).getChildAt(i), text); if (t != null) return t; }
        return null;
    }

    @Test
    public void main() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        View nav = a.findViewById(R.id.nav_view);
        assertEquals(View.GONE, nav.getVisibility());
        assertNotNull(a.getActionBar());
        System.out.println("AB custom: " + a.getActionBar().getCustomView());
        View menuBtn = a.getWindow().getDecorView().findViewById(R.id.menu);
        assertTrue(menuBtn.performClick());
        assertEquals(View.VISIBLE, nav.getVisibility());
        NavigationView nv = (NavigationView) nav;
        System.out.println("nav children: " + nv.getChildCount());
        TextView home = find(nv, "صفحه اصلی");
        assertTrue(home.performClick());
        assertEquals(View.GONE, nav.getVisibility());
        ((DrawerLayout) a.findViewById(R.id.drawer_layout)).openDrawer(android.view.Gravity.END);
        assertTrue(find(nv, "علاقه مندی ها").performClick());
        assertEquals(View.GONE, nav.getVisibility());
        Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        System.out.println("started: " + next);
        RecyclerView rv = a.findViewById(R.id.home_recyclerView);
        ViewGroup col = (ViewGroup) rv.getChildAt(0);
        System.out.println("rows: " + col.getChildCount());
        assertTrue(a.findViewById(R.id.card1).performClick());
        System.out.println("started: " + Shadows.shadowOf(a).getNextStartedActivity());
        assertTrue(a.findViewById(R.id.slider5).performClick());
        assertEquals(View.VISIBLE, nav.getVisibility());
    }

    @Test
    public void inflateOnly() {
        android.app.Activity a = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        final java.io.PrintStream o = System.out;
        System.setOut(new java.io.PrintStream(o) { public void println(String x) { if (x != null && x.startsWith("Invalid ID")) new Throwable().printStackTrace(o); super.println(x);} });
        System.out.println("--inflate start");
        android.view.LayoutInflater.from(a).inflate(R.layout.activity_main, null);
        System.out.println("--inflate end");
        new android.support.v7.widget.Toolbar(a, null);
        System.out.println("--tb2");
        new android.support.v7.widget.Toolbar(a, Robolectric.buildAttributeSet().addAttribute(android.R.attr.background, "@color/darkgreen").build());
        System.out.println("--ll");
        new android.widget.LinearLayout(a, Robolectric.buildAttributeSet().addAttribute(android.R.attr.background, "@color/darkgreen").build());
        System.out.println("--tv");
        new TextView(a, Robolectric.buildAttributeSet().addAttribute(android.R.attr.text, "x").build());
        System.out.println("--dl");
        new DrawerLayout(a, null);
        System.out.println("--rv");
        new RecyclerView(a, null);
        System.out.println("--nv");
        NavigationView nv = new NavigationView(a, Robolectric.buildAttributeSet().addAttribute(R.attr.menu, "@menu/drawer").build());
        System.out.println("--nv fin");
        try { java.lang.reflect.Method m = View.class.getDeclaredMethod("onFinishInflate"); m.setAccessible(true); m.invoke(nv);} catch (Exception e) { throw new RuntimeException(e);} 
        System.out.println("--nv rows " + nv.getChildCount());
        System.out.println("--toolbar end");
    }

    @Test
    public void search() {
        ir.telvovio.besharatnia.AndroidSQLiteForSearch a = Robolectric.buildActivity(ir.telvovio.besharatnia.AndroidSQLiteForSearch.class).setup().get();
        TabLayout t = a.findViewById(R.id.filter_tabs);
        System.out.println("tabs: " + t.getChildCount() + " sel " + t.getSelectedTabPosition());
        t.getChildAt(1).performClick();
        assertEquals(1, t.getSelectedTabPosition());
        t.getChildAt(2).performClick();
        System.out.println("started: " + Shadows.shadowOf(a).getNextStartedActivity());
    }
}
