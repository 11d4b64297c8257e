/*
 * Lists ten fixed titles in a custom typeface and opens Main with the tapped row's position, which
 * Main turns into its audio and image resource names. Each resume checks in the background whether
 * Adad should be visible and disables it when not. Pressing back re-enables Adad and calls
 * splash.Display() before the activity closes. The help menu item opens Infopublic.
 */
package com.bratalio.madahi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.appgostaran.admob.click.Visiblity;
import com.appgostaran.splash.Splash;

import ir.adad.Adad;

import java.io.BufferedReader;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class Main_list extends Activity {

	String[] names;
	Typeface type_face;
	ListView listView;
	InputStream in;
	BufferedReader reader;
	List<String> lines1 = new ArrayList<String>();
	String line = "1";
	static View lastview = null;
	private MediaPlayer mediaPlayer;
	Adaptor adaptor;
	Splash splash;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_list);
		splash = new Splash(Main_list.this);
		splash.set_identity("1");

		listView = findViewById(R.id.list);
		// Row order matters: title i is passed to Main as position i, so it plays raw resource
		// "a<i>" and shows drawable "b<i>".
		names = new String[] { "\u0627\u06cc \u06a9\u0631\u0628\u0644\u0627\u0646\u06cc\u0646 \u0633\u0627\u0642\u06cc \u0639\u0637\u0634\u0627\u0646\u06cc",
				"\u0627\u06cc \u06af\u0648\u0632\u0644\u0631 \u06cc\u0645\u06cc\u0646 \u0646\u0648\u0631\u06cc",
				"\u06af\u0644\u06cc \u062f\u0644\u062f\u0627\u0631 \u0628\u0644\u0627\u06a9\u0634 \u0639\u0645\u0648\u0627\u063a\u0644\u06cc",
				"زینب زینب زینب",
				"ای منی آواره قویان ابوالفضل را",
				"در ویرانه ده دورما",
				"عطری گلور محرمین هریره قا",
				"کربلا گلزار عشقیم دور منیم",
				"گل پیرهنیم لای لای",
				"اسرای کربلا"   };

		
		// The application context, not the activity, backs the adapter's inflater and font
		// loading.
		adaptor = new Adaptor(getApplicationContext(), names);
		
		listView.setAdapter(adaptor);
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				Intent myIntent = new Intent(Main_list.this, Main.class);
				// Zero-based position, read in Main.onCreate as trackIndex.
				myIntent.putExtra("position", position);
				Main_list.this.startActivity(myIntent);
			}
		});
	}

	/**
	 * Built without an item list, so getCount reports the names array length and getView reads
	 * names directly; the constructor also loads the row typeface into the outer type_face field.
	 */
	public class Adaptor extends ArrayAdapter<String> {
		private final Context context;
		private final String[] names;

		public Adaptor(Context context, String[] names) {
			super(context, R.layout.track);
			this.context = context;
			this.names = names;
			type_face = Typeface.createFromAsset(context.getAssets(),
					"font/B Morvarid_YasDL.com.ttf");

		}

		@Override
		public int getCount() {
			return names.length;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A fresh row is inflated on every call rather than reusing convertView.
			View rowView = inflater.inflate(R.layout.track, parent, false);

			TextView name = rowView.findViewById(R.id.track_name);
			name.setText(names[position]);
			name.setTypeface(type_face);
			
			AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
			rowView.setAnimation(anim);
			// Fade-in time cycles with position: row 5 gives 5 % 4 = 1, so 500 ms, while rows 0, 4
			// and 8 get 0 ms and appear at once.
			anim.setDuration((position % 4) * 500);

			return rowView;
		}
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

		case R.id.help: {
			Intent myIntent = new Intent(Main_list.this, Infopublic.class);
			startActivity(myIntent);
			return true;
		}

		}

		return super.onOptionsItemSelected(item);

	}

	@Override
	public void onBackPressed() {
		// Adad is re-enabled before splash.Display() runs and before super finishes the activity.
		Adad.setDisabled(false);
		splash.Display();
		super.onBackPressed();
	}

	@Override
	protected void onResume() {
		Adad_Visibelity adad_visibelity = new Adad_Visibelity();
		// executeOnExecutor exists from API 11, so older devices fall back to execute().
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			adad_visibelity.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		else
			adad_visibelity.execute();
		super.onResume();
	}

	private class Adad_Visibelity extends AsyncTask<Void, Void, Boolean> {

		/**
		 * The visibility check runs off the main thread; onPostExecute then applies the result on
		 * the main thread.
		 */
		@Override
		protected Boolean doInBackground(Void... params) {
			Visiblity visiblity = new Visiblity();
			return visiblity.isAdadVisible(getApplicationContext());
		}

		@Override
		protected void onPostExecute(Boolean result) {
			if (result != true) {
				Adad.setDisabled(true);
			}
			super.onPostExecute(result);
		}

	}
}
