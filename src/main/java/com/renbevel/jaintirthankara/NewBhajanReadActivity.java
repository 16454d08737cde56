/*
 * Shows one bhajan: its title in a TextView and its body as a bundled HTML asset in a WebView,
 * both split from the single string BhajanDetailsDB returns for the "id" extra. A progress dialog
 * covers the screen until the WebView reports onPageFinished, and the banner ad loads one second
 * after creation; onDestroy cancels that pending ad message and closes the dialog.
 */
package com.renbevel.jaintirthankara;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.renbevel.jaintirthankara.db.BhajanDetailsDB;

public class NewBhajanReadActivity extends Activity {
	TextView name;
	WebView detail;
	private ProgressDialog progress;
	private Handler adHandler;

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.strotra_read_web);
		// The dialog cannot be dismissed by the user; onPageFinished or onDestroy closes it.
		progress = new ProgressDialog(NewBhajanReadActivity.this);
		progress.setCanceledOnTouchOutside(false);
		progress.setCancelable(false);
		progress.setMessage("Loading...");
		progress.show();
		detail = (WebView) findViewById(R.id.strotra_details);
		// Consuming the long press, together with setLongClickable(false), keeps the WebView's
		// default long-press handling from running.
		detail.setOnLongClickListener(new View.OnLongClickListener() {
			public boolean onLongClick(View v) {
				return true;
			}
		});
		detail.setLongClickable(false);
		detail.getSettings().setBuiltInZoomControls(true);
		detail.setWebViewClient(new WebViewClient() {
			public void onPageFinished(WebView view, String url) {
				progress.dismiss();
			}

		});

		Intent in = getIntent();
		// Falls back to 0 when the extra is absent.
		int id = in.getIntExtra("id", 0);
		BhajanDetailsDB db = new BhajanDetailsDB(this);

		// stored value is "<title>#S#<asset path>"
		String des = db.getbhajan(id);
		Typeface fontName = Typeface.createFromAsset(getAssets(),
				"Fonts/MANGAL.ttf");
		name = (TextView) findViewById(R.id.strotra_name);
		detail = (WebView) findViewById(R.id.strotra_details);

		name.setTypeface(fontName);
		name.setTextColor(Color.BLUE);
		name.setText(des.substring(0, des.lastIndexOf("#S#")));
		detail.loadUrl("file:///android_asset"
				+ des.substring(des.lastIndexOf("#S#") + 3));
		adHandler = new Handler(new Handler.Callback() {
			public boolean handleMessage(Message msg) {
				AdRequest adRequest = new AdRequest.Builder().build();
				AdView mAdView = (AdView) findViewById(R.id.adView);
				mAdView.loadAd(adRequest);
				return true;
			}
		});
		adHandler.sendEmptyMessageDelayed(0, 1000);
	}

	protected void onDestroy() {
		adHandler.removeCallbacksAndMessages(null);
		// Closes the dialog in case the page never finished loading before the activity ended.
		progress.dismiss();
		super.onDestroy();
	}

}
