// Stand-in for the ad SDK's visibility check, which no package registry serves. With no ad server
// here, no ad is visible.
package com.appgostaran.admob.click;

import android.content.Context;

public class Visiblity {

	public boolean isAdadVisible(Context context) {
		return false;
	}
}
