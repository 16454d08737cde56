/*
 * Lists twelve more sections, each a label with an icon, and opens the matching screen when an
 * entry is tapped. A banner ad is requested one second after creation. The label and icon arrays
 * are turned into one map per row, which SimpleAdapter binds to each row's icon and text views.
 * The tap handler picks the target screen from the row's position alone.
 */
package com.renbevel.jaintirthankara;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.renbevel.jaintirthankara.panchang.PanchangActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoreOptions extends Activity {
	
	/**
	 * This order fixes both the row order and the position numbers tested in onItemClick.
	 * Reordering or inserting a label means changing the icons array and the position checks to
	 * match.
	 */
	String moreoptions[] = { "Audio", "Aarti","Bhajan", "Strotra", "Bhakti", "Puja", "Videos", "Jain Tithi Darpan","Share","Review","Developer Profile","About Application" };
	/**
	 * Parallel to moreoptions: icon i belongs to label i. This array must be at least as long,
	 * since the loop indexes it by the label count.
	 */
	int icons[] = {R.drawable.audio_home,R.drawable.aarti_pressed,R.drawable.bhajans_pressed,R.drawable.strotra_pressed,R.drawable.stuti_b1,R.drawable.puja_pressed,R.drawable.videos_bb,R.drawable.parv_vrat,R.drawable.share_app,R.drawable.review_app,R.drawable.developer,R.drawable.about_app};
	
	/**
	 * Kept so onDestroy can cancel the pending delayed ad message.
	 */
	private Handler adHandler;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.more_options);
		List<Map<String, String>> moreoptionsList = new ArrayList<Map<String, String>>();
		for (int i = 0; i < moreoptions.length; i++) {
			
			HashMap<String, String> ml = new HashMap<String, String>();
			ml.put("options_list", ""+ moreoptions[i]);
			// The drawable id is stored as text. SimpleAdapter, given a String for an ImageView,
			// parses it back into an integer resource id.
			ml.put("icons_list", Integer.toString(icons[i]));
			moreoptionsList.add(ml);
			
		}
		// Keys used in Hashmap
		String[] from = { "icons_list","options_list" }; 
		// Ids of views in moreoptions_list layout
		int[] to = {  R.id.image_iv,R.id.text_tv };

		// Instantiating an adapter to store each items
		// R.layout.moreoptions_list defines the layout of each item
		
		SimpleAdapter adapter = new SimpleAdapter(getBaseContext(),
				moreoptionsList,  R.layout.moreoptions_list, from,
				to);

		// Getting a reference to listview of more_options layout file
		ListView listView = (ListView) findViewById(R.id.moreoptions_lv);

		// Setting the adapter to the listView 
		listView.setAdapter(adapter);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) { 
				
				// The checks are separate ifs, but each tests a distinct position, so one tap
				// starts at most one screen. For example, the eighth label, Jain Tithi Darpan, is
				// position 7 and opens PanchangActivity.
				if(position == 0)
				{
					 Intent viewListItems = new Intent(MoreOptions.this,
		                     ExpandableAudioPravachanActivity.class);
		             startActivity(viewListItems);
				}
				 if(position == 1)
					{
						 Intent viewListItems = new Intent(MoreOptions.this,
			                     NewAartiActivity.class);
			             startActivity(viewListItems);
					}
				 if(position == 2)
					{
						 Intent viewListItems = new Intent(MoreOptions.this,
			                     NewBhajanActivity.class);
			             startActivity(viewListItems);
					}
				 if(position == 3)
					{
						 Intent viewListItems = new Intent(MoreOptions.this,
								 NewStotraActivity.class);
			             startActivity(viewListItems);
					}
				 if(position == 4)
					{
						 Intent viewListItems = new Intent(MoreOptions.this,
								 NewBhaktiActivity.class);
			             startActivity(viewListItems);
					}
				 if(position == 5)
					{
						 Intent viewListItems = new Intent(MoreOptions.this,
								 NewPujaActivity.class);
			             startActivity(viewListItems);
					} 
					
				 if(position == 6)
					{
						 Intent viewListItems = new Intent(MoreOptions.this,
								 VideoListActivity.class);
			             startActivity(viewListItems);
					}
				 
				 if(position == 7)
					{
						 Intent viewListItems = new Intent(MoreOptions.this,
								 PanchangActivity.class);
			             startActivity(viewListItems);
					} 
				 
				 if(position == 8)
					{
						 Intent viewListItems = new Intent(MoreOptions.this,
								 ShareApp.class);
			             startActivity(viewListItems);
					} 
				 
				 if(position == 9)
					{
						 Intent viewListItems = new Intent(MoreOptions.this,
								 ReviewApp.class);
			             startActivity(viewListItems);
					} 	
				 
				 if(position == 10)
					{
						 Intent viewListItems = new Intent(MoreOptions.this,
								 DeveloperProfile.class);
			             startActivity(viewListItems);
					} 	
				 
				 if(position == 11)
					{
						 Intent viewListItems = new Intent(MoreOptions.this,
								 AboutApplication.class);
			             startActivity(viewListItems);
					} 
			}
		});
		
		
		// Runs on the main thread when the delayed message arrives, by which point the layout and
		// its adView exist. It builds a default request and starts the ad load.
		Handler.Callback mCallback = new Handler.Callback() {
			public boolean handleMessage(Message msg) {
				AdRequest adRequest = new AdRequest.Builder().build();
				AdView adView =(AdView) findViewById(R.id.adView);
				adView.loadAd(adRequest);
				return true;
			}
		};
		adHandler = new Handler(mCallback);
		// The message's what value, 0, is not read; only the one-second delay matters.
		adHandler.sendEmptyMessageDelayed(0, 1000);
				
	}
	
	@Override
	protected void onDestroy() {
		// Dropping every pending message keeps the ad callback from running on a destroyed
		// activity if it closes within the first second.
		adHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}


}
