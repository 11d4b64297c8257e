/*
 * Shows a screen without a title bar whose "about" ImageView displays the info drawable; Main and
 * Main_list open it from their help menu item.
 */
package com.bratalio.madahi;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

public class Infopublic extends Activity {

	 @Override
	    protected void onCreate(Bundle savedInstanceState)
	    {
	        super.onCreate(savedInstanceState);
	        
			requestWindowFeature(Window.FEATURE_NO_TITLE);
	        setContentView( R.layout.info);
		 ImageView aboutImage = findViewById(R.id.about);
		  aboutImage.setImageResource(R.drawable.info);
	  
	    }

}
