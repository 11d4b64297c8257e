/*
 * Checks the launcher list and the screens reached from it, starting each activity through
 * Launch's helpers as the app would. Each test starts a fresh list, and the help test also
 * registers tracks because it opens the player.
 */
package com.bratalio.madahi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Typeface;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Main_listTest {

	/**
	 * The list's titles in row order.
	 */
	static final String[] TITLES = { "ای کربلانین ساقی عطشانی", "ای گوزلر یمین نوری",
			"گلی دلدار بلاکش عمواغلی", "زینب زینب زینب", "ای منی آواره قویان ابوالفضل را",
			"در ویرانه ده دورما", "عطری گلور محرمین هریره قا", "کربلا گلزار عشقیم دور منیم",
			"گل پیرهنیم لای لای", "اسرای کربلا" };

	@Test
	public void launcherShowsTheTenTitlesInOrderInTheListFontFadingIn() throws Exception {
		Main_list list = (Main_list) Launch.startLauncher().get();
		ListView listView = (ListView) list.findViewById(R.id.list);

		assertEquals(TITLES.length, listView.getChildCount());
		for (int i = 0; i < TITLES.length; i++) {
			TextView name = (TextView) listView.getChildAt(i).findViewById(R.id.track_name);
			assertEquals(TITLES[i], name.getText().toString());
			// A typeface other than the default shows the list's own font was applied.
			assertNotEquals(Typeface.DEFAULT, name.getTypeface());
			// Each row fades in over (i % 4) × 500 ms, so rows 0 and 4 take 0 ms and row 3 takes
			// 1500 ms.
			assertEquals((i % 4) * 500,
					listView.getAdapter().getView(i, null, listView).getAnimation().getDuration());
		}
	}

	@Test
	public void helpOnTheListAndOnThePlayerOpensTheAboutScreenWithNoTitle() throws Exception {
		Launch.registerTracks();
		Activity list = Launch.startLauncher().get();
		// The same help item is checked on the list and on a player opened from row 0.
		for (Activity screen : new Activity[] { list, Launch.tapRow(list, 0).get() }) {
			assertTrue(shadowOf(screen).getOptionsMenu().performIdentifierAction(R.id.help, 0));
			Activity info = Launch.start(shadowOf(screen).getNextStartedActivity()).get();

			assertTrue(info instanceof Infopublic);
			// A null action bar means the about screen has no title bar.
			assertNull(info.getActionBar());
			ImageView about = (ImageView) info.findViewById(R.id.about);
			assertEquals(R.drawable.info, shadowOf(about.getDrawable()).getCreatedFromResId());
		}
	}

	@Test
	public void eachResumeDisablesAdadWhenNotVisibleAndBackEnablesItShowsTheSplashAndLeaves() throws Exception {
		Activity list = Launch.startLauncher().get();
		// The first Adad line comes from the first resume: the visibility check returns false, so
		// Adad is disabled.
		assertEquals("disabled true", ShadowLog.getLogsForTag("Adad").get(0).msg);

		list.onBackPressed();
		// Back enables Adad again, shows the splash ad with identity 1 and finishes the list.
		assertEquals("disabled false", ShadowLog.getLogsForTag("Adad").get(1).msg);
		assertEquals("Splash ad 1", ShadowToast.getTextOfLatestToast());
		assertTrue(list.isFinishing());
	}
}
