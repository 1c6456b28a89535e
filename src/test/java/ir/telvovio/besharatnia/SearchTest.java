/*
 * Tests for the two searches in AndroidSQLiteForSearch (text by default, title after tab 1), the
 * title screen SearchActivity, and showResult. They reuse ReadingTest's static helpers: rows are
 * inflated directly, started activities are taken one at a time with next, and gold and the lite
 * flag are set through preferences. Favourites are read back from the hotornot database so the
 * tests can check what was stored, not only what the checkbox shows.
 */
package ir.telvovio.besharatnia;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import ir.daldara.montahiolamal2.R;

import static ir.telvovio.besharatnia.ReadingTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Both searches and the result text. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    static AndroidSQLiteForSearch search() {
        return start(new Intent(), AndroidSQLiteForSearch.class);
    }

    /**
     * The same word matches 17 rows both ways, but the first hit differs. The text search finds
     * part 1 row 1 first, while the title search finds part 1 row 2, whose title holds the word.
     * The text is set again after switching tabs so the new mode runs the query. Clearing the
     * field removes the adapter altogether instead of showing an empty list.
     */
    @Test
    public void textSearchAndTitleSearchFindDifferentRows() {
        AndroidSQLiteForSearch s = search();
        EditText edit = s.findViewById(R.id.mt_editText);
        ListView results = s.findViewById(R.id.contentlist);
        edit.setText("روزه");
        assertEquals(17, results.getAdapter().getCount());
        assertEquals("بخش 1 - مورد 1: نماز", text(row(s, R.id.contentlist, 0), R.id.text2));

        ((android.view.ViewGroup) s.findViewById(R.id.filter_tabs)).getChildAt(1).performClick();
        edit.setText("روزه");
        assertEquals(17, results.getAdapter().getCount());
        assertEquals("بخش 1 - مورد 2: روزه", text(row(s, R.id.contentlist, 0), R.id.text2));

        edit.setText("");
        assertNull(results.getAdapter());
    }

    /**
     * Result row 3 is the first row of part 4, which is id 25 (part 4 runs from 25 to 32). llove
     * opens showResult with that row's text. The checkbox adds a favourite and removes it on a
     * second click. After a third click and a new search, a freshly inflated row 3 is checked and
     * row 2 is not, so the state comes from the database.
     */
    @Test
    public void resultOpensShowResultAndItsStarMarksThatRow() {
        AndroidSQLiteForSearch s = search();
        ((EditText) s.findViewById(R.id.mt_editText)).setText("روزه");
        View row = row(s, R.id.contentlist, 3);
        row.findViewById(R.id.llove).performClick();
        String str = next(showResult.class).getStringExtra("str");
        assertTrue(str.startsWith("این متن 1 از فصل 4 است"));

        CheckBox star = row.findViewById(R.id.checkBox1);
        star.performClick();
        List<Contact> stars = favourites();
        assertEquals(1, stars.size());
        assertEquals(25, stars.get(0).getId());

        star.performClick();
        assertFalse(star.isChecked());
        assertEquals(0, favourites().size());
        star.performClick();
        ((EditText) s.findViewById(R.id.mt_editText)).setText("روزه");
        assertTrue(((CheckBox) row(s, R.id.contentlist, 3).findViewById(R.id.checkBox1)).isChecked());
        assertFalse(((CheckBox) row(s, R.id.contentlist, 2).findViewById(R.id.checkBox1)).isChecked());
    }

    /**
     * Opens the database, reads the favourites and closes it, so each call sees what is stored at
     * that moment.
     */
    static List<Contact> favourites() {
        hotornot db = new hotornot(ctx()).open();
        List<Contact> stars = db.getdataFavorite();
        db.close();
        return stars;
    }

    /**
     * Tab 2 starts SearchActivity. "بخش 12 -" matches the 8 titles of part 12. performItemClick is
     * given a null view, so the click listener works from the position alone. A free user gets
     * DEMOO. After gold, position 2 opens Show on part 12 row 3, with read_next hidden.
     */
    @Test
    public void titleSearchOpensShowForGoldAndDemoForOthers() {
        AndroidSQLiteForSearch s = search();
        ((android.view.ViewGroup) s.findViewById(R.id.filter_tabs)).getChildAt(2).performClick();
        SearchActivity t = start(next(SearchActivity.class), SearchActivity.class);
        ((EditText) t.findViewById(R.id.et)).setText("بخش 12 -");
        t.findViewById(R.id.ok).performClick();
        ListView lv = t.findViewById(R.id.list_view);
        assertEquals(8, lv.getAdapter().getCount());
        assertEquals("بخش 12 - مورد 1: نماز", text(row(t, R.id.list_view, 0), R.id.message));

        lv.performItemClick(null, 0, 0);
        assertTrue(ShadowDialog.getLatestDialog() instanceof DEMOO);

        gold();
        lv.performItemClick(null, 2, 0);
        Show show = start(next(Show.class), Show.class);
        assertEquals("بخش 12 - مورد 3: زکات", ((TextView) show.findViewById(R.id.read_title)).getText().toString());
        assertEquals(View.GONE, show.findViewById(R.id.read_next).getVisibility());
    }

    /**
     * create starts the screen's own threads, and assertThreadsEnd waits for them to finish. After
     * resume, the timer made during create has not been started, and a different one held in the
     * same field has. Destroying the screen leaves that field's timer not started, so only one
     * timer pulses, and it stops with the screen.
     */
    @Test
    public void titleSearchPulsesWithOneTimerThatStopsWithTheScreen() throws InterruptedException {
        ActivityController<SearchActivity> c = Robolectric.buildActivity(SearchActivity.class).create();
        ServerTest.assertThreadsEnd(SearchActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        CountDownTimer first = c.get().countDownTimer;
        c.start().resume();
        ServerTest.assertThreadsEnd(SearchActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shadowOf(first).hasStarted());
        assertTrue(shadowOf(c.get().countDownTimer).hasStarted());
        c.pause().stop().destroy();
        assertFalse(shadowOf(c.get().countDownTimer).hasStarted());
    }

    /**
     * Without the lite flag, showResult opens DEMOO, and dismissing it finishes the screen. With
     * lite set, it shows the reshaped text. sun sets the window brightness to 1, the maximum, and
     * btnhome starts MainActivity and finishes.
     */
    @Test
    public void showResultShowsTheTextForLiteUsersOnly() {
        Intent i = new Intent().putExtra("str", "نور");
        showResult r = start(i, showResult.class);
        DEMOO demo = (DEMOO) ShadowDialog.getLatestDialog();
        assertTrue(demo.isShowing());
        demo.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(r.isFinishing());

        ctx().getSharedPreferences("settings", 0).edit().putBoolean("lite", true).commit();
        r = start(i, showResult.class);
        assertEquals(PersianReshape.reshape("نور"), ((TextView) r.findViewById(R.id.tv)).getText().toString());
        assertFalse(r.isFinishing());
        r.findViewById(R.id.sun).performClick();
        assertEquals(1f, r.getWindow().getAttributes().screenBrightness, 0);
        r.findViewById(R.id.btnhome).performClick();
        next(MainActivity.class);
        assertTrue(r.isFinishing());
    }
}
