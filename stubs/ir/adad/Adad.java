// Stand-in for the Adad ad SDK, which no package registry serves: it keeps the flag and logs it.
package ir.adad;

import android.util.Log;

public class Adad {

	private static boolean disabled = false;

	public static void setDisabled(boolean disabled) {
		Adad.disabled = disabled;
		Log.i("Adad", "disabled " + disabled);
	}
}
