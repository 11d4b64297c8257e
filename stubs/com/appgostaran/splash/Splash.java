// Stand-in for the ad SDK's splash ad, which no package registry serves: Display() shows a Toast
// that says which ad would show.
package com.appgostaran.splash;

import android.app.Activity;
import android.widget.Toast;

public class Splash {

	private final Activity activity;
	private String identity;

	public Splash(Activity activity) {
		this.activity = activity;
	}

	public void set_identity(String identity) {
		this.identity = identity;
	}

	public void Display() {
		Toast.makeText(activity, "Splash ad " + identity, Toast.LENGTH_SHORT).show();
	}
}
