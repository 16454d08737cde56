/*
 * Shows a list of 20 names on the shared list layout and opens VidhyamaanTirthankaraDetailActivity
 * with the tapped row's 1-based position. Each row pairs a fixed Latin-script label with a
 * localized name from string resources, drawn in the Mangal font. The rows are built the same way
 * as in the 24-entry list screen, but with a different header, data and target. A delayed message
 * loads the banner ad, and onDestroy clears it.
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

public class VirahmanBisTirthankarActivity extends Activity {

	ArrayList<HashMap<String, String>> productList;
	ArrayAdapter<String> adapter;
	private Handler adHandler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tirthankar_list);
		TextView actHeaderText = (TextView)findViewById(R.id.activity_header_txt);
		actHeaderText.setText("Vidhtaman 20 Tirthankar");
		ImageView headerImage = (ImageView)findViewById(R.id.activity_header_img);
		headerImage.setImageResource(R.drawable.tirthankara_pressed);
		// Labels in display order. Entry i pairs with entry i of arr2 and with case i+1 in the
		// detail screen's switch, so reordering one means reordering all three.
		String arr[] = { "  SHREE SIMANDHAR JI", "  SHREE YUGMANDHAR JI", "  SHREE BAHU JI", "  SHREE SUBAHU JI",
				"  SHREE SANJAK JI", "  SHREE SWAYAMPRABHU JI", "  SHREE RISHABHANAN JI",
				"  SHREE ANANT VIRYA JI", "  SHREE SURPRABH JI", "  SHREE VISHAL KIRTI JI", "  SHREE VAJRADHAR JI",
				"  SHREE CHANDRANAN JI", "  SHREE BHADRABAHU JI", "  SHREE BHURJGAY JI", "  SHREE ISHWAR JI",
				"  SHREE NEMIPRABH JI", "  SHREE VEERSEN JI" , "  SHREE MAHABHADRA JI", "  SHREE DEVYASHO JI",
				"  SHREE AJIT VIRYA JI"};
		int arr2[] = { R.string.simandhar_nm, R.string.yugmandhar_nm, R.string.bahu_nm, R.string.subahu_nm,
		R.string.sujaaat_nm, R.string.swayamprabh_nm, R.string.rishabhanan_nm, R.string.anantvirya_nm, R.string.suryaprabh_nm,
		R.string.vishalkirti_nm, R.string.vajradhar_nm, R.string.chandananan_nm, R.string.bhadrabahu_nm, R.string.bhujangam_nm,
		R.string.ishvar_nm, R.string.nemprabh_nm, R.string.veersen_nm, R.string.mahabhadra_nm, R.string.devyash_nm, R.string.ajitkirti_nm
		};
		int grid_items_plus[] = {R.drawable.tirthankara_s};
		List<Map<String, String>> all = new ArrayList<Map<String, String>>();

		// The bound of 20 must equal the length of both arr and arr2.
		for (int i = 0; i < 20; i++) {
			HashMap<String, String> hm = new HashMap<String, String>();
			hm.put("options_list", "" + arr[i]);
			hm.put("icons_list", Integer.toString(grid_items_plus[0]));
			// A blank and a tab are put before the resolved resource text, giving the localized
			// name a small indent like the labels have.
			hm.put("name_h_list", " 	"+ getResources().getString(arr2[i]));
			all.add(hm);
		}

		String[] from = { "icons_list", "options_list", "name_h_list"};
		int[] to = { R.id.list_icon, R.id.name, R.id.name_h};
		final Typeface myTypeface = Typeface.createFromAsset(getAssets(),"Fonts/MANGAL.ttf");
		SimpleAdapter simpl = new SimpleAdapter(this.getBaseContext(), all, 
				R.layout.aarti_list_item_new, from, to){
					@Override
					public View getView(int position, View convertView,ViewGroup parent) {
						// Only the font of the name_h view is replaced; the base adapter has
						// already bound the icon, label and name from the row map.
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
						Intent intent = new Intent(VirahmanBisTirthankarActivity.this,VidhyamaanTirthankaraDetailActivity.class);
						// The detail switch handles 1 to 20, which is exactly the range this
						// shifted position covers for 20 rows.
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
				// Loads the banner about one second later through the handler callback.
				adHandler.sendEmptyMessageDelayed(0, 1000);
	}

	@Override
	protected void onDestroy() {
		// Clears the pending load so it never runs after the activity is gone.
		adHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

}
