/*
 * Shows one puja record, with its title in a TextView and its text as a bundled HTML page in a
 * WebView. The "id" intent extra, 0 if missing, selects the record, whose string is split at the
 * last "#S#" into title and asset path. A progress dialog stays up until the page finishes
 * loading, and a banner ad loads after one second.
 */
package com.renbevel.jaintirthankara;

import android.app.Activity;
import android.app.ProgressDialog;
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
import com.renbevel.jaintirthankara.db.PujaDetailsDB;

public class NewPujaReadActivity extends Activity {
	TextView name;
	   private Handler adHandler;
	WebView detail;

	private ProgressDialog progress;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.strotra_read_web);
		progress = new ProgressDialog(this);
      progress.setCanceledOnTouchOutside(false);
		progress.setCancelable(false) ;
		progress.setMessage("Loading...");

		// The user cannot cancel the dialog. onPageFinished or onDestroy closes it.
		progress.show();

		
		int id = getIntent().getIntExtra("id", 0);
		detail = (WebView) findViewById(R.id.strotra_details);
		detail.setOnLongClickListener(new View.OnLongClickListener() {

			// Returning true for every long press, along with turning long-clicking off, stops the
			// WebView's own long-press handling.
			@Override
			public boolean onLongClick(View v) {

				return true;
			}
		});
		detail.setLongClickable(false);
		detail.getSettings().setBuiltInZoomControls(true);
		detail.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {

				progress.dismiss();
			}

		});
		
		PujaDetailsDB storyDb = new PujaDetailsDB(this);

		// the record holds the title and the asset path, separated by "#S#"
		String data = storyDb.getpuja(id);
		Typeface font = Typeface.createFromAsset(getAssets(), "Fonts/MANGAL.ttf");
		name = (TextView) findViewById(R.id.strotra_name);		
		name.setTypeface(font);
		name.setTextColor(Color.BLUE);
		name.setText(data.substring(0, data.lastIndexOf("#S#")));
		detail.loadUrl("file:///android_asset"+data.substring(data.lastIndexOf("#S#")+3));
		adHandler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message paramAnonymousMessage) {
				AdRequest adRequest = new AdRequest.Builder().build();
				((AdView) NewPujaReadActivity.this
						.findViewById(R.id.adView)).loadAd(adRequest);
				return true;
			}
		});
		adHandler.sendEmptyMessageDelayed(0, 1000L);
	}


	@Override
	protected void onDestroy() {

		// Removes the queued ad message so that it cannot run on the destroyed activity.
		adHandler.removeCallbacksAndMessages(null);
		progress.dismiss();
		super.onDestroy();
	}

}
