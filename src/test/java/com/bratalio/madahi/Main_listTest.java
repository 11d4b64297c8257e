package com.bratalio.madahi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Typeface;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Main_listTest {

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
			assertNotEquals(Typeface.DEFAULT, name.getTypeface());
			assertEquals((i % 4) * 500,
					listView.getAdapter().getView(i, null, listView).getAnimation().getDuration());
		}
	}
}
