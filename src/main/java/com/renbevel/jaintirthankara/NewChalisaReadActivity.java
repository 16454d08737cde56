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
import com.renbevel.jaintirthankara.db.ChalisaDetailsDB;

public class NewChalisaReadActivity extends Activity {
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

		// The dialog cannot be dismissed by the user. It closes when the WebView reports the page
		// finished, or when the activity is destroyed.
		progress.show();

		
		int id = getIntent().getIntExtra("id", 0);
		detail = (WebView) findViewById(R.id.strotra_details);
		detail.setOnLongClickListener(new View.OnLongClickListener() {

			// Consuming every long press, with long-clicking also turned off, keeps the WebView
			// from starting its long-press handling such as text selection.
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

		ChalisaDetailsDB storyDb = new ChalisaDetailsDB(this);
		// the record holds the title and the asset path, separated by "#S#"
		String data = storyDb.getchalisa(id);
		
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
				((AdView) NewChalisaReadActivity.this
						.findViewById(R.id.adView)).loadAd(adRequest);
				return true;
			}
		});
		adHandler.sendEmptyMessageDelayed(0, 1000L);
	}


	@Override
	protected void onDestroy() {

		// Clears the queued ad message so that it cannot run after the activity is destroyed.
		adHandler.removeCallbacksAndMessages(null);
		progress.dismiss();
		super.onDestroy();
	}

}
