// Stand-in for the ad SDK's app list, which no package registry serves: Display() shows a Toast
// that says which ad would show.
package com.appgostaran.list;

import android.app.Activity;
import android.widget.Toast;

public class AppList {

	private final Activity activity;
	private String identity;

	public AppList(Activity activity) {
		this.activity = activity;
	}

	public void set_identity(String identity) {
		this.identity = identity;
	}

	public void Display() {
		Toast.makeText(activity, "App list ad " + identity, Toast.LENGTH_SHORT).show();
	}
}
