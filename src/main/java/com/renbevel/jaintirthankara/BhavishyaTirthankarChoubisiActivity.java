/*
 * Builds a 24-row list in which each row pairs a hard-coded Latin-script name with a name from
 * string resources and a shared icon. Tapping a row starts BhavishyaTirthankaraDetailActivity with
 * a 1-based index, and the detail screen uses that index to pick its text. An ad is loaded one
 * second after creation through a Handler message, and onDestroy clears that message.
 */
package com.renbevel.jaintirthankara;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BhavishyaTirthankarChoubisiActivity extends Activity{
	ArrayList<HashMap<String, String>> productList;
	ArrayAdapter<String> adapter;
	
	@Override
	public void onCreate(Bundle savedInsanceState){
		super.onCreate(savedInsanceState);
		setContentView(R.layout.tirthankar_list);
		
		((TextView) findViewById(R.id.activity_header_txt)).setText("Bhavishya Chaubisi");
		((ImageView) findViewById(R.id.activity_header_img)).setImageResource(R.drawable.tirthankara_pressed);

		
		/*literal list*/
		String[] name= {" \tSHREE MAHAPADM JI"," \tSHREE SURDEV JI"," \tSHREE SUPARSHVA JI",
				" \tSHREE SWAYAMPRABH JI"," \tSHREE SARVANUBHUTI JI"," \tSHREE DEVPUTRA JI"," \tSHREE KULPUTRA JI"," \tSHREE UDANK JI",
				" \tSHREE POSHTHIL JI"," \tSHREE JAYKIRTI JI"," \tSHREE MUNISUVRAT JI"," \tSHREE AMAM (ARICHI) JI"," \tSHREE NISHPAP JI",
				" \tSHREE NISHKASHAY JI"," \tSHREE VIPUL JI"," \tSHREE NIRMAL JI"," \tSHREE CHITRAGUPT JI"," \tSHREE SAMADHIGUPT JI",
				" \tSHREE SAWAYAM PRABHU JI"," \tSHREE ANIVRATTIK JI"," \tSHREE JAY JI"," \tSHREE VIMAL JI"," \tSHREE DEVPAL JI",
				" \tSHREE ANANTVIRYA JI"};
		
		
		/*int string list*/
		int[] deities_nm = {R.string.t1_bhavishya_nm,
				R.string.t2_bhavishya_nm,R.string.t3_bhavishya_nm,R.string.t4_bhavishya_nm,
				R.string.t5_bhavishya_nm,R.string.t6_bhavishya_nm,R.string.t7_bhavishya_nm,
				R.string.t8_bhavishya_nm,R.string.t9_bhavishya_nm,R.string.t10_bhavishya_nm,
				R.string.t11_bhavishya_nm,R.string.t12_bhavishya_nm,R.string.t13_bhavishya_nm,
				R.string.t14_bhavishya_nm,R.string.t15_bhavishya_nm,R.string.t16_bhavishya_nm,
				R.string.t17_bhavishya_nm,R.string.t18_bhavishya_nm,R.string.t19_bhavishya_nm,
				R.string.t20_bhavishya_nm,R.string.t21_bhavishya_nm,R.string.t22_bhavishya_nm,
				R.string.t23_bhavishya_nm,R.string.t24_bhavishya_nm};
		/*int drawable list*/
		int[] icons = {R.drawable.tirthankara_s};
		
	    // The adapter reads this local list, not the field of the same name.
	    List<HashMap<String, String>> productList = new ArrayList<HashMap<String,String>>();
		
		
	    // The bound of 24 relies on name and deities_nm both holding 24 entries, with index i in
	    // each describing the same row.
	    for(int i=0;i<24;i++){
	    HashMap<String, String> map = new HashMap<String, String>();
		map.put("options_list", ""+name[i]);
		// Every row gets icons[0], stored as a decimal string. SimpleAdapter parses a numeric
		// string bound to an ImageView as a drawable resource id.
		map.put("icons_list", Integer.toString(icons[0]));
		// The leading space and tab indent the resource name the same way the literal names are
		// indented.
		map.put("name_h_list", " \t"+getResources().getString(deities_nm[i]));
		productList.add(map);
	    }	   
	    
	    // from and to are parallel arrays: the value under from[i] is bound into the view with id
	    // to[i].
	    String[] from = { "icons_list","options_list","name_h_list"};
		int[] to = { R.id.list_icon,R.id.name,R.id.name_h};
		// The font is loaded once and captured by the adapter, so no asset is read per row.
		final Typeface tf= Typeface.createFromAsset(getAssets(), "Fonts/MANGAL.ttf");
				SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), productList,R.layout.aarti_list_item_new, from, to) {
			@Override
			public View getView(int position, View view, ViewGroup parent) {
			    // super.getView reuses a recycled row or inflates a new one and binds the map
			    // values. The font is set on every call so both new and recycled rows get it, and
			    // only the name_h text uses it.
			    view = super.getView(position, view, parent);
			    TextView textView = (TextView) view.findViewById(R.id.name_h);

			    // sets typeface
			    textView.setTypeface(tf);

			    return view;
			}
		 };
		
		ListView lv=(ListView)findViewById(R.id.list_view);
		lv.setAdapter(adapter);
		
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent tirthankar_detail = new Intent(BhavishyaTirthankarChoubisiActivity.this, BhavishyaTirthankaraDetailActivity.class);
				// Adding 1 maps the 0-based list index to the case numbers of the detail switch.
				// For example, the first row sends 1, which selects the t1_bhavishya strings.
				tirthankar_detail.putExtra("position", position+1);
				startActivity(tirthankar_detail);
				
				
			}
		});
		
		// handleMessage ignores the message contents; any message delivered here loads one ad
		// request into the adView.
		adHandler = new Handler(new Handler.Callback() {
			public boolean handleMessage(Message msg) {
				AdRequest adRequest = new AdRequest.Builder().build();
				AdView adView = (AdView) findViewById(R.id.adView);
				adView.loadAd(adRequest);
				return true;
			}
		});

		// The ad load runs 1000 ms after onCreate, on the thread that created the Handler.
		adHandler.sendEmptyMessageDelayed(0, 1000);
	}
	
	private Handler adHandler;

	@Override
	protected void onDestroy() {
		// Removing the queued message stops a delayed ad load from running after the activity is
		// destroyed.
		adHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
