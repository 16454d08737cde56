/*
 * Shows a searchable list of aarti titles read from a local database and opens the chosen one in a
 * reader screen. When the table is empty, a background task clears it, copies every entry of a
 * bundled JSON asset into it, and then fills the list; when it already has rows, the list is read
 * from it directly. Each change to the search box rebuilds the list from a database search. A tap
 * passes the row's numeric id, held in the row's product_id text view, to NewArtiReadActivity.
 */
package com.renbevel.jaintirthankara;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.renbevel.jaintirthankara.application.AppConstants;
import com.renbevel.jaintirthankara.application.DBOBJCLASS;
import com.renbevel.jaintirthankara.db.AartiDetailsDB;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewAartiActivity extends Activity {
	private static final String rssFeed = AppConstants.AartiURL;
	private Handler adHandler;
	/**
	 * Set only by LoadListData, so it stays null when the table already held rows; onDestroy
	 * checks for that.
	 */
	ProgressDialog pDialog = null;
	MySimpleArrayAdapter adapter;

	EditText inputSearch;

	String[] array;
	/**
	 * Shared by the list, the search and the background load; doInBackground writes to it off the
	 * main thread.
	 */
	AartiDetailsDB storyDb = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tirthankar_list);

		storyDb = new AartiDetailsDB(this);
		ImageView headerImage = (ImageView) findViewById(R.id.activity_header_img);
		headerImage.setImageResource(R.drawable.aarti_pressed);
		inputSearch = (EditText) findViewById(R.id.inputSearch);
		inputSearch.setVisibility(View.VISIBLE);
		// A placeholder adapter with no data; showList() replaces it once rows are available.
		adapter = new MySimpleArrayAdapter(this, null);
		TextView nameH = (TextView) findViewById(R.id.activity_header_txt);
		nameH.setText("Aarti");

		System.out.println("Checking whether Table exist or not");

		// If the table already has rows the list is filled straight away; otherwise the background
		// load fills it and then calls showList().
		if (storyDb.dataInTableExist()) {

			System.out.println("Data exist!!!!");
			System.out.println("Calling showList()");
			showList("");

		} else {
			// Loads off the main thread; onPostExecute calls showList once it finishes.
			new LoadListData().execute(rssFeed);
		}

		inputSearch.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Fires on every change, deletions included. Each call queries the database again
				// and replaces the adapter; an emptied box passes the same empty string used for
				// the first listing.
				showList("" + s);
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void afterTextChanged(Editable s) {
			}

		});

		Handler.Callback mCallback = new Handler.Callback() {
			public boolean handleMessage(Message msg) {
				AdRequest adRequest = new AdRequest.Builder().build();
				AdView adView = (AdView) findViewById(R.id.adView);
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
		// Dismissing here keeps a still-open loading dialog from outliving its window.
		if (pDialog != null) {
			pDialog.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * Builds a new adapter from the current search result and reattaches the click listener on
	 * each call, replacing the placeholder adapter from onCreate; it touches views, so it must run
	 * on the main thread.
	 */
	public void showList(String search) {
		System.out.println("showList()");
		ArrayList<DBOBJCLASS> objList = storyDb
				.getAartiListObjSearch("" + search);
		ListView list = (ListView) findViewById(R.id.list_view);

		adapter = new MySimpleArrayAdapter(this, objList);

		System.out.println("List");
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent viewListItems = new Intent(NewAartiActivity.this,
						NewArtiReadActivity.class);
				// The id is read back from the row's product_id text, which getView fills from the
				// record id; an id of 0 leaves that text empty.
				viewListItems.putExtra("id", Integer
						.parseInt((String) ((TextView) view
								.findViewById(R.id.product_id)).getText()));
				System.out
						.println((String) ((TextView) view
								.findViewById(R.id.product_id)).getText());

				startActivity(viewListItems);
			}
		});

	}

	/**
	 * Binds DBOBJCLASS records to aarti_list_item_new rows. The layout given to super goes unused
	 * because getView inflates its own row.
	 */
	class MySimpleArrayAdapter extends ArrayAdapter<DBOBJCLASS> {
		private final Activity context;
		private final ArrayList<DBOBJCLASS> names;

		public MySimpleArrayAdapter(Activity context, ArrayList<DBOBJCLASS> obj) {
			super(context, R.layout.about_application, obj);
			this.context = context;
			this.names = obj;
		}

		class ViewHolder {
			public TextView name;
			public TextView name_h;
			public TextView product_id;
			public ImageView icon;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;

			// Child views are looked up once per newly inflated row and kept in a ViewHolder tag;
			// recycled rows read the holder back from the tag.
			if (convertView == null) {
				LayoutInflater inflater = context.getLayoutInflater();
				convertView = inflater.inflate(R.layout.aarti_list_item_new,
						null);
				holder = new ViewHolder();
				holder.name = (TextView) convertView.findViewById(R.id.name);
				holder.name_h = (TextView) convertView
						.findViewById(R.id.name_h);
				holder.product_id = (TextView) convertView
						.findViewById(R.id.product_id);
				holder.icon = (ImageView) convertView
						.findViewById(R.id.list_icon);
				convertView.setTag(holder);
			}
			// A new Typeface is loaded from the asset font on each getView call.
			Typeface tp = Typeface.createFromAsset(getAssets(),
					"Fonts/MANGAL.ttf");
			DBOBJCLASS obj = names.get(position);
			holder = (ViewHolder) convertView.getTag();

			String aarti = obj.getName();

			// Names longer than 35 characters are cut to their first 25 plus "..."; shorter names
			// show in full.
			if (aarti.length() > 35) {
				holder.name.setTypeface(tp);
				// For example, a 40-character name shows as its first 25 characters plus three
				// dots.
				holder.name.setText(aarti.substring(0, 25) + "...");

			} else {
				holder.name.setTypeface(tp);
				holder.name.setText(aarti);
			}

			String nameHindi = obj.getNameHindi();
			// The text "null", which org.json's getString returns for a JSON null, is shown as
			// blank.
			if (!nameHindi.equals(null) && !nameHindi.equals("null")) {
				holder.name_h.setTypeface(tp);
				holder.name_h.setText("" + nameHindi);
			} else {
				holder.name_h.setTypeface(tp);
				holder.name_h.setText("");
			}

			int product_id = obj.getId();
			if (product_id == 0) {
				holder.product_id.setText("");
			} else {
				holder.product_id.setText("" + product_id);
			}

			holder.icon.setImageResource(R.drawable.aarti_s3);
			return convertView;
		}

	}

	private class LoadListData extends AsyncTask<String, Void, Void> {
		@Override
		protected void onPreExecute() {

			// Shows a modal spinner while the table is filled. Any key event on the dialog, back
			// included, cancels it.
			try {

				pDialog = ProgressDialog.show(NewAartiActivity.this, "",
						"Loading", true);
				pDialog.show();
				pDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
					@Override
					public boolean onKey(DialogInterface dialog, int keyCode,
							KeyEvent event) {
						try {
							pDialog.setCancelable(true);

							pDialog.cancel();
						} catch (Exception e) {
							e.printStackTrace();
						}
						return true;
					}
				});
			} catch (Exception e) {

				e.printStackTrace();

			}

		}

		@Override
		protected Void doInBackground(String... urls) {
			// Clearing first keeps a reload from leaving older rows next to the new ones.
			storyDb.deleteAll();
			System.out.println("getting JSON");
			try {
				String jsonData = AppConstants.AssetJSONFile("json/aarti.txt",
						NewAartiActivity.this);

				JSONObject reader = new JSONObject(jsonData);

				JSONArray calendarData = reader.getJSONArray("aarti");

				System.out.println("got JSON Pushing to db");

				JSONObject calendarDataChild;
				if (calendarData.length() > 0) {
					for (int i = 0; i < calendarData.length(); i++) {
						calendarDataChild = calendarData.getJSONObject(i);

						// Every entry needs all six keys. getString throws on a missing key, the
						// catch below ends the load, and rows already inserted stay in the table.
						storyDb.addCalendarData(
								calendarDataChild.getString("order"),
								calendarDataChild.getString("name"),
								calendarDataChild.getString("name_h"),
								calendarDataChild.getString("category"),
								calendarDataChild.getString("path"),
								calendarDataChild.getString("details"));
					}
				}
			} catch (JSONException e1) {
				e1.printStackTrace();
			} catch (IOException e1) {
				e1.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void unused) {
			// The activity can be gone by the time loading ends; returning early leaves the dialog
			// and the list untouched.
			if (isDestroyed()) {
				return;
			}
			pDialog.cancel();
			System.out.println("Calling showList()");
			showList("");
		}
	}
}
