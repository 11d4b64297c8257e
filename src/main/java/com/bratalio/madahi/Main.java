/*
 * Plays one looping audio track picked by the "position" extra and shows a matching image, a
 * play/pause button, a seek bar and elapsed/total time labels. onCreate resolves raw resource
 * "a<position>" and drawable "b<position>", starts playback and wires the button and seek bar.
 * play() starts UpdateSongTime, which every 100 ms pushes the player position into the label and
 * seek bar until onPause removes it; onResume restarts it if audio still plays. The player,
 * context and image name are static so the static pager fragment can reach them, and onDestroy
 * releases the player.
 */
package com.bratalio.madahi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.appgostaran.list.AppList;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class Main extends FragmentActivity {

	/**
	 * Track length in milliseconds, used as the seek bar maximum and the total-time label.
	 */
	private static double finalTime = 0.0;
	public static int oneTimeOnly = 0;
	public TextView endTimeField, startTimeField;
	private static MediaPlayer mediaPlayer;
	private ImageButton playButton;
	DemoCollectionPagerAdapter mDemoCollectionPagerAdapter;
	ViewPager mViewPager;
	Typeface face;
	AppList applist;
	SharedPreferences.Editor editor, editor_alarm_URL;
	SharedPreferences sharedPref, sharedPref_alarm_URL;
	/**
	 * Zero-based row position from Main_list, used to build the raw and drawable resource names.
	 */
	static int trackIndex;
	public int lock;

	static String image;
	int current = 0, downCounter;
	/**
	 * Kept statically because DemoObjectFragment is a static class with no reference to this
	 * activity.
	 */
	static Context context;
	private static String info_img_name = " ";
	private static boolean paused = false;
	static ArrayList<Object> array_title = new ArrayList<Object>();
	private SeekBar seekbar;
	private double startTime = 0;
	private Handler myHandler = new Handler();
	@Override
	@SuppressLint("NewApi")
	public void onCreate(Bundle savedInstanceState) {
		// Set first, so DemoObjectFragment can read it as soon as fragments are created.
		context = getApplicationContext();
		super.onCreate(savedInstanceState);
		
		// The launching intent must carry extras; a missing "position" int reads as 0.
		trackIndex = getIntent().getExtras().getInt("position");

		image = "b" + trackIndex;
		setContentView(R.layout.main);

		applist = new AppList(Main.this);
		applist.set_identity("1");
		
        // Example: position 3 gives raw resource "a3" here and drawable "b3" for the pager image.
        String trackResName = "a"+ trackIndex;
        Resources res = getResources();
        int trackResId = res.getIdentifier(trackResName , 
        							     "raw", getPackageName());
		mediaPlayer = MediaPlayer.create(this, trackResId);
		mediaPlayer.start();
		// Looping restarts the track at its end instead of completing.
		mediaPlayer.setLooping(true);
		face = Typeface.createFromAsset(getAssets(), "font/BZar.ttf");
		startTimeField = findViewById(R.id.textView1);
		endTimeField = findViewById(R.id.textView2);
		seekbar = findViewById(R.id.seekBar1);
		playButton = findViewById(R.id.imageButton1);
		playButton.setImageResource(R.drawable.play);
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		// Hardware volume keys adjust the music stream while this activity is in front.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		seekbar.setClickable(true);
		startTimeField.setTypeface(face);
		endTimeField.setTypeface(face);
		finalTime = mediaPlayer.getDuration();
		startTime = mediaPlayer.getCurrentPosition();
		rewindShown = false;
		sharedPref = getPreferences(Context.MODE_PRIVATE);
		sharedPref_alarm_URL = getSharedPreferences("alarm_URL",
				Context.MODE_PRIVATE);

		editor = sharedPref.edit();
		editor_alarm_URL = sharedPref_alarm_URL.edit();
		// A -1 default marks a missing "resume" key, which is then set to 0; onPause later
		// overwrites it with the last position.
		long resume = sharedPref.getLong("resume", -1);
		if (resume == -1) {
			editor.putLong("resume", 0).commit();
		}
		// When no "counter" is stored, the default 41 triggers the block, which stores the current
		// day, month and year each minus one plus counter 40, so later launches skip it.
		downCounter = sharedPref.getInt("counter", 41);
		if (downCounter == 41) {

			Time today = new Time(Time.getCurrentTimezone());
			today.setToNow();

			editor.putInt("last_day", today.monthDay - 1);
			editor.putInt("last_month", today.month - 1);
			editor.putInt("last_year", today.year - 1);
			editor.putInt("counter", 40).commit();
		}
		// Reread so downCounter holds 40 right after the first-run block rather than the default
		// 41.
		downCounter = sharedPref.getInt("counter", 41);
		startTime = 0;

		mediaPlayer.seekTo((int) startTime);
		seekbar.setMax((int) finalTime);
		seekbar.setProgress((int) startTime);
		if (!paused) {
			main();
		}
		seekbar.setMax((int) finalTime);

		// Shows "minutes : remaining seconds" without zero padding: 125000 ms gives 2 minutes and
		// 125 − 120 = 5 seconds, shown as "2 : 5".
		endTimeField.setText(String.format(
				"%d : %d",
				TimeUnit.MILLISECONDS.toMinutes((long) finalTime),
				TimeUnit.MILLISECONDS.toSeconds((long) finalTime)
						- TimeUnit.MINUTES
								.toSeconds(TimeUnit.MILLISECONDS
										.toMinutes((long) finalTime))));
		startTimeField.setText(String.format(
				"%d : %d",
				TimeUnit.MILLISECONDS.toMinutes((long) startTime),
				TimeUnit.MILLISECONDS.toSeconds((long) startTime)
						- TimeUnit.MINUTES
								.toSeconds(TimeUnit.MILLISECONDS
										.toMinutes((long) startTime))));
		// Toggles on the player's actual state, not on a flag, so the icon follows whichever of
		// play() or pause() runs.
		playButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!mediaPlayer.isPlaying()) {

					play(findViewById(R.id.imageButton1));
				} else {
					pause(findViewById(R.id.imageButton1));

				}

			}
		});

		mDemoCollectionPagerAdapter = new DemoCollectionPagerAdapter(
				getSupportFragmentManager());
		getActionBar().setDisplayHomeAsUpEnabled(false);

		// Set up the ViewPager, attaching the adapter.
		mViewPager = findViewById(R.id.pager);
		mViewPager.setAdapter(mDemoCollectionPagerAdapter);
		seekbar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				startTime = mediaPlayer.getCurrentPosition();

				// Labels are refreshed here only while paused, because during playback
				// UpdateSongTime rewrites the elapsed label every 100 ms.
				if (!mediaPlayer.isPlaying()) {
					seekbar.setMax((int) finalTime);

					endTimeField.setText(String.format(
							"%d : %d",
							TimeUnit.MILLISECONDS.toMinutes((long) finalTime),
							TimeUnit.MILLISECONDS.toSeconds((long) finalTime)
									- TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS
											.toMinutes((long) finalTime))));
					startTimeField.setText(String.format(
							"%d : %d",
							TimeUnit.MILLISECONDS.toMinutes((long) startTime),
							TimeUnit.MILLISECONDS.toSeconds((long) startTime)
									- TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS
											.toMinutes((long) startTime))));

				}

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// Only user drags seek: setProgress calls from play() and UpdateSongTime also fire
				// this callback with fromUser false and must not move the player. The null check
				// covers callbacks after onDestroy clears the static player.
				if (mediaPlayer != null && fromUser) {
					mediaPlayer.seekTo(progress);
				}

			}
		});
	}

	/**
	 * Pager page showing the drawable named by the static image field (for example "b3"), resolved
	 * through Main.context because the fragment is static; creating its view also locks the host
	 * activity to portrait.
	 */
	public static class DemoObjectFragment extends Fragment {
		public static final String ARG_OBJECT = "object";

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {

			View rootView = inflater.inflate(R.layout.swip_object, container,
					false);
			getActivity().setRequestedOrientation(
					ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

			Resources res = Main.context.getResources();

			int track_Image = res.getIdentifier(image, "drawable",
					Main.context.getPackageName());

			ImageView img;
			img = rootView.findViewById(R.id.image1);
			img.setImageResource(track_Image);

			return rootView;
		}
	}

	// Since this is an object collection, use a FragmentStatePagerAdapter,
	// and NOT a FragmentPagerAdapter.
	public static class DemoCollectionPagerAdapter extends
			FragmentStatePagerAdapter {
		public DemoCollectionPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int i) {
			// A new fragment is built per request, since a FragmentStatePagerAdapter may destroy
			// and recreate its pages.
			Fragment fragment = new DemoObjectFragment();
			Bundle args = new Bundle();
			args.putInt(DemoObjectFragment.ARG_OBJECT, i + 1); // Our object is
																// just an
																// integer :-P
			fragment.setArguments(args);
			return fragment;
		}

		@Override
		public int getCount() {
			// One page, so the ViewPager only holds the track image.
			return 1;
		}

		@Override
		public CharSequence getPageTitle(int position) {

			return " ";
		}
	}

	public static void main() {

	}

	/**
	 * Rereads duration and position, resumes playback, syncs the seek bar, switches the icon to
	 * pause and schedules the first UpdateSongTime tick 100 ms later.
	 */
	public void play(View view) {

		finalTime = mediaPlayer.getDuration();
		startTime = mediaPlayer.getCurrentPosition();

		mediaPlayer.start();

		seekbar.setMax((int) finalTime);
		seekbar.setProgress((int) startTime);

		myHandler.postDelayed(UpdateSongTime, 100);
		playButton.setImageResource(R.drawable.pause);
		// Clearing rewindShown lets the rewind check in UpdateSongTime reset the button once more.
		rewindShown = false;

	}

	public void pause(View view) {
		mediaPlayer.pause();
		playButton.setImageResource(R.drawable.play);

	}

	/**
	 * Rewinds to 0 in a paused state and sets justStopped and rewindShown, so the next
	 * UpdateSongTime tick at position 0 resets the icon and pager through the justStopped branch.
	 */
	public void stop(View view) {
		if(mediaPlayer.isPlaying())
		mediaPlayer.pause();
		mediaPlayer.seekTo(0);
		playButton.setImageResource(R.drawable.play);
		seekbar.setProgress(0);
		startTime = 0;
		justStopped = true;
		rewindShown = true;
	}

	/**
	 * Runs on the main thread through myHandler and reposts itself before the rewind check, so the
	 * loop continues whichever branch runs.
	 */
	private Runnable UpdateSongTime = new Runnable() {
		@Override
		public void run() {
			startTime = mediaPlayer.getCurrentPosition();
			startTimeField.setText(String.format(
					"%d : %d",
					TimeUnit.MILLISECONDS.toMinutes((long) startTime),
					TimeUnit.MILLISECONDS.toSeconds((long) startTime)
							- TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS
									.toMinutes((long) startTime)))

			);

			seekbar.setProgress((int) startTime);

			myHandler.postDelayed(this, 100);

			// Position 0 while not playing. After stop() the reset always happens; otherwise
			// rewindShown limits it to a single reset until play() or stop() runs again.
			if (startTime == 0 && !mediaPlayer.isPlaying()) {
				if (justStopped) {
					justStopped = false;
					playButton.setImageResource(R.drawable.play);
					mViewPager.setCurrentItem(0);

				} else {
					if (!rewindShown) {
						playButton.setImageResource(R.drawable.play);
						mViewPager.setCurrentItem(0);
						rewindShown = true;
					}

				}

			}
			if (mediaPlayer.isPlaying()) {
				// Elapsed whole seconds, updated only while playing: 61500 ms gives 61.
				current = (int) TimeUnit.MILLISECONDS
						.toSeconds((long) startTime);
			}

		}
	};
	/**
	 * Set only by stop() and cleared by the next tick that sees position 0 while not playing.
	 */
	private boolean justStopped = false;
	static boolean rewindShown = false;

	@Override
	protected void onPause() {
		// Below one second (800 ms gives 0 s), play() then pause() leaves the player paused with
		// the play icon and a refreshed seek bar; the tick play() posted is removed on the next
		// line.
		if (TimeUnit.MILLISECONDS.toSeconds(mediaPlayer
				.getCurrentPosition()) == 0) {
			play(findViewById(R.id.imageButton1));
			pause(findViewById(R.id.imageButton1));
		}
		// Stops the 100 ms refresh loop while hidden; playback itself continues unless the branch
		// above paused it.
		myHandler.removeCallbacks(UpdateSongTime);
		paused = true;
		// Saves the last position sampled by UpdateSongTime or play(), in milliseconds.
		editor.putLong("resume", (long) startTime).commit();

		super.onPause();
	}

	@Override
	protected void onDestroy() {

		// The player is static, so it is stopped, released and nulled here; the seek callback
		// tests for null.
		mediaPlayer.stop();
		mediaPlayer.release();
		mediaPlayer = null;

		super.onDestroy();
	}

	@Override
	protected void onResume() {
		// Restarts the refresh loop only if audio kept playing; a paused player's labels stay as
		// they were until play is pressed.
		if (mediaPlayer.isPlaying()) {
			play(findViewById(R.id.imageButton1));
			startTime = mediaPlayer.getCurrentPosition();
		}
		super.onResume();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.activity_main_actions, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		// The help item opens Infopublic; other items go to the superclass.
		case R.id.help: {
			Intent myIntent = new Intent(Main.this, Infopublic.class);
			startActivity(myIntent);
			return true;
		}

		}

		return super.onOptionsItemSelected(item);

	}

	public void rate(View view) {

		Intent rateIntent = new Intent();
		rateIntent.setAction(Intent.ACTION_EDIT);
		rateIntent.setData(Uri.parse("bazaar://details?id=" + getPackageName()));
		startActivity(rateIntent);

	}

	/**
	 * Opens whatever URI the developer_id string resource holds.
	 */
	public void other(View view) {
		Resources resources = getResources();
		Intent intent = new Intent(Intent.ACTION_VIEW);

		intent.setData(Uri.parse(resources.getString(R.string.developer_id)));
		startActivity(intent);
	}

	/**
	 * Delegates to the AppList created in onCreate with identity "1".
	 */
	public void apps(View view) {
		applist.Display();

	}

}
