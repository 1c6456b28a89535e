package ir.telvovio.besharatnia;

import android.content.Context;
import android.icu.text.ArabicShaping;
import android.icu.text.ArabicShapingException;
import android.icu.text.Bidi;
import android.preference.PreferenceManager;

/**
 * Persian text for screens that do not shape Arabic-script letters themselves. fa picks the mode
 * FarsiHelper saved under "Farsi": 0 plain, 1 reshape, 2 reshape_reverse, 3 reshape_browser.
 */
public class PersianReshape {

	/** Each letter in its contextual (initial, medial, final, isolated) presentation form. */
	public static String reshape(String s) {
		try {
			return new ArabicShaping(ArabicShaping.LETTERS_SHAPE).shape(s);
		} catch (ArabicShapingException e) {
			return s;
		}
	}

	/** Shaped, then reversed, for screens that lay text out left to right. */
	public static String reshape_reverse(String s) {
		return new StringBuilder(reshape(s)).reverse().toString();
	}

	/** Shaped, then put in visual order by the bidi algorithm (numbers and Latin keep their order). */
	public static String reshape_browser(String s) {
		Bidi bidi = new Bidi();
		bidi.setPara(reshape(s), Bidi.LEVEL_DEFAULT_RTL, null);
		return bidi.writeReordered(Bidi.DO_MIRRORING);
	}

	public static String fa(String s, Context c) {
		switch (PreferenceManager.getDefaultSharedPreferences(c).getInt("Farsi", 0)) {
		case 1:
			return reshape(s);
		case 2:
			return reshape_reverse(s);
		case 3:
			return reshape_browser(s);
		default:
			return s;
		}
	}
}
