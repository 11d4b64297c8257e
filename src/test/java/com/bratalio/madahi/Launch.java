package com.bratalio.madahi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start, not a test: Robolectric is the app's host here, and this class does the host's part and
 * no more. It starts the launcher activity that the manifest names (Main_list) through its
 * lifecycle, prints each title the list shows and writes the screen to target/Main_list.png.
 * Run it with the README's start command, mvn -B test -Dtest=Launch.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	@Test
	public void start() throws Exception {
		Activity list = startLauncher().get();
		ListView listView = (ListView) list.findViewById(R.id.list);
		for (int i = 0; i < listView.getChildCount(); i++) {
			TextView name = (TextView) listView.getChildAt(i).findViewById(R.id.track_name);
			System.out.println("row " + i + ": " + name.getText());
		}
		screenshot(list, "Main_list");
	}

	/** Starts the activity that the manifest names as the launcher, as a device's home screen would. */
	static ActivityController<? extends Activity> startLauncher() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> type = Class.forName(launcher.getComponent().getClassName())
				.asSubclass(Activity.class);
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, launcher).setup();
		// Lets the rows' fade-in run to its end.
		ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
		return controller;
	}

	/** Draws what the activity's window shows into target/NAME.png. */
	static void screenshot(Activity activity, String name) throws Exception {
		View decor = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("wrote target/" + name + ".png");
	}
}
