/*
 * Shows the mantra layout and, one second after creation, loads a banner ad into its adView
 * through a delayed Handler message. onDestroy clears any still-pending message, so the ad load
 * never runs after the activity is gone.
 */
package com.renbevel.jaintirthankara;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class NamokarMantra extends Activity{
	
	private Handler adHandler;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.namokar_mantra);
		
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
		super.onDestroy();
	}

}
