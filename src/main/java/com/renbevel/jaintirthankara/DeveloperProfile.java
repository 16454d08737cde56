package com.renbevel.jaintirthankara;

import android.app.Activity;
import android.os.Bundle;

/**
 * Opens the store's list of the developer's apps, then closes.
 */
public class DeveloperProfile extends Activity {

	static final String DEVELOPER = "Renbevel";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The market URI opens the store app's publisher search; without a store app the web page
		// opens instead.
		ReviewApp.openStore(this, "market://search?q=pub:" + DEVELOPER,
				"https://play.google.com/store/apps/developer?id=" + DEVELOPER);
		finish();
	}
}
