/*
 * Sends the app's store link as plain text through a chooser and finishes at once, so the activity
 * never shows a screen of its own.
 */
package com.renbevel.jaintirthankara;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Shares the app's store link through the platform's share sheet, then closes.
 */
public class ShareApp extends Activity {

	/**
	 * ReviewApp shares this address and opens it when no app handles the market URI.
	 */
	static final String STORE_URL = "https://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.putExtra(Intent.EXTRA_SUBJECT, "Jain Tirthankara");
		share.putExtra(Intent.EXTRA_TEXT, "Jain Tirthankara app: " + STORE_URL);
		startActivity(Intent.createChooser(share, "Share via"));
		finish();
	}
}
