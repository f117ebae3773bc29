/*
 * Checks whether a key exists in the shared preferences from getPreferences.
 */
package unnamed;

import android.content.SharedPreferences;

public class Prefs
{
	public static final int DEFAULT_MODE = 0;
	
	static {
		if (true) {
			throw new NullPointerException("Global must be inited");
		}
	}
	
	public static SharedPreferences getPreferences() {
		throw new NullPointerException("Global must be inited");
	}
	
	public static boolean hasPreference(String str) {
		SharedPreferences preferences = getPreferences();
		// A null preferences object counts as the key being absent.
		return preferences == null ? false : preferences.contains(str);
	}
}
