/*
 * Shows a name and a detail text for one of 24 entries. The entry is chosen by the "position" int
 * extra that the list activity sends as a 1-based index. A switch maps that number to a pair of
 * string resources, and both views are given the same font. An ad is loaded one second after
 * creation through a Handler message, and onDestroy clears that message.
 */
package com.renbevel.jaintirthankara;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class BhavishyaTirthankaraDetailActivity extends Activity{
	TextView name,detail;
	
	@Override
	public void onCreate(Bundle savedInsanceState){
		super.onCreate(savedInsanceState);
		setContentView(R.layout.tirthankar_details);
				
		// If the extra is absent the value is 0, which has no case. It falls to the default
		// branch, as does any value outside 1 to 24.
		int position=getIntent().getIntExtra("position", 0);
		
		
		 // The font is loaded once here and then applied to both views in whichever case matches.
		 Typeface tf=Typeface.createFromAsset(getAssets(), "Fonts/MANGAL.ttf");
		
		 name=(TextView)findViewById(R.id.tirthankar_name);
		 detail=(TextView)findViewById(R.id.tirthankar_details);
		 

		 
		// Every case follows the same pattern: for N, tN_bhavishya_nm goes to the name view and
		// tN_bhavishya goes to the detail view. For example, position 3 shows t3_bhavishya_nm and
		// t3_bhavishya. Adding an entry needs a case here and matching entries in the list
		// activity's arrays, so that its index plus one lands on the new case.
		switch (position) {
		case 1: //shree mahapadm ji
			name.setText(R.string.t1_bhavishya_nm);
			name.setTypeface(tf);
			
			detail.setText(R.string.t1_bhavishya);
			detail.setTypeface(tf);
			break;
			
		case 2: //shree surdev ji
			name.setText(R.string.t2_bhavishya_nm);
			name.setTypeface(tf);
			
			detail.setText(R.string.t2_bhavishya);
			detail.setTypeface(tf);
			break;
			
		case 3: //shree suparshv ji
			name.setText(R.string.t3_bhavishya_nm);
			name.setTypeface(tf);
			
			detail.setText(R.string.t3_bhavishya);
			detail.setTypeface(tf);
			break;
			
		case 4: //shree swayamprabh ji
			name.setText(R.string.t4_bhavishya_nm);
			name.setTypeface(tf);
			
			detail.setText(R.string.t4_bhavishya);
			detail.setTypeface(tf);
			break;
			
		case 5: //shree sarvanumabhuti ji
			name.setText(R.string.t5_bhavishya_nm);
			name.setTypeface(tf);
			
			detail.setText(R.string.t5_bhavishya);
			detail.setTypeface(tf);
			break;
			
		case 6: //shree devputra ji
			name.setText(R.string.t6_bhavishya_nm);
			name.setTypeface(tf);
			
			detail.setText(R.string.t6_bhavishya);
			detail.setTypeface(tf);
			break;
			
		case 7: //shree kumarputra ji
			name.setText(R.string.t7_bhavishya_nm);
			name.setTypeface(tf);
			
			detail.setText(R.string.t7_bhavishya);
			detail.setTypeface(tf);
			break;
			
		case 8: //shree udank ji
			name.setText(R.string.t8_bhavishya_nm);
			name.setTypeface(tf);
			
			detail.setText(R.string.t8_bhavishya);
			detail.setTypeface(tf);
			break;
			
		case 9: //shree prothil ji
			name.setText(R.string.t9_bhavishya_nm);
			name.setTypeface(tf);
			
			detail.setText(R.string.t9_bhavishya);
			detail.setTypeface(tf);
			break;
			
		case 10: //shree jaykirti ji
			name.setText(R.string.t10_bhavishya_nm);
			name.setTypeface(tf);
			
			detail.setText(R.string.t10_bhavishya);
			detail.setTypeface(tf);
			break;

		case 11: //shree munisuvrat ji
			name.setText(R.string.t11_bhavishya_nm);
			name.setTypeface(tf);
			
			detail.setText(R.string.t11_bhavishya);
			detail.setTypeface(tf);
			break;

		case 12: //shree arichinath ji
			name.setText(R.string.t12_bhavishya_nm);
			name.setTypeface(tf);
			
			detail.setText(R.string.t12_bhavishya);
			detail.setTypeface(tf);
			break;

		case 13: //shree nishpap ji
			name.setText(R.string.t13_bhavishya_nm);
			name.setTypeface(tf);
			
			detail.setText(R.string.t13_bhavishya);
			detail.setTypeface(tf);
			break;

		case 14: //shree nishkashay ji
			name.setText(R.string.t14_bhavishya_nm);
			name.setTypeface(tf);
			
			detail.setText(R.string.t14_bhavishya);
			detail.setTypeface(tf);
			break;

		case 15: //shree vipul ji
			name.setText(R.string.t15_bhavishya_nm);
			name.setTypeface(tf);
			
			detail.setText(R.string.t15_bhavishya);
			detail.setTypeface(tf);
			break;
			
		case 16: //shree nirmal ji
			name.setText(R.string.t16_bhavishya_nm);
			name.setTypeface(tf);
			
			detail.setText(R.string.t16_bhavishya);
			detail.setTypeface(tf);
			break;
			
		case 17: //shree chitragupt ji
			name.setText(R.string.t17_bhavishya_nm);
			name.setTypeface(tf);
			
			detail.setText(R.string.t17_bhavishya);
			detail.setTypeface(tf);
			break;
			
		case 18: //shree samadhigupt ji
			name.setText(R.string.t18_bhavishya_nm);
			name.setTypeface(tf);
			
			detail.setText(R.string.t18_bhavishya);
			detail.setTypeface(tf);
			break;
			
		case 19: //shree swayamprabhu ji
			name.setText(R.string.t19_bhavishya_nm);
			name.setTypeface(tf);
			
			detail.setText(R.string.t19_bhavishya);
			detail.setTypeface(tf);
			break;
			
		case 20: //shree anivartik ji
			name.setText(R.string.t20_bhavishya_nm);
			name.setTypeface(tf);
			
			detail.setText(R.string.t20_bhavishya);
			detail.setTypeface(tf);
			break;
			
		case 21: //shree jay ji
			name.setText(R.string.t21_bhavishya_nm);
			name.setTypeface(tf);
			
			detail.setText(R.string.t21_bhavishya);
			detail.setTypeface(tf);
			break;

		case 22: //shree vimal ji
			name.setText(R.string.t22_bhavishya_nm);
			name.setTypeface(tf);
			
			detail.setText(R.string.t22_bhavishya);
			detail.setTypeface(tf);
			break;

		case 23: //shree devpal ji
			name.setText(R.string.t23_bhavishya_nm);
			name.setTypeface(tf);
			
			detail.setText(R.string.t23_bhavishya);
			detail.setTypeface(tf);
			break;

		case 24: //shree anantvirya ji
			name.setText(R.string.t24_bhavishya_nm);
			name.setTypeface(tf);
			
			detail.setText(R.string.t24_bhavishya);
			detail.setTypeface(tf);
			break;
			
		// With no match, neither view's text or typeface is changed, so both keep whatever the
		// layout defines.
		default:
			break;
		}
		
		// handleMessage ignores the message contents and loads one ad request into the adView each
		// time it runs.
		adHandler = new Handler(new Handler.Callback() {
			public boolean handleMessage(Message msg) {
				AdRequest adRequest = new AdRequest.Builder().build();
				AdView adView = (AdView) findViewById(R.id.adView);
				adView.loadAd(adRequest);
				return true;
			}
		});

		// The 1000 ms delay runs the ad load after onCreate has returned.
		adHandler.sendEmptyMessageDelayed(0, 1000);
	}
	
	private Handler adHandler;

	@Override
	protected void onDestroy() {
		// Clearing all messages here keeps a delayed ad load from touching views after
		// destruction.
		adHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
