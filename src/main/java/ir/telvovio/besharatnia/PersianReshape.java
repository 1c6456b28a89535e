package ir.telvovio.besharatnia;

import android.content.Context;
import android.icu.lang.UCharacter;
import android.icu.lang.UProperty;
import android.icu.text.ArabicShaping;
import android.icu.text.ArabicShapingException;
import android.icu.text.Bidi;
import android.preference.PreferenceManager;

/**
 * Persian text for screens that do not shape Arabic-script letters themselves. fa picks the mode
 * FarsiHelper saved under "Farsi": 0 plain, 1 reshape, 2 reshape_reverse, 3 reshape_browser.
 */
public class PersianReshape {

	// the Persian letters ArabicShaping leaves alone (peh, tcheh, jeh, keheh, gaf, farsi yeh) and
	// their isolated, final, initial and medial forms
	private static final String PERSIAN = "\u067E\u0686\u0698\u06A9\u06AF\u06CC";
	/**
	 * Each string is ordered isolated, final, initial, medial and indexed by before + 2 * after.
	 * Jeh does not join forward, so its initial and medial repeat its isolated and final forms.
	 */
	private static final String[] FORMS = { "\uFB56\uFB57\uFB58\uFB59", "\uFB7A\uFB7B\uFB7C\uFB7D",
			"\uFB8A\uFB8B\uFB8A\uFB8B", "\uFB8E\uFB8F\uFB90\uFB91", "\uFB92\uFB93\uFB94\uFB95",
			"\uFBFC\uFBFD\uFBFE\uFBFF" };

	/** Each letter in its contextual (initial, medial, final, isolated) presentation form. */
	public static String reshape(String s) {
		String shaped;
		try {
			// If shaping fails, the text is returned unshaped instead of throwing.
			shaped = new ArabicShaping(ArabicShaping.LETTERS_SHAPE).shape(s);
		} catch (ArabicShapingException e) {
			return s;
		}
		StringBuilder out = new StringBuilder(shaped);
		// i walks the input and j the shaped output. They drift apart only after a lam-alef
		// ligature, which turns two letters into one.
		for (int i = 0, j = 0; i < s.length(); i++, j++) {
			int k = PERSIAN.indexOf(s.charAt(i));
			if (k >= 0) {
				boolean before = joins(s, i, -1, UCharacter.JoiningType.LEFT_JOINING);
				// A following letter counts only if this letter joins on both sides, so a
				// right-joining letter such as jeh never takes a forward form.
				boolean after = joins(s, i, 1, UCharacter.JoiningType.RIGHT_JOINING)
						&& type(s.charAt(i)) == UCharacter.JoiningType.DUAL_JOINING;
				out.setCharAt(j, FORMS[k].charAt((before ? 1 : 0) + (after ? 2 : 0)));
			} else if (s.charAt(i) == '\u0644' && shaped.charAt(j) >= '\uFEF5' && shaped.charAt(j) <= '\uFEFC') {
				i++; // lam and alef became one ligature
			}
		}
		return out.toString();
	}

	private static int type(char c) {
		return UCharacter.getIntPropertyValue(c, UProperty.JOINING_TYPE);
	}

	// whether the nearest letter in direction step (marks skipped) joins towards position i
	private static boolean joins(String s, int i, int step, int oneSided) {
		for (i += step; i >= 0 && i < s.length(); i += step) {
			int t = type(s.charAt(i));
			if (t != UCharacter.JoiningType.TRANSPARENT) {
				return t == UCharacter.JoiningType.DUAL_JOINING || t == UCharacter.JoiningType.JOIN_CAUSING
						|| t == oneSided;
			}
		}
		return false;
	}

	/** Shaped, then reversed, for screens that lay text out left to right. */
	public static String reshape_reverse(String s) {
		return new StringBuilder(reshape(s)).reverse().toString();
	}

	/** Shaped, then put in visual order by the bidi algorithm (numbers and Latin keep their order). */
	public static String reshape_browser(String s) {
		// LEVEL_DEFAULT_RTL takes the direction from the first strong character and uses right to
		// left when there is none.
		Bidi bidi = new Bidi();
		bidi.setPara(reshape(s), Bidi.LEVEL_DEFAULT_RTL, null);
		return bidi.writeReordered(Bidi.DO_MIRRORING);
	}

	public static String fa(String s, Context c) {
		// A stored value outside 1 to 3, or no value at all, leaves the text unchanged.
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
