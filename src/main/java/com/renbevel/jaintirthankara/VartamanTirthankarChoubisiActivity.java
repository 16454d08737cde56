/*
 * Shows 24 names as a list and opens the detail screen for the row the user taps. Each row pairs a
 * fixed Latin-script label with a localized name from string resources, and the localized name is
 * drawn in the Mangal font. Rows are built as maps and bound by a SimpleAdapter subclass that
 * swaps that one font, and a row tap sends the row's 1-based position. A handler posts one delayed
 * message that loads the banner ad, and onDestroy clears it so the load cannot run after teardown.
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
import java.util.Map;

public class VartamanTirthankarChoubisiActivity extends Activity {

	ArrayList<HashMap<String, String>> productList;
	ArrayAdapter<String> adapter;
	private Handler adHandler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tirthankar_list);
		TextView actHeaderText = (TextView)findViewById(R.id.activity_header_txt);
		actHeaderText.setText("Vartman Chaubisi");
		ImageView headerImage = (ImageView)findViewById(R.id.activity_header_img);
		headerImage.setImageResource(R.drawable.tirthankara_pressed);
		// Row labels in display order; entry i must stay paired with entry i of arr2, since the
		// loop reads both with the same index.
		String arr[] = { " 	SHREE AADI NATHJI", " 	SHREE AJIT NATHJI", 
				" 	SHREE SAMBHAV NATHJI 	", 
				" 	SHREE ABHINANDAN SWAMIJI", " 	SHREE SUMTI NATHJI", 
				" 	SHREE PADMA PRABHU JI", " 	SHREE SUPARSHVA NATHJI",
				" 	SHREE CHANDRA PRABHUJI", " 	SHREE SUVIDHI NATHJI",
				" 	SHREE SHITAL NATHJI", " 	SHREE SHREYANSH NATHJI",
				" 	SHREE VASUPUJYA NATHJI", " 	SHREE VIMAL NATHJI",
				" 	SHREE ANANT NATHJI", " 	SHREE DHARAM NATHJI", 
				" 	SHREE SHANTI NATHJI" , " 	SHREE KUNTHU NATHJI",
				" 	SHREE ARNATHJI", " 	SHREE MALLI NATHJI", " 	SHREE MUNISUVRAT NATHJI",
				" 	SHREE NAMI NATHJI ", " 	SHREE NEMI NATHJI",
				" 	SHREE PARSHVA NATHJI ", " 	SHREE MAHAVIR SWAMIJI" };
		int arr2[] = {R.string.adinath_nm, R.string.ajitnath_nm, R.string.sambhavnath_nm, R.string.abhinandan_nm,
				R.string.sumatinath_nm, R.string.padmaprabhu_nm, R.string.suparasnath_nm, R.string.chandraprabhu_nm,
				R.string.suvidhinath_nm, R.string.shitalnath_nm, R.string.shreyansnath_nm, R.string.vasupujya_nm,
				R.string.vimalnath_nm, R.string.anantnath_nm,R.string.dharmanath_nm, R.string.shantinath_nm,
				R.string.kunthunath_nm, R.string.arahnath_nm, R.string.mallinath_nm, R.string.munisuvrat_nm,
				R.string.naminath_nm, R.string.neminath_nm, R.string.parasnath_nm, R.string.mahaveer_nm
		};
		// A single icon is shared by every row; the loop always reads element 0.
		int grid_items_plus[] = {R.drawable.tirthankara_s};
		
		List<Map<String, String>> all = new ArrayList<Map<String, String>>();

		// The bound of 24 must match the length of both arr and arr2. A larger bound throws
		// ArrayIndexOutOfBoundsException, and a smaller one silently drops rows.
		for (int i = 0; i < 24; i++) {
			HashMap<String, String> hm = new HashMap<String, String>();
			hm.put("options_list", "" + arr[i]);
			// The drawable id is stored as a decimal string, because SimpleAdapter binds a string
			// to an ImageView by parsing it as a resource id.
			hm.put("icons_list", Integer.toString(grid_items_plus[0]));
			hm.put("name_h_list", " 	"+ getResources().getString(arr2[i]));
			all.add(hm);
		}

		String[] from = { "icons_list", "options_list", "name_h_list"};
		int[] to = { R.id.list_icon, R.id.name, R.id.name_h};
		// Loaded once here and captured by the adapter, so each getView call reuses the same
		// Typeface instead of reading the asset again.
		final Typeface myTypeface = Typeface.createFromAsset(getAssets(),"Fonts/MANGAL.ttf");
		SimpleAdapter simpl = new SimpleAdapter(this.getBaseContext(), all, 
				R.layout.aarti_list_item_new, from, to){
					@Override
					public View getView(int position, View convertView,ViewGroup parent) {
						// The base class recycles convertView and fills all three views from the
						// row map; afterwards only the font of the localized name is changed.
						View view = super.getView(position, convertView, parent);
						TextView date = (TextView)view.findViewById(R.id.name_h);
						date.setTypeface(myTypeface);
						return view;
					}
				}; 

		ListView listView = (ListView) findViewById(R.id.list_view);
		listView.setAdapter(simpl);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {				
				Intent intent = new Intent(VartamanTirthankarChoubisiActivity.this,TirthankaraDetailActivity.class);
				// List positions are 0-based, so the extra is shifted to 1-based: tapping the
				// first row sends 1 and the last sends 24.
				intent.putExtra("position", position+1);
				startActivity(intent);
			}
		});	
		
		adHandler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				AdRequest adRequest = new AdRequest.Builder().build();
				((AdView)findViewById(R.id.adView)).loadAd(adRequest);
				return true;
			}
		});
		// The ad request runs about one second after onCreate, when the message reaches the main
		// thread's looper.
		adHandler.sendEmptyMessageDelayed(0, 1000);
	}

	@Override
	protected void onDestroy() {
		// Passing null drops every pending message and callback, so a still-queued ad load cannot
		// touch the destroyed activity's views.
		adHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
