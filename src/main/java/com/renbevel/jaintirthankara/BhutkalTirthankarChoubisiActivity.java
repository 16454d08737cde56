/*
 * Builds a 24-row list in which each row pairs a hard-coded Latin-script name with a name from the
 * tN_bhut_nm string resources and one shared icon. It uses the same row layout, key-to-view
 * binding and font handling as the Bhavishya list, with its own header text. An ad is loaded one
 * second after creation through a Handler message, and onDestroy clears that message.
 */
package com.renbevel.jaintirthankara;

import android.app.Activity;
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

public class BhutkalTirthankarChoubisiActivity extends Activity {
	ArrayList<HashMap<String, String>> productList;
	ArrayAdapter<String> adapter;

	@Override
	public void onCreate(Bundle savedInsanceState) {
		super.onCreate(savedInsanceState);
		setContentView(R.layout.tirthankar_list);

		((TextView) findViewById(R.id.activity_header_txt))
				.setText("Bhutkal Chaubisi");
		((ImageView) findViewById(R.id.activity_header_img))
				.setImageResource(R.drawable.tirthankara_pressed);

		/* literal list */
		String[] name = { "  SHREE NIRVAN JI", "  SHREE SAGAR JI",
				"  SHREE MAHASADHU JI", "  SHREE VIMALPRABHU JI",
				"  SHREE SHREEDHAR JI", "  SHREE SUDATT JI",
				"  SHREE AMALPRABHU JI", "  SHREE UDHDAR JI",
				"  SHREE ADIGAR JI", "  SHREE SANMATI JI", "  SHREE SINDHU JI",
				"  SHREE KUSUMANJALI JI", "  SHREE SHIVGAN JI",
				"  SHREE UTSAH JI", "  SHREE GYANESHWAR JI",
				"  SHREE PARAMESHWAR JI", "  SHREE VIMALESHWAR JI",
				"  SHREE YASHODHAR JI", "  SHREE KRASHNAMATI JI",
				"  SHREE GYANMATI JI", "  SHREE SHUDDHMATI JI",
				"  SHREE BHADRA JI", "  SHREE ATIKRANT JI", "  SHREE SHANTA JI" };

		/* int string list */
		int[] deities_nm = { R.string.t1_bhut_nm, R.string.t2_bhut_nm,
				R.string.t3_bhut_nm, R.string.t4_bhut_nm, R.string.t5_bhut_nm,
				R.string.t6_bhut_nm, R.string.t7_bhut_nm, R.string.t8_bhut_nm,
				R.string.t9_bhut_nm, R.string.t10_bhut_nm,
				R.string.t11_bhut_nm, R.string.t12_bhut_nm,
				R.string.t13_bhut_nm, R.string.t14_bhut_nm,
				R.string.t15_bhut_nm, R.string.t16_bhut_nm,
				R.string.t17_bhut_nm, R.string.t18_bhut_nm,
				R.string.t19_bhut_nm, R.string.t20_bhut_nm,
				R.string.t21_bhut_nm, R.string.t22_bhut_nm,
				R.string.t23_bhut_nm, R.string.t24_bhut_nm };
		/* int drawable list */
		int[] icons = { R.drawable.tirthankara_s };

		// The adapter reads this local list; the field with the same name is never assigned.
		List<HashMap<String, String>> productList = new ArrayList<HashMap<String, String>>();

		// The fixed bound of 24 requires name and deities_nm to hold at least 24 entries each,
		// paired by index.
		for (int i = 0; i < 24; i++) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("options_list", "" + name[i]);
			// The icon resource id is stored as a decimal string. SimpleAdapter treats a numeric
			// string bound to an ImageView as a drawable resource id, so every row shows the same
			// image.
			map.put("icons_list", Integer.toString(icons[0]));
			// The space and tab prefix indents the resource name in its row.
			map.put("name_h_list", " \t"
					+ getResources().getString(deities_nm[i]));
			productList.add(map);
		}

		// Key i in from fills the view whose id is to[i]: the icon, then the literal name, then
		// the resource name.
		String[] from = { "icons_list", "options_list", "name_h_list" };
		int[] to = { R.id.list_icon, R.id.name, R.id.name_h };
		// The font is loaded once and captured by the anonymous adapter, not reloaded for each
		// row.
		final Typeface tf = Typeface.createFromAsset(getAssets(),
				"Fonts/MANGAL.ttf");
		SimpleAdapter adapter = new SimpleAdapter(getBaseContext(),
				productList, R.layout.aarti_list_item_new, from, to) {
			@Override
			public View getView(int position, View view, ViewGroup parent) {
				// super.getView binds the row's map values to a new or recycled view. The font is
				// then applied on every call, so recycled rows keep it too, and only name_h uses
				// it.
				view = super.getView(position, view, parent);
				TextView textView = (TextView) view.findViewById(R.id.name_h);

				// sets typeface
				textView.setTypeface(tf);

				return view;
			}
		};

		ListView lv = (ListView) findViewById(R.id.list_view);
		lv.setAdapter(adapter);

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

			}
		});

		// Any message reaching this callback, whatever its contents, loads one ad request into the
		// adView.
		adHandler = new Handler(new Handler.Callback() {
			public boolean handleMessage(Message msg) {
				AdRequest adRequest = new AdRequest.Builder().build();
				AdView adView = (AdView) findViewById(R.id.adView);
				adView.loadAd(adRequest);
				return true;
			}
		});

		// A message with what 0 is queued to arrive 1000 ms later on the thread that created the
		// Handler.
		adHandler.sendEmptyMessageDelayed(0, 1000);
	}

	private Handler adHandler;

	@Override
	protected void onDestroy() {
		// Removing every pending message stops the delayed ad load from running once the activity
		// is destroyed.
		adHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
