package com.renbevel.jaintirthankara;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Plays one YouTube video, given by the "video_id" extra, on its embed page in a WebView.
 */
public class YoutubePlyerActivity extends Activity {

	WebView player;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		player = new WebView(this);
		// The embed page needs JavaScript to play.
		player.getSettings().setJavaScriptEnabled(true);
		player.setWebChromeClient(new WebChromeClient());
		setContentView(player);
		String videoId = getIntent().getStringExtra("video_id");
		player.loadUrl("https://www.youtube.com/embed/" + videoId + "?autoplay=1");
	}

	@Override
	protected void onDestroy() {
		// Releases the WebView when the screen closes; it cannot be used after this.
		player.destroy();
		super.onDestroy();
	}
}
