/*
 * Robolectric tests for reading over the bundled database: part lists in ShowLIST, the Show
 * reader, favourites, last reading, preferences and the FarsiHelper rendering modes. The static
 * helpers here are also imported by SearchTest. start builds an activity with the intent pointed
 * at its class, row inflates a list row directly so that clicks reach its views, and next takes
 * the next started activity and checks its class. gold sets the profesional flag, which lifts the
 * five-row limit that free users have. In the data, each part has eight rows with consecutive ids:
 * part 3 holds ids 17 to 24.
 */
package ir.telvovio.besharatnia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyTypeface;
import org.robolectric.shadows.ShadowToast;

import cytetec.CyteTec;
import ir.daldara.montahiolamal2.R;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Part lists, Show, favourites, last reading, settings and rendering modes. */
@RunWith(RobolectricTestRunner.class)
public class ReadingTest {

    static Context ctx() {
        return RuntimeEnvironment.getApplication();
    }

    static <T extends Activity> T start(Intent i, Class<T> c) {
        // setClass rewrites the given intent's component. That lets callers pass either an intent
        // taken from next() or a bare new Intent(), and it changes the caller's intent object.
        return Robolectric.buildActivity(c, i.setClass(ctx(), c)).setup().get();
    }

    static ShowLIST part(int tag) {
        // The tag picks the part. Parts count from 1, so tag 3's title is mytitle[2].
        return start(new Intent().putExtra("tag", tag), ShowLIST.class);
    }

    static View row(Activity a, int list, int pos) {
        // A null convertView makes getView inflate a new row on every call. A row fetched before a
        // state change keeps its old contents, so tests fetch the row again to see updates.
        ListView lv = a.findViewById(list);
        return lv.getAdapter().getView(pos, null, lv);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static Intent next(Class<?> expected) {
        // Consumes the start. If nothing was started, i is null and getComponent throws.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return i;
    }

    static void gold() {
        // Uses commit rather than apply, so the flag is on disk before the next activity reads it.
        PreferenceManager.getDefaultSharedPreferences(ctx()).edit().putBoolean("profesional", true).commit();
    }

    /**
     * Part 3 has 8 rows. Its title comes from mytitle[2], while the background uses colors[3]. Row
     * 0 is id 17, so Show gets tag and min of 17 and max 21: a free user can read five rows, and
     * 17 + 4 = 21. The read counter ccc starts empty. A freshly built list shows "1 " after one
     * opening, so the count is stored, not just held in the view.
     */
    @Test
    public void partListShowsItsRowsAndCountsReads() {
        ShowLIST a = part(3);
        assertEquals(8, ((ListView) a.findViewById(R.id.listView)).getAdapter().getCount());
        assertEquals(a.getResources().getStringArray(R.array.mytitle)[2], text(a.getWindow().getDecorView(), R.id.act));
        View row = row(a, R.id.listView, 0);
        assertEquals("بخش 3 - مورد 1: نماز", text(row, R.id.message));
        assertEquals("", text(row, R.id.ccc));
        assertEquals(Color.parseColor(a.getResources().getStringArray(R.array.colors)[3]),
                ((ColorDrawable) a.findViewById(R.id.myrl).getBackground()).getColor());
        a.findViewById(R.id.main_fab).performClick();
        next(AndroidSQLiteForSearch.class);
        a.findViewById(R.id.animm).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogAbout);

        row.findViewById(R.id.lay).performClick();
        Intent show = next(Show.class);
        assertEquals(17, show.getIntExtra("tag", 0));
        assertEquals(17, show.getIntExtra("min", 0));
        assertEquals(21, show.getIntExtra("max", 0));
        assertEquals(3, show.getIntExtra("zo", 0));
        assertTrue(text(row(part(3), R.id.listView, 0), R.id.ccc).startsWith("1 "));
    }

    /**
     * Rows 0 to 4 open Show (row 4 is id 21), while row 5 and the star of any row start CyteTec.
     * Part 5 normally runs from id 33 to 40, so its free max would be 37. After ids above 35 are
     * deleted, max becomes 35, which shows that max is capped at the part's last row still
     * present.
     */
    @Test
    public void freeUserOpensFirstFiveRowsOnlyAndCannotStar() {
        ShowLIST a = part(3);
        row(a, R.id.listView, 4).findViewById(R.id.lay).performClick();
        assertEquals(21, next(Show.class).getIntExtra("tag", 0));
        row(a, R.id.listView, 5).findViewById(R.id.lay).performClick();
        next(CyteTec.class);
        row(a, R.id.listView, 0).findViewById(R.id.imageView1).performClick();
        next(CyteTec.class);

        a.openOrCreateDatabase("database.db", 0, null).delete("jomle", "tag=? AND id>?", new String[]{"5", "35"});
        row(part(5), R.id.listView, 0).findViewById(R.id.lay).performClick();
        assertEquals(35, next(Show.class).getIntExtra("max", 0));
    }

    /**
     * With gold, row 7 of part 3 (id 24) opens with max 24, the part's last row, instead of the
     * free limit of 21.
     */
    @Test
    public void goldUserOpensEveryRowUpToThePartsLast() {
        gold();
        row(part(3), R.id.listView, 7).findViewById(R.id.lay).performClick();
        Intent show = next(Show.class);
        assertEquals(24, show.getIntExtra("tag", 0));
        assertEquals(24, show.getIntExtra("max", 0));
    }

