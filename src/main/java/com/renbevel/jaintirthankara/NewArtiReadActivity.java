/*
 * Shows one aarti. It reads the record for the id extra, puts the title in a Hindi-font text view,
 * and loads the body page from the app assets into a WebView. A blocking progress dialog stays up
 * until the page finishes. A banner ad is loaded one second after creation, and onDestroy cancels
 * the pending ad message.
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
import com.renbevel.jaintirthankara.db.AartiDetailsDB;

public class NewArtiReadActivity extends Activity {
	WebView detail;
	TextView name;
	private ProgressDialog progress;
	private Handler adHandler;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.strotra_read_web);

		// Neither touch nor back can close it; only onPageFinished or onDestroy dismisses it.
		progress = new ProgressDialog(this);
		progress.setCanceledOnTouchOutside(false);
		progress.setCancelable(false);
		progress.setMessage("Loading...");
		progress.show();

		detail = (WebView) findViewById(R.id.strotra_details);
		// Returning true consumes every long press, so the WebView's text selection does not
		// start.
		detail.setOnLongClickListener(new View.OnLongClickListener() {
			// Disabling Long Click
			@Override
			public boolean onLongClick(View view) {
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

		Intent intent = getIntent();
		// A missing extra gives 0.
		int id = intent.getIntExtra("id", 0);
		AartiDetailsDB db = new AartiDetailsDB(this);
		String data = db.getAarti(id);

		Typeface tp = Typeface.createFromAsset(getAssets(),
				"Fonts/MANGAL.ttf");
		name = (TextView) findViewById(R.id.strotra_name);		
		name.setTypeface(tp);
		name.setTextColor(Color.BLUE);
		
		name.setText(data.substring(0, data.lastIndexOf("#S#")));
		detail.loadUrl("file:///android_asset" + data.substring(data.lastIndexOf("#S#") + 3));
		
		Handler.Callback mCallback = new Handler.Callback() {
			public boolean handleMessage(Message msg) {
				AdRequest adRequest = new AdRequest.Builder().build();
				AdView adView =(AdView) findViewById(R.id.adView);
				adView.loadAd(adRequest);
				return true;
			}
		};
		adHandler = new Handler(mCallback);
		adHandler.sendEmptyMessageDelayed(0, 1000);

	}
	
	@Override
	protected void onDestroy() {		
		adHandler.removeCallbacksAndMessages(null);
		progress.dismiss();
		super.onDestroy();
	}	

}
