package ir.telvovio.besharatnia;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import ir.daldara.montahiolamal2.R;

/**
 * Settings: font, size, screen, ExitMSG and an entry opening FarsiHelper, all in R.xml.internal
 * (the default preferences, read by the screens that use them).
 */
public class ApplicationPreference extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Values from this screen go to the default SharedPreferences, where Show reads "font" and
		// "size".
		addPreferencesFromResource(R.xml.internal);
	}
}
