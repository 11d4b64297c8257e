/*
 * Checks the player screen by opening a row through Launch's helpers and watching the activity's
 * views together with the MediaPlayer it created. The @Before step registers track lengths and
 * installs a create listener that stores each new player in a field, so assertions reach the
 * player the screen actually uses. Simulated time passes only through idle, which moves the main
 * looper's clock and with it the player's position and the screen's periodic updates.
 */
package com.bratalio.madahi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainTest {

	/**
	 * Set by the create listener; after a second open it holds the newer player.
	 */
	private MediaPlayer player;

	@Before
	public void device() throws Exception {
		Launch.registerTracks();
		ShadowMediaPlayer.setCreateListener((created, shadow) -> player = created);
	}

	/**
	 * Each call starts a fresh list and taps the given row, so row numbers follow the title order
	 * in Main_listTest.
	 */
	private static ActivityController<? extends Activity> open(int row) throws Exception {
		return Launch.tapRow(Launch.startLauncher().get(), row);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Robolectric's shadow records which drawable resource the image was loaded from.
	 */
	private static int image(Activity activity, int id) {
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private static void idle(long millis) {
		ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
	}

	@Test
	public void tappingARowOpensItsTrackPlayingWithItsPageAndTotalTime() throws Exception {
		Activity main = open(2).get();

		assertEquals(2, main.getIntent().getIntExtra("position", -1));
		// 6000 ms is the length registerTracks read from row 2's WAV file.
		assertEquals(6000, player.getDuration());
		// The total label shows minutes and whole seconds, so 6000 ms reads "0 : 6".
		assertEquals("0 : 6", text(main, R.id.textView2));
		assertEquals(R.drawable.b2, image(main, R.id.image1));
		assertTrue(player.isPlaying());
	}

	@Test
	public void playButtonPausesAndPlaysAndWhilePlayingTheLabelAndSeekBarFollow() throws Exception {
		Activity main = open(0).get();
		ImageButton button = (ImageButton) main.findViewById(R.id.imageButton1);
		SeekBar seekBar = (SeekBar) main.findViewById(R.id.seekBar1);
		// 1.5 s reads as one whole second; the seek bar is allowed 100 ms of slack from 1500.
		idle(1500);
		assertEquals("0 : 1", text(main, R.id.textView1));
		assertEquals(1500, seekBar.getProgress(), 100);

		button.performClick();
		assertFalse(player.isPlaying());
		assertEquals(R.drawable.play, image(main, R.id.imageButton1));
		int position = player.getCurrentPosition();
		idle(1000);
		// A paused player's position holds still while time passes.
		assertEquals(position, player.getCurrentPosition());

		button.performClick();
		assertTrue(player.isPlaying());
		assertEquals(R.drawable.pause, image(main, R.id.imageButton1));
		idle(1000);
		// 1.5 s before the pause plus 1 s after it is 2.5 s, which the label truncates to 2.
		assertEquals("0 : 2", text(main, R.id.textView1));
		assertEquals(position + 1000, seekBar.getProgress(), 100);
	}

	@Test
	public void aUsersSeekMovesThePlayerAndWhenPausedTheLabelButACodeChangeDoesNot() throws Exception {
		Activity main = open(9).get();
		SeekBar seekBar = (SeekBar) main.findViewById(R.id.seekBar1);
		// Pausing first leaves the user's seek as the only thing that can change the elapsed
		// label.
		main.findViewById(R.id.imageButton1).performClick();

		float y = seekBar.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		// A drag from x = 1 to half the bar's width, released after a short wait, is a touch, so
		// the bar reports the change as from the user.
		seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, y, 0));
		seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, seekBar.getWidth() / 2f, y, 0));
		idle(10);
		seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, seekBar.getWidth() / 2f, y, 0));
		int position = player.getCurrentPosition();
		// The half-way drop is expected near 6500 ms, within 1000, and the player, bar and label
		// must then agree.
		assertEquals(6500, position, 1000);
		assertEquals(seekBar.getProgress(), position);
		assertEquals("0 : " + position / 1000, text(main, R.id.textView1));

		// A change made in code, not by touch, must leave the player where it is.
		seekBar.setProgress(1000);
		idle(10);
		assertEquals(position, player.getCurrentPosition());
	}

	@Test
	public void stopRewindsShowsPlayEmptiesTheSeekBarAndReturnsToPageZero() throws Exception {
		Activity main = open(1).get();
		idle(2000);

		main.findViewById(R.id.imageButton3).performClick();
		idle(100);
		assertFalse(player.isPlaying());
		assertEquals(0, player.getCurrentPosition());
		assertEquals(R.drawable.play, image(main, R.id.imageButton1));
		assertEquals(0, ((SeekBar) main.findViewById(R.id.seekBar1)).getProgress());
		assertEquals("0 : 0", text(main, R.id.textView1));
		assertEquals(0, ((ViewPager) main.findViewById(R.id.pager)).getCurrentItem());
	}

	@Test
	public void firstRunStoresItsStateOncePauseStoresThePositionAndDestroyReleases() throws Exception {
		// Sets the simulated wall clock to the host's, so the dates the app stores and this test's
		// Calendar describe the same day.
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
		ActivityController<? extends Activity> controller = open(3);
		SharedPreferences preferences = controller.get().getPreferences(Context.MODE_PRIVATE);
		Calendar today = Calendar.getInstance();
		// A first run stores resume 0, counter 40 and a last date one less than today in each
		// field; Calendar months are zero-based, so January gives -1.
		assertEquals(0, preferences.getLong("resume", -1));
		assertEquals(40, preferences.getInt("counter", 41));
		assertEquals(today.get(Calendar.DAY_OF_MONTH) - 1, preferences.getInt("last_day", 0));
		assertEquals(today.get(Calendar.MONTH) - 1, preferences.getInt("last_month", 0));
		assertEquals(today.get(Calendar.YEAR) - 1, preferences.getInt("last_year", 0));

		idle(2500);
		controller.pause();
		// Pausing writes the current position, within 100 ms.
		assertEquals(player.getCurrentPosition(), preferences.getLong("resume", -1), 100);
		controller.stop().destroy();
		// Destroy leaves the player in END, the state release puts a MediaPlayer in.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());

		// Changing last_day and reopening shows that a later run does not rewrite the stored date.
		preferences.edit().putInt("last_day", 99).commit();
		controller = open(3);
		assertEquals(99, preferences.getInt("last_day", 0));

		idle(500);
		controller.pause();
		// On a later run, pausing also stops playback.
		assertFalse(player.isPlaying());
	}

	@Test
	public void rateOtherAndAppsButtonsSendTheMarketIntentsAndShowTheAppList() throws Exception {
		Activity main = open(0).get();

		main.findViewById(R.id.rate).performClick();
		Intent rate = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_EDIT, rate.getAction());
		// Rate sends ACTION_EDIT with a details link for this package; the other button sends
		// ACTION_VIEW with the author's collection.
		assertEquals("bazaar://details?id=com.bratalio.madahi", rate.getDataString());

		main.findViewById(R.id.rate2).performClick();
		Intent other = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, other.getAction());
		assertEquals("bazaar://collection?slug=by_author&aid=bratalio", other.getDataString());

		main.findViewById(R.id.apps).performClick();
		// The apps button shows the app list with ad identity 1.
		assertEquals("App list ad 1", ShadowToast.getTextOfLatestToast());
	}
}
