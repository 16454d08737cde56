/*
 * Shows the name, emblem text, description and emblem image for one of 20 entries, chosen by the
 * 1-based "position" extra sent by the list screen. A switch maps each position to its string and
 * drawable resources and sets each text in the Mangal font loaded from assets. Positions outside 1
 * to 20, including the default 0 when no extra is present, leave every view as the layout defines
 * it. As in the list screens, a delayed handler message loads the banner ad, and onDestroy removes
 * that message.
 */
package com.renbevel.jaintirthankara;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class VidhyamaanTirthankaraDetailActivity extends Activity {

	TextView name;
	TextView chinha;
	TextView detail;
	ImageView chinha_image;
	private Handler adHandler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tirthankar_details);
		Intent intent = this.getIntent();
		// 0 is the fallback when the extra is missing; it falls to the default branch, so nothing
		// is filled in.
		int position = intent.getIntExtra("position", 0);
		// A single Typeface instance is shared by the three text views in every branch.
		final Typeface myTypeface = Typeface.createFromAsset(getAssets(),"Fonts/MANGAL.ttf");
		name = (TextView)this.findViewById(R.id.tirthankar_name);
		chinha = (TextView)this.findViewById(R.id.tirthankar_chinha_text);
		detail = (TextView)this.findViewById(R.id.tirthankar_details);
		chinha_image = (ImageView)this.findViewById(R.id.tirthankar_chinha_image);

		// Case n matches row n-1 of the 20-row list, whose click handler adds 1 to the adapter
		// position: tapping the first row (position 0) arrives here as case 1.
		switch(position){
		case 1:
			name.setText(R.string.simandhar_nm);
			name.setTypeface(myTypeface);
			chinha.setText(R.string.simandhar_cn);
			chinha.setTypeface(myTypeface);
			detail.setText(R.string.simandhar);
			detail.setTypeface(myTypeface);
			// Several entries share drawables: t1 is also used by cases 12 and 16, and t2 by case
			// 8.
			chinha_image.setImageResource(R.drawable.t1);
			break;
		case 2:
			name.setText(R.string.yugmandhar_nm);
			name.setTypeface(myTypeface);
			chinha.setText(R.string.yugmandhar_cn);
			chinha.setTypeface(myTypeface);
			detail.setText(R.string.yugmandhar);
			detail.setTypeface(myTypeface);
			chinha_image.setImageResource(R.drawable.t2);
			break;
		case 3:
			name.setText(R.string.bahu_nm);
			name.setTypeface(myTypeface);
			chinha.setText(R.string.bahu_cn);
			chinha.setTypeface(myTypeface);
			detail.setText(R.string.bahu);
			detail.setTypeface(myTypeface);
			// Image ids do not follow the case number; case 3 uses drawable t16.
			chinha_image.setImageResource(R.drawable.t16);
			break;
		// Cases 4, 7, 13 and 20 set no image, so the emblem view keeps whatever source the layout
		// gives it.
		case 4:
			name.setText(R.string.subahu_nm);
			name.setTypeface(myTypeface);
			chinha.setText(R.string.subahu_cn);
			chinha.setTypeface(myTypeface);
			detail.setText(R.string.subahu);
			detail.setTypeface(myTypeface);
			break;
		case 5:
			name.setText(R.string.sujaaat_nm);
			name.setTypeface(myTypeface);
			chinha.setText(R.string.sujaaat_cn);
			chinha.setTypeface(myTypeface);
			detail.setText(R.string.sujaaat);
			detail.setTypeface(myTypeface);
			// tsurya is reused by cases 9 and 15, and tchandra by cases 6, 10, 14 and 18.
			chinha_image.setImageResource(R.drawable.tsurya);
			break;
		case 6:
			name.setText(R.string.swayamprabh_nm);
			name.setTypeface(myTypeface);
			chinha.setText(R.string.swayamprabh_cn);
			chinha.setTypeface(myTypeface);
			detail.setText(R.string.swayamprabh);
			detail.setTypeface(myTypeface);
			chinha_image.setImageResource(R.drawable.tchandra);
			break;
		case 7:
			name.setText(R.string.rishabhanan_nm);
			name.setTypeface(myTypeface);
			chinha.setText(R.string.rishabhanan_cn);
			chinha.setTypeface(myTypeface);
			detail.setText(R.string.rishabhanan);
			detail.setTypeface(myTypeface);
			break;
		case 8:
			name.setText(R.string.anantvirya_nm);
			name.setTypeface(myTypeface);
			chinha.setText(R.string.anantvirya_cn);
			chinha.setTypeface(myTypeface);
			detail.setText(R.string.anantvirya);
			detail.setTypeface(myTypeface);
			chinha_image.setImageResource(R.drawable.t2);
			break;
		case 9:
			name.setText(R.string.suryaprabh_nm);
			name.setTypeface(myTypeface);
			chinha.setText(R.string.suryaprabh_cn);
			chinha.setTypeface(myTypeface);
			detail.setText(R.string.suryaprabh);
			detail.setTypeface(myTypeface);
			chinha_image.setImageResource(R.drawable.tsurya);
			break;
		case 10:
			name.setText(R.string.vishalkirti_nm);
			name.setTypeface(myTypeface);
			chinha.setText(R.string.vishalkirti_cn);
			chinha.setTypeface(myTypeface);
			detail.setText(R.string.vishalkirti);
			detail.setTypeface(myTypeface);
			chinha_image.setImageResource(R.drawable.tchandra);
			break;
		case 11:
			name.setText(R.string.vajradhar_nm);
			name.setTypeface(myTypeface);
			chinha.setText(R.string.vajradhar_cn);
			chinha.setTypeface(myTypeface);
			detail.setText(R.string.vajradhar);
			detail.setTypeface(myTypeface);
			chinha_image.setImageResource(R.drawable.t22);
			break;
		case 12:
			name.setText(R.string.chandananan_nm);
			name.setTypeface(myTypeface);
			chinha.setText(R.string.chandananan_cn);
			chinha.setTypeface(myTypeface);
			detail.setText(R.string.chandananan);
			detail.setTypeface(myTypeface);
			chinha_image.setImageResource(R.drawable.t1);
			break;
		case 13:
			name.setText(R.string.bhadrabahu_nm);
			name.setTypeface(myTypeface);
			chinha.setText(R.string.bhadrabahu_cn);
			chinha.setTypeface(myTypeface);
			detail.setText(R.string.bhadrabahu);
			detail.setTypeface(myTypeface);
			break;
		case 14:
			name.setText(R.string.bhujangam_nm);
			name.setTypeface(myTypeface);
			chinha.setText(R.string.bhujangam_cn);
			chinha.setTypeface(myTypeface);
			detail.setText(R.string.bhujangam);
			detail.setTypeface(myTypeface);
			chinha_image.setImageResource(R.drawable.tchandra);
			break;
		case 15:
			name.setText(R.string.ishvar_nm);
			name.setTypeface(myTypeface);
			chinha.setText(R.string.ishvar_cn);
			chinha.setTypeface(myTypeface);
			detail.setText(R.string.ishvar);
			detail.setTypeface(myTypeface);
			chinha_image.setImageResource(R.drawable.tsurya);
			break;
		case 16:
			name.setText(R.string.nemprabh_nm);
			name.setTypeface(myTypeface);
			chinha.setText(R.string.nemprabh_cn);
			chinha.setTypeface(myTypeface);
			detail.setText(R.string.nemprabh);
			detail.setTypeface(myTypeface);
			chinha_image.setImageResource(R.drawable.t1);
			break;
		case 17:
			name.setText(R.string.veersen_nm);
			name.setTypeface(myTypeface);
			chinha.setText(R.string.veersen_cn);
			chinha.setTypeface(myTypeface);
			detail.setText(R.string.veersen);
			detail.setTypeface(myTypeface);
			chinha_image.setImageResource(R.drawable.teravat);
			break;
		case 18:
			name.setText(R.string.mahabhadra_nm);
			name.setTypeface(myTypeface);
			chinha.setText(R.string.mahabhadra_cn);
			chinha.setTypeface(myTypeface);
			detail.setText(R.string.mahabhadra);
			detail.setTypeface(myTypeface);
			chinha_image.setImageResource(R.drawable.tchandra);
			break;
		case 19:
			name.setText(R.string.devyash_nm);
			name.setTypeface(myTypeface);
			chinha.setText(R.string.devyash_cn);
			chinha.setTypeface(myTypeface);
			detail.setText(R.string.devyash);
			detail.setTypeface(myTypeface);
			chinha_image.setImageResource(R.drawable.t7);
			break;
		case 20:
			name.setText(R.string.ajitkirti_nm);
			name.setTypeface(myTypeface);
			chinha.setText(R.string.ajitkirti_cn);
			chinha.setTypeface(myTypeface);
			detail.setText(R.string.ajitkirti);
			detail.setTypeface(myTypeface);
			break;
		// Reached for 0 and for any value above 20. The views are left untouched and only the ad
		// setup below runs.
		default:
			break;
		}
		
		adHandler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				AdRequest adRequest = new AdRequest.Builder().build();
				((AdView)findViewById(R.id.adView)).loadAd(adRequest);
				return true;
			}
		});
		// Fires about one second after onCreate, on the main thread's looper.
		adHandler.sendEmptyMessageDelayed(0, 1000);
	}

	@Override
	protected void onDestroy() {
		// Drops the pending ad message so it cannot call findViewById on a finished activity.
		adHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
