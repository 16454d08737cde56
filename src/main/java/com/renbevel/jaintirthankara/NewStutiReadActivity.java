/*
 * Displays one stuti picked in NewStutiActivity. It fetches the record for the "id" extra and
 * shows the text before the last "#S#" as a blue title in the MANGAL font. The text after the
 * separator is loaded as an asset page in a WebView. A progress dialog the user cannot dismiss
 * stays up until the WebView reports the page finished, and an ad request is posted a second after
 * creation.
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
import com.renbevel.jaintirthankara.db.StutiDetailsDB;

public class NewStutiReadActivity extends Activity {
	private Handler adHandler;

	@Override
	protected void onDestroy() {
	    // Removes the pending ad message so it cannot fire after the activity is destroyed.
	    adHandler.removeCallbacksAndMessages(null);
	    // Closes the dialog if the page never finished loading.
	    progress.dismiss();
	    super.onDestroy();
	}
	WebView detail;
	private ProgressDialog progress;
	TextView name;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.strotra_read_web);
		
		progress = new ProgressDialog(this);
		progress.setCanceledOnTouchOutside(false);
		progress.setCancelable(false);
		progress.setMessage("Loading...");
		// The dialog cannot be dismissed by the user; only onPageFinished closes it, or onDestroy,
		// so a page that never finishes leaves it up while the activity stays.
		progress.show();
        detail=(WebView)findViewById(R.id.strotra_details);
        // Returning true consumes long presses; with setLongClickable(false), this keeps the
        // WebView's default long-press handling from running.
        detail.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                return true;
            }
        });

        detail.setLongClickable(false);
        detail.getSettings().setBuiltInZoomControls(true);
        detail.setWebViewClient(new WebViewClient(){
            // The normal path that closes the loading dialog.
            public void onPageFinished(WebView view,String url){
                progress.dismiss();
            }
        });
        StutiDetailsDB storyDb = new StutiDetailsDB(NewStutiReadActivity.this);
        // Falls back to 0 when no "id" extra was sent.
        int id=getIntent().getIntExtra("id",0);
        String val=storyDb.getstuti(id);
		Typeface font = Typeface.createFromAsset(getAssets(), "Fonts/MANGAL.ttf");

        name=(TextView)findViewById(R.id.strotra_name);
        name.setTypeface(font);
        name.setTextColor(Color.BLUE);
        name.setText(val.substring(0, val.lastIndexOf("#S#")));
        detail.loadUrl("file:///android_asset" + val.substring(val.lastIndexOf("#S#")+3));
        
        adHandler=new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				AdView mAdView = (AdView) findViewById(R.id.adView);
		    	 AdRequest adRequest = new AdRequest.Builder().build();
		    	 mAdView.loadAd(adRequest);
				return true;
			}
		});
		    adHandler.sendEmptyMessageDelayed(0,1000);
	
	}
}
