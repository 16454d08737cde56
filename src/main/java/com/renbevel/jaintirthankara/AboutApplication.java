/*
 * Shows a bundled HTML page in a WebView behind a progress dialog that closes when the page
 * finishes loading. A Handler on the main thread loads a banner ad one second after creation.
 * onDestroy removes any pending ad message and dismisses the dialog, so neither outlives the
 * activity.
 */
package com.renbevel.jaintirthankara;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AboutApplication extends Activity {
	WebView about_app;
	private Handler adHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.about_application);
		
		// The dialog is created and shown before the WebView starts loading, so it is already on
		// screen when onPageFinished dismisses it.
		progress = new ProgressDialog(this);

		// The dialog can't be dismissed by the user, so only onPageFinished or onDestroy closes
		// it; if that callback never fires the dialog stays up while the activity stays.
		progress.setCanceledOnTouchOutside(false);
		progress.setCancelable(false);
		progress.setMessage("Loading...");
		progress.show();
		
		about_app = (WebView) findViewById(R.id.about_app_web);
		about_app.getSettings().setBuiltInZoomControls(true);
		about_app.loadUrl("file:///android_asset/version_information.htm");
		about_app.setOnLongClickListener(new View.OnLongClickListener() {
			public boolean onLongClick(View paramView) {
				// Returning true consumes the long press, so the WebView's default long-press
				// handling does not run.
				return true;
			}
		});
		about_app.setLongClickable(false);
		about_app.setWebViewClient(new WebViewClient(){

			@Override
			public void onPageFinished(WebView view, String url) {
				progress.dismiss();
			}
		});

		adHandler = new Handler(new Handler.Callback() {
			public boolean handleMessage(Message msg) {
				AdRequest adRequest = new AdRequest.Builder().build();
				AdView adView = (AdView) findViewById(R.id.adView);
				adView.loadAd(adRequest);
				return true;
			}
		});

		adHandler.sendEmptyMessageDelayed(0, 1000);
	}
	
	private ProgressDialog progress;

	protected void onDestroy() {
		// Passing null clears every queued message, so handleMessage cannot call findViewById
		// after the activity is destroyed.
		adHandler.removeCallbacksAndMessages(null);
		// Dismissing here keeps a still-showing dialog from leaking its window when the activity
		// goes away.
		progress.dismiss();
		super.onDestroy();
	}
}
