/*
 * Drives the app under Robolectric from outside and keeps each step in a static helper that
 * MainTest and Main_listTest call too. registerTracks must run before any player screen starts,
 * because the shadowed MediaPlayer learns a track's length only from it. startLauncher, tapRow and
 * start return ActivityControllers that are already through setup, so callers can keep driving the
 * lifecycle. Time moves only when the main looper is idled, and that is what lets playback, fades
 * and timers advance between steps.
 */
package com.bratalio.madahi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * The start, not a test: Robolectric is the app's host here, and this class does the host's part and
 * no more. It starts the launcher activity that the manifest names (Main_list) through its
 * lifecycle, prints each title the list shows and writes the screen to target/Main_list.png. Then it
 * taps row -Drow=N (0 if not given), starts the Main that the tap asks for, lets it play three
 * seconds, prints the two time labels and writes target/Main.png. With -Dpress=ID it then presses
 * the player's view or menu item of that R.id name (help, rate, rate2, apps, imageButton1,
 * imageButton3) and shows what that did. Last it presses back on the list, as a user leaves. Run it
 * with the README's start command, mvn -B test -Dtest=Launch.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	@Test
	public void start() throws Exception {
		// Runs first so the lengths are known when Main creates its player after the tap below.
		registerTracks();
		// Sends android.util.Log output, such as the Adad lines, to the console.
		ShadowLog.stream = System.out;
		Activity list = startLauncher().get();
		ListView listView = (ListView) list.findViewById(R.id.list);
		// getChildCount counts only rows the ListView has laid out, so a title below the screen is
		// not printed.
		for (int i = 0; i < listView.getChildCount(); i++) {
			TextView name = (TextView) listView.getChildAt(i).findViewById(R.id.track_name);
			System.out.println("row " + i + ": " + name.getText());
		}
		screenshot(list, "Main_list");

		// Integer.getInteger reads -Drow and falls back to 0 when it is absent or not a number.
		Activity main = tapRow(list, Integer.getInteger("row", 0)).get();
		// Idling moves Robolectric's clock three seconds, and with it the player's position and
		// the updates the activity posted.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		System.out.println(labels(main));
		screenshot(main, "Main");

		String press = System.getProperty("press", "");
		if (!press.isEmpty()) {
			// Looks up the R.id field by reflection; a name that is no such field throws
			// NoSuchFieldException and ends the run.
			int id = R.id.class.getField(press).getInt(null);
			// performIdentifierAction returns false when no menu item has the id, and only then is
			// the view with that id clicked.
			if (!shadowOf(main).getOptionsMenu().performIdentifierAction(id, 0)) {
				main.findViewById(id).performClick();
			}
			ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
			// getNextStartedActivity removes the intent it returns, so each started intent is seen
			// once; null means the press started nothing.
			Intent sent = shadowOf(main).getNextStartedActivity();
			System.out.println("pressed " + press + ": " + labels(main) + ", sent "
					+ (sent == null ? null : sent.getAction() + " " + sent.getData() + " to " + sent.getComponent())
					+ ", toast " + ShadowToast.getTextOfLatestToast());
			// Only an intent naming a component can be started here; market links carry just an
			// action and data, so for them the player is drawn again.
			screenshot(sent != null && sent.getComponent() != null ? start(sent).get() : main, "Main_" + press);
		}

		list.onBackPressed();
		System.out.println("back on the list: toast " + ShadowToast.getTextOfLatestToast()
				+ ", finishing " + list.isFinishing());
	}

	private static String labels(Activity main) {
		return "elapsed " + ((TextView) main.findViewById(R.id.textView1)).getText() + ", total "
				+ ((TextView) main.findViewById(R.id.textView2)).getText();
	}

	/**
	 * The device's decoder: tells Robolectric's MediaPlayer the real length of each raw WAV file
	 * that the app holds, as MediaPlayer.create names it.
	 */
	static void registerTracks() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		String packageName = context.getPackageName();
		for (Field field : R.raw.class.getFields()) {
			// Skips R.raw fields that the resources do not resolve to a raw entry.
			if (context.getResources().getIdentifier(field.getName(), "raw", packageName) == 0) {
				continue;
			}
			int id = field.getInt(null);
			try (AudioInputStream audio = AudioSystem.getAudioInputStream(
					new BufferedInputStream(context.getResources().openRawResource(id)))) {
				// Frames times 1000 divided by frames per second gives milliseconds: 264600 frames
				// at 44100 per second gives 6000.
				int duration = (int) (audio.getFrameLength() * 1000 / audio.getFormat().getFrameRate());
				// MediaInfo's second argument is the preparation delay; 0 means preparing takes no
				// simulated time.
				ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + packageName + "/" + id),
						new ShadowMediaPlayer.MediaInfo(duration, 0));
			}
		}
	}

	/** Starts the activity that the manifest names as the launcher, as a device's home screen would. */
	static ActivityController<? extends Activity> startLauncher() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Background work of AsyncTasks runs at once, so that each ends within the run that starts it.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// The launch intent names the manifest's launcher activity as its component, which start
		// requires.
		ActivityController<? extends Activity> controller =
				start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
		// Lets the rows' fade-in run to its end.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		return controller;
	}

	/** Taps row ROW of the list and starts the activity that the tap asks for. */
	static ActivityController<? extends Activity> tapRow(Activity list, int row) throws Exception {
		ListView listView = (ListView) list.findViewById(R.id.list);
		// getChildAt returns null for a row that is not laid out.
		listView.performItemClick(listView.getChildAt(row), row, listView.getItemIdAtPosition(row));
		// Robolectric records the list's startActivity instead of running it, so the intent is
		// started here by hand.
		return start(shadowOf(list).getNextStartedActivity());
	}

	/** Starts the activity that INTENT names and brings it to the foreground. */
	static ActivityController<? extends Activity> start(Intent intent) throws Exception {
		// An intent without a component fails here; asSubclass throws ClassCastException when the
		// class is not an Activity.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		// setup takes the activity through create, start, postCreate, resume and visible, so its
		// views are laid out on return.
		return Robolectric.buildActivity(type, intent).setup();
	}

	/** Draws what the activity's window shows into target/NAME.png. */
	static void screenshot(Activity activity, String name) throws Exception {
		View decor = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
			// PNG is lossless, so the quality 100 has no effect; the target folder must already
			// exist.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("wrote target/" + name + ".png");
	}
}
