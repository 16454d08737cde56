package com.renbevel.jaintirthankara;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Opens the app's store page so that it can be reviewed, then closes. Without a store app the
 * page opens in the browser.
 */
public class ReviewApp extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		openStore(this, "market://details?id=" + BuildConfig.APPLICATION_ID, ShareApp.STORE_URL);
		// finish runs right after the store is started, so this activity never shows a screen of
		// its own.
		finish();
	}

	/**
	 * The store app's URI is tried first; only when no activity handles it does the web URL open.
	 */
	static void openStore(Activity activity, String marketUri, String webUrl) {
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUri)));
		} catch (ActivityNotFoundException e) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl)));
		}
	}
}
