/*
 * Shows the panchang details of one selected day. onCreate reads three date keys from the
 * launching intent and looks the day up through PanchangDetailsDB. It then fills the tithi, paksh,
 * month, era, sun times and sixteen day and night slot times from fixed positions of the returned
 * list. Next it asks ChaughadiyaDetailsDB for the slot names, keyed by a date string cut from the
 * header text, and colours each name through setTextColorCode. An ad load is deferred by one
 * second through a Handler, and onDestroy drops that pending message.
 */
package com.renbevel.jaintirthankara.panchang;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.renbevel.jaintirthankara.R;
import com.renbevel.jaintirthankara.db.ChaughadiyaDetailsDB;
import com.renbevel.jaintirthankara.db.PanchangDetailsDB;

import java.util.ArrayList;
import java.util.Arrays;

public class PanchangDescription extends Activity 
{
	LinearLayout special; 
	private Handler adHandler;
	Typeface myTypeface;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.panchangdescription);
		
		// One Typeface loaded from the app assets and shared by every TextView set up below, so
		// the font file must be present under that asset path.
		myTypeface = Typeface.createFromAsset(this.getAssets(), "Fonts/MANGAL.ttf");
		
		special = (LinearLayout)findViewById(R.id.special);	
		
		TextView header_date = (TextView) findViewById(R.id.header_date);
		
		TextView tithiData = (TextView) findViewById(R.id.tithiData);
		TextView pakshData = (TextView) findViewById(R.id.pakshData);
		TextView MahinaData = (TextView) findViewById(R.id.MahinaData);
		TextView vikram_data = (TextView) findViewById(R.id.vikram_data);
		TextView veer_data = (TextView) findViewById(R.id.veer_data);
		TextView desc=(TextView) findViewById(R.id.desc);
		
		TextView suryoday=(TextView) findViewById(R.id.suryoday);
		TextView suryast=(TextView) findViewById(R.id.suryast);
		TextView sanghyak=(TextView) findViewById(R.id.sanghyak);
		
		// The d1 to d8 views receive the day slot names coloured by setTextColorCode, while d11 to
		// d81 receive the matching day slot times; the n-series does the same for the night slots.
		TextView d1 = (TextView) findViewById(R.id.d1);
		TextView d2 = (TextView) findViewById(R.id.d2);
		TextView d3 = (TextView) findViewById(R.id.d3);
		TextView d4 = (TextView) findViewById(R.id.d4);
		TextView d5 = (TextView) findViewById(R.id.d5);
		TextView d6 = (TextView) findViewById(R.id.d6);
		TextView d7 = (TextView) findViewById(R.id.d7);
		TextView d8 = (TextView) findViewById(R.id.d8);
		
		TextView d11 = (TextView) findViewById(R.id.d11);
		TextView d21 = (TextView) findViewById(R.id.d21);
		TextView d31 = (TextView) findViewById(R.id.d31);
		TextView d41 = (TextView) findViewById(R.id.d41);
		TextView d51 = (TextView) findViewById(R.id.d51);
		TextView d61 = (TextView) findViewById(R.id.d61);
		TextView d71 = (TextView) findViewById(R.id.d71);
		TextView d81 = (TextView) findViewById(R.id.d81);
		
		TextView n1 = (TextView) findViewById(R.id.n1);
		TextView n2 = (TextView) findViewById(R.id.n2);
		TextView n3 = (TextView) findViewById(R.id.n3);
		TextView n4 = (TextView) findViewById(R.id.n4);
		TextView n5 = (TextView) findViewById(R.id.n5);
		TextView n6 = (TextView) findViewById(R.id.n6);
		TextView n7 = (TextView) findViewById(R.id.n7);
		TextView n8 = (TextView) findViewById(R.id.n8);
		
		TextView n11 = (TextView) findViewById(R.id.n11);
		TextView n21 = (TextView) findViewById(R.id.n21);
		TextView n31 = (TextView) findViewById(R.id.n31);
		TextView n41 = (TextView) findViewById(R.id.n41);
		TextView n51 = (TextView) findViewById(R.id.n51);
		TextView n61 = (TextView) findViewById(R.id.n61);
		TextView n71 = (TextView) findViewById(R.id.n71);
		TextView n81 = (TextView) findViewById(R.id.n81);
		
		
		// Apply Font Style (mangal ttf)
		tithiData.setTypeface(myTypeface);
		pakshData.setTypeface(myTypeface);
		MahinaData.setTypeface(myTypeface);
		desc.setTypeface(myTypeface);
		header_date.setTypeface(myTypeface);
		      
		vikram_data.setTypeface(myTypeface);
		veer_data.setTypeface(myTypeface);
				
		suryoday.setTypeface(myTypeface);
		suryast.setTypeface(myTypeface);
		sanghyak.setTypeface(myTypeface);
		
		d1.setTypeface(myTypeface);
		d2.setTypeface(myTypeface);
		d3.setTypeface(myTypeface);
		d4.setTypeface(myTypeface);
		d5.setTypeface(myTypeface);
		d6.setTypeface(myTypeface);
		d7.setTypeface(myTypeface);
		d8.setTypeface(myTypeface);
		
		d11.setTypeface(myTypeface);
		d21.setTypeface(myTypeface);
		d31.setTypeface(myTypeface);
		d41.setTypeface(myTypeface);
		d51.setTypeface(myTypeface);
		d61.setTypeface(myTypeface);
		d71.setTypeface(myTypeface);
		d81.setTypeface(myTypeface);
		
		n1.setTypeface(myTypeface);
		n2.setTypeface(myTypeface);
		n3.setTypeface(myTypeface);
		n4.setTypeface(myTypeface);
		n5.setTypeface(myTypeface);
		n6.setTypeface(myTypeface);
		n7.setTypeface(myTypeface);
		n8.setTypeface(myTypeface);
		
		n11.setTypeface(myTypeface);
		n21.setTypeface(myTypeface);
		n31.setTypeface(myTypeface);
		n41.setTypeface(myTypeface);
		n51.setTypeface(myTypeface);
		n61.setTypeface(myTypeface);
		n71.setTypeface(myTypeface);
		n81.setTypeface(myTypeface);					
		// All text view initialized	
		
		Bundle bundle = getIntent().getExtras();
		// "datemonthyear" and "monthyear" are the two keys passed to every PanchangDetailsDB query
		// below, while "ddmmyyyy" is shown verbatim as the header.
		String date = bundle.getString("datemonthyear");
		String ddmmyyyy = bundle.getString("ddmmyyyy");
		header_date.setText(ddmmyyyy); 
		// Keeps the header text before its last comma, e.g. "A, B, C" becomes "A, B"; this result
		// is the key for the chaughadiya lookup, so the header string must contain a comma.
		String ddmmmmyyyy = ddmmyyyy.substring(0,ddmmyyyy.lastIndexOf(','));
		String sqlmonth = bundle.getString("monthyear");	
		
		PanchangDetailsDB crudPanchang = new PanchangDetailsDB(this);				
		// The returned list is positional; when it is empty, none of the fields below are set and
		// every view keeps its layout text.
		ArrayList<String> dayInformation = crudPanchang.getDayInformation(date, sqlmonth);
		
		// Fill in all the data of the selected day
		if(dayInformation.size() > 0)
		{
			// Prabhat and Shyam tithi case check
			if(dayInformation.get(2).equals(dayInformation.get(3)))
			{
				// Same Tithi
				tithiData.setText(dayInformation.get(4));
			}
			else
			{
				// different tithi					
				tithiData.setText(dayInformation.get(4) + "-" + dayInformation.get(5));					
			}
						
			// Paksh comes from index 7 and month from 9, while vikram_data takes index 10 and
			// veer_data index 11.
			pakshData.setText(dayInformation.get(7));
			MahinaData.setText(dayInformation.get(9));
			veer_data.setText(dayInformation.get(11));
			vikram_data.setText(dayInformation.get(10));		
			
			// Sunrise and sunset come from indices 14 and 15, and sanghyak from index 32, which
			// sits after the sixteen slot times at 16 to 31.
			suryoday.setText(dayInformation.get(14));
			suryast.setText(dayInformation.get(15));
			sanghyak.setText(dayInformation.get(32));
			
			// A second query for the same day; only the value 121 shows the special block with the
			// description from index 12, and any other value hides it.
			if(crudPanchang.getSpecial(date, sqlmonth)==121)
			{
				special.setVisibility(View.VISIBLE);
				desc.setText(dayInformation.get(12));
			}
			else
				special.setVisibility(View.GONE);		
			
			// Indices 16 to 23 hold the eight day slot times and 24 to 31 the eight night slot
			// times, in display order.
			String dayTime1=dayInformation.get(16);
			String dayTime2=dayInformation.get(17);
			String dayTime3=dayInformation.get(18);
			String dayTime4=dayInformation.get(19);
			String dayTime5=dayInformation.get(20);
			String dayTime6=dayInformation.get(21);
			String dayTime7=dayInformation.get(22);
			String dayTime8=dayInformation.get(23);
			
			String nightTime1=dayInformation.get(24);
			String nightTime2=dayInformation.get(25);
			String nightTime3=dayInformation.get(26);
			String nightTime4=dayInformation.get(27);
			String nightTime5=dayInformation.get(28);
			String nightTime6=dayInformation.get(29);
			String nightTime7=dayInformation.get(30);
			String nightTime8=dayInformation.get(31);
			
			d11.setText(dayTime1);
			d21.setText(dayTime2);
			d31.setText(dayTime3);
			d41.setText(dayTime4);
			d51.setText(dayTime5);
			d61.setText(dayTime6);
			d71.setText(dayTime7);
			d81.setText(dayTime8);
			
			n11.setText(nightTime1);
			n21.setText(nightTime2);
			n31.setText(nightTime3);
			n41.setText(nightTime4);
			n51.setText(nightTime5);
			n61.setText(nightTime6);
			n71.setText(nightTime7);
			n81.setText(nightTime8);		

			// Load the chaughadiya names of the day
			ChaughadiyaDetailsDB chaughadiya = new ChaughadiyaDetailsDB(this);
			
			// day entries are at 1..8, night entries at 9..16
			int day = 0, night = 8;
			// Because both counters are pre-incremented before each read, index 0 is never read
			// and the list needs at least 17 entries to reach index 16.
			ArrayList<String> times = chaughadiya.getDayChaughadiya(ddmmmmyyyy);
			if(times.size() > 0)
			{					
				// A name that matches neither colour list leaves its TextView with the text and
				// colour from the layout.
				setTextColorCode(d1, times.get(++day));
				setTextColorCode(d2, times.get(++day));
				setTextColorCode(d3, times.get(++day));
				setTextColorCode(d4, times.get(++day));
				setTextColorCode(d5, times.get(++day));
				setTextColorCode(d6, times.get(++day));
				setTextColorCode(d7, times.get(++day));
				setTextColorCode(d8, times.get(++day));
				
				setTextColorCode(n1, times.get(++night));
				setTextColorCode(n2, times.get(++night));
				setTextColorCode(n3, times.get(++night));
				setTextColorCode(n4, times.get(++night));
				setTextColorCode(n5, times.get(++night));
				setTextColorCode(n6, times.get(++night));
				setTextColorCode(n7, times.get(++night));
				setTextColorCode(n8, times.get(++night));
			}
					
		}
		
		// The ad request runs on the main thread when the delayed message arrives; returning true
		// marks the message as handled.
		adHandler = new Handler(new Handler.Callback() 
		{
			
			@Override
			public boolean handleMessage(Message msg) 
			{
				AdRequest adRequest = new AdRequest.Builder().build();
			    AdView adView = (AdView)PanchangDescription.this.findViewById(R.id.adView);
			    adView.loadAd(adRequest);
				return true;
			}
		});
		// The message code 0 is never inspected, so this single message is what triggers the load
		// one second after onCreate.
		adHandler.sendEmptyMessageDelayed(0, 1000);
	}	
	
	@Override
	protected void onDestroy() 
	{
		// Dropping every pending message stops the delayed ad load from running after the activity
		// is destroyed, if it closes within that first second.
		adHandler.removeCallbacksAndMessages(null);		
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed()
	{
		finish();
	}
	
	/**
	 * Trims the slot name, then checks it against the three negative names first (shown in red)
	 * and then the four positive names (shown in green); a name in neither list is not written at
	 * all, so the view keeps its previous text and colour.
	 */
	public void setTextColorCode(TextView userView, String savedValue)
	{
		savedValue = savedValue.trim();		
		String[] possible = new String[]{"चल", "शुभ", "लाभ", "अमृत"};		
		String[] negative = new String[]{"काल", "रोग", "उद्वेग"};
		
		if(Arrays.asList(negative).contains(savedValue))
		{
			userView.setText(savedValue);
			userView.setTextColor(getResources().getColor(R.color.red));
		}
		else if(Arrays.asList(possible).contains(savedValue))
		{
			userView.setText(savedValue);
			userView.setTextColor(getResources().getColor(R.color.green));
		}		
	}
	
}