    /**
     * Starring row 1 of part 2 saves id 10 (part 2 runs from 9 to 16). Favorite then lists that
     * one row and opens Show at tag 10.
     */
    @Test
    public void starredRowShowsInFavoritesAndOpensShow() {
        gold();
        row(part(2), R.id.listView, 1).findViewById(R.id.imageView1).performClick();
        Favorite f = start(new Intent(), Favorite.class);
        assertFalse(f.isFinishing());
        ListView lv = f.findViewById(R.id.listView);
        assertEquals(1, lv.getAdapter().getCount());
        View row = row(f, R.id.listView, 0);
        assertEquals("بخش 2 - مورد 2: روزه", text(row, R.id.message));
        lv.performItemClick(row, 0, 0);
        assertEquals(10, next(Show.class).getIntExtra("tag", 0));
    }

    /**
     * With nothing starred, Favorite finishes at once and shows a toast that starts with the
     * expected text.
     */
    @Test
    public void noFavoritesClosesWithTheToast() {
        part(1);
        Favorite f = start(new Intent(), Favorite.class);
        assertTrue(f.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("\u0644\u06cc\u0633\u062a \u0639\u0644\u0627\u0642\u0647 \u0645\u0646\u062f\u06cc \u0647\u0627 \u062e\u0627\u0644\u06cc"));
    }

    /**
     * Before anything is read, LastReading shows its not-found text. Show opens at min, so prev
     * stays on row 1. Six nexts from row 1 stop at row 5 (id 21 = max), and prev goes back to row
     * 4, so stepping stays within min..max. Five reads are stored, one for each distinct row
     * visited, and LastReading shows row 4, the last one displayed.
     */
    @Test
    public void showReadsMarksSavesAndStepsWithinMinMax() {
        ShowLIST a = part(3);
        assertEquals("\u0645\u0648\u0631\u06cc \u06cc\u0627\u0641\u062a \u0646\u0634\u062f !", text(start(new Intent(), LastReading.class).getWindow().getDecorView(), R.id.text));
        row(a, R.id.listView, 0).findViewById(R.id.lay).performClick();
        Show s = start(next(Show.class), Show.class);
        assertEquals("بخش 3 - مورد 1: نماز", text(s.getWindow().getDecorView(), R.id.read_title));
        assertTrue(text(s.getWindow().getDecorView(), R.id.read_text).startsWith("این متن 1 از فصل 3"));

        Button next = s.findViewById(R.id.read_next), prev = s.findViewById(R.id.read_prev);
        prev.performClick();
        assertEquals("بخش 3 - مورد 1: نماز", text(s.getWindow().getDecorView(), R.id.read_title));
        for (int i = 0; i < 6; i++) next.performClick();
        assertEquals("بخش 3 - مورد 5: دعا", text(s.getWindow().getDecorView(), R.id.read_title));
        prev.performClick();
        assertEquals("بخش 3 - مورد 4: سفر", text(s.getWindow().getDecorView(), R.id.read_title));

        // hotornot has to be opened before it is queried and closed after.
        hotornot db = new hotornot(ctx()).open();
        assertEquals(5, db.getdataRead().size());
        db.close();
        LastReading last = start(new Intent(), LastReading.class);
        assertEquals("بخش 3 - مورد 4: سفر", text(last.getWindow().getDecorView(), R.id.text));
        last.findViewById(R.id.back).performClick();
        assertTrue(last.isFinishing());
    }

    /**
     * Values are set through the preference objects, so they persist the way the settings screen
     * would store them. Font size value "3" comes out as 21 sp on a row's message; dividing the
     * pixel size by scaledDensity turns it back into sp. The chosen font file and keep-screen-on
     * also reach the list, and the "farsi" entry launches FarsiHelper.
     */
    @Test
    public void settingsFontSizeAndScreenReachTheList() {
        ApplicationPreference p = start(new Intent(), ApplicationPreference.class);
        ((ListPreference) p.findPreference("font")).setValue("font/dinar2.TTF");
        ((ListPreference) p.findPreference("size")).setValue("3");
        ((CheckBoxPreference) p.findPreference("screen")).setChecked(true);
        assertEquals(FarsiHelper.class.getName(), p.findPreference("farsi").getIntent().getComponent().getClassName());

        ShowLIST a = part(5);
        TextView message = row(a, R.id.listView, 0).findViewById(R.id.message);
        assertEquals(21f, message.getTextSize() / a.getResources().getDisplayMetrics().scaledDensity, 0.01);
        assertEquals("font/dinar2.TTF",
                ((ShadowLegacyTypeface) Shadow.extract(message.getTypeface())).getFontDescription().getFamilyName());
        assertTrue(a.findViewById(R.id.myrl).getKeepScreenOn());
    }

    /**
     * Each radio button picks a mode. Checking one finishes FarsiHelper, and PersianReshape.fa
     * then returns expected[i]: index 0 leaves the text unchanged, and index 1 keeps the order
     * with the letters changed. Index 2 moves the number to the front as 21, fully reversed, while
     * index 3 moves it to the front but keeps it as 12. Mode 0 comes last in the loop so the
     * default is back in place when the test ends.
     */
    @Test
    public void eachRenderingModeChangesFaAsNamed() {
        String s = "نور پیک 12";
        String[] expected = {s, "\uFEE7\uFEEE\uFEAD \uFB58\uFBFF\uFB8F 12",
                "21 \uFB8F\uFBFF\uFB58 \uFEAD\uFEEE\uFEE7", "12 \uFB8F\uFBFF\uFB58 \uFEAD\uFEEE\uFEE7"};
        int[] radios = {R.id.radioButton0, R.id.radioButton1, R.id.radioButton2, R.id.radioButton3};
        for (int i : new int[]{1, 2, 3, 0}) {
            FarsiHelper f = start(new Intent(), FarsiHelper.class);
            ((RadioButton) f.findViewById(radios[i])).setChecked(true);
            assertTrue(f.isFinishing());
            assertEquals(expected[i], PersianReshape.fa(s, ctx()));
        }
    }
}
