/*
 * Lists bhajan titles from a local table, filtered by the search box, and opens the chosen one in
 * NewBhajanReadActivity. On first launch the table has no rows, so LoadListData clears it, fills
 * it from the bundled json/bhajan.txt asset on a background thread, and then draws the list; later
 * launches go straight to showList. showList is the one place that queries storyDb and builds a
 * new MySimpleArrayAdapter, and it runs again on every change to the search text. Each row carries
 * its database id as text, which the click listener parses back into the "id" extra. A delayed
 * handler message loads the banner ad one second after creation.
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
import com.renbevel.jaintirthankara.db.BhajanDetailsDB;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewBhajanActivity extends Activity {
	ProgressDialog pDialog = null;
	private static final String rssFeed = AppConstants.BhajanURL;
	BhajanDetailsDB storyDb = null;
	EditText inputSearch;
	MySimpleArrayAdapter adapter;
	String[] array;
	private Handler adHandler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tirthankar_list);
		// Shared by showList on the UI thread and by LoadListData's background work, so both read
		// and write the same bhajan table.
		storyDb = new BhajanDetailsDB(this);
		ImageView im = (ImageView) findViewById(R.id.activity_header_img);
		im.setImageResource(R.drawable.stuti_b1);
		inputSearch = (EditText) findViewById(R.id.inputSearch);
		inputSearch.setVisibility(View.VISIBLE);
		adapter = new MySimpleArrayAdapter(NewBhajanActivity.this, null);
		TextView tv = (TextView) findViewById(R.id.activity_header_txt);
		tv.setText("Bhajan");
		System.out.println("Checking whether Table exist or not");
		// A table that already has rows is listed at once; otherwise the list stays empty until
		// LoadListData's onPostExecute calls showList.
		if (storyDb.dataInTableExist()) {
			System.out.println("Data exist!!!!");
			System.out.println("Calling showList()");
			showList("");
		} else {
			new LoadListData().execute(rssFeed);
		}

		// Each change reruns the database search with the whole current text, so the list always
		// matches the full query and not just the last character typed.
		inputSearch.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence cs, int arg1, int arg2,
					int arg3) {
				showList(cs + "");
			}

			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
			}

			public void afterTextChanged(Editable arg0) {
			}
		});
		// The callback ignores the message contents; any message delivered to this handler
		// triggers one ad request.
		adHandler = new Handler(new Handler.Callback() {
			public boolean handleMessage(Message msg) {
				AdRequest adRequest = new AdRequest.Builder().build();
				AdView mAdView = (AdView) findViewById(R.id.adView);
				mAdView.loadAd(adRequest);
				return true;
			}
		});
		// Puts the ad request 1000 ms after onCreate; onDestroy removes this message if it has not
		// run yet.
		adHandler.sendEmptyMessageDelayed(0, 1000);
	}

	protected void onDestroy() {
		// Dropping the pending message keeps the ad from loading into a destroyed activity, and
		// dismissing the dialog keeps its window from outliving the activity if it closes
		// mid-load.
		adHandler.removeCallbacksAndMessages(null);
		if (pDialog != null) {
			pDialog.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * Swaps in a fresh adapter over the rows getbhajanListObjSearch returns for str; onCreate and
	 * onPostExecute pass an empty string. The click listener is reattached on every call.
	 */
	public void showList(String str) {
		System.out.println("showList()");
		ArrayList<DBOBJCLASS> items = storyDb.getbhajanListObjSearch(str + "");
		ListView listView = (ListView) findViewById(R.id.list_view);
		adapter = new MySimpleArrayAdapter(NewBhajanActivity.this, items);
		System.out.println("List");
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id) {

				Intent myIntent = new Intent(NewBhajanActivity.this,
						NewBhajanReadActivity.class);
				// The row's id text, written by getView from the row's database id, is parsed back
				// into an int for the reader.
				myIntent.putExtra(
						"id",
						Integer.parseInt((String) ((TextView) view
								.findViewById(R.id.product_id)).getText()));
				System.out.println((String) ((TextView) view
						.findViewById(R.id.product_id)).getText());
				startActivity(myIntent);
			}
		});

	}

	class MySimpleArrayAdapter extends ArrayAdapter<DBOBJCLASS> {
		private final Activity context;
		private final ArrayList<DBOBJCLASS> names;

		public MySimpleArrayAdapter(Activity context, ArrayList<DBOBJCLASS> names) {
			// The layout id passed up is never used to draw rows, because getView inflates its own
			// row layout.
			super(context, R.layout.about_application, names);
			this.context = context;
			this.names = names;

		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			View rowView;
		    // A recycled row already holds its ViewHolder tag, so the findViewById lookups happen
		    // only when a row is first inflated.
		    if (view == null) {
		        LayoutInflater inflater = context.getLayoutInflater();
		        rowView = inflater.inflate(R.layout.aarti_list_item_new, null);
		        ViewHolder viewHolder = new ViewHolder();          
		        viewHolder.name = (TextView) rowView.findViewById(R.id.name);
		        viewHolder.name_h = (TextView) rowView.findViewById(R.id.name_h);
		        viewHolder.product_id = (TextView) rowView.findViewById(R.id.product_id);
		        viewHolder.icon = (ImageView) rowView.findViewById(R.id.list_icon);
		        rowView.setTag(viewHolder);
		    }else{
		    	rowView = view;
		    }
			
			Typeface fontName = Typeface.createFromAsset(getAssets(),"Fonts/MANGAL.ttf");
			DBOBJCLASS objClass = names.get(position);
			ViewHolder holder = (ViewHolder) rowView.getTag();

			String name = objClass.getName();
			// Names over 35 characters are cut to their first 25 plus "...": a 40-character name
			// shows as 28 characters, while one of exactly 35 is shown whole.
			if (name.length() > 35) {
				holder.name.setTypeface(fontName);
				holder.name.setText(name.substring(0, 25) + "...");
			} else {
				holder.name.setTypeface(fontName);
				holder.name.setText(name);
			}
			String n_h = objClass.getNameHindi();
			// A Hindi name stored as the text "null" is shown as an empty line.
			if (n_h.equals(null) || n_h.equals("null")) {
				holder.name_h.setTypeface(fontName);
				holder.name_h.setText("");
			} else {
				holder.name_h.setTypeface(fontName);
				holder.name_h.setText(n_h + "");
			}
			int id;
			id = objClass.getId();
			// An id of 0 leaves the id text empty; any other id is written as its decimal string
			// for the click listener to parse.
			if (id == 0) {
				holder.product_id.setText("");
			} else {
				holder.product_id.setText(id + "");
			}

			holder.icon.setImageResource(R.drawable.stuti_s);
			return rowView;
		}

		class ViewHolder {
			public TextView name;
			public TextView name_h;
			public TextView product_id;
			public ImageView icon;
		}

	}

	/**
	 * Fills the bhajan table from the bundled asset off the UI thread with a progress dialog up,
	 * then draws the list back on the UI thread.
	 */
	private class LoadListData extends AsyncTask<String, Void, Void> {
		protected void onPreExecute() {
			try {
				// Showing progress dialog while the bundled data is loaded
				pDialog = ProgressDialog.show(NewBhajanActivity.this, "",
						"Loading", true);
				pDialog.show();

				// Any key press, Back included, cancels the dialog and is consumed; the background
				// load keeps running and onPostExecute still draws the list.
				pDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

					@Override
					public boolean onKey(DialogInterface arg0, int keyCode,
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

		protected Void doInBackground(String... rssFeed) {
			// Clearing first means a rerun of the loader replaces the rows instead of adding
			// duplicates.
			storyDb.deleteAll();
			System.out.println("getting JSON");
			try {
				String message = AppConstants.AssetJSONFile("json/bhajan.txt",
						NewBhajanActivity.this);
				JSONObject j_obj = new JSONObject(message);
				JSONArray j_arry = j_obj.getJSONArray("bhajan");
				System.out.println("got JSON Pushing to db");
				if (j_arry.length() > 0) {
					for (int j = 0; j < j_arry.length(); j++) {
						JSONObject event = j_arry.getJSONObject(j);
						// Every element needs all five string keys; a missing one throws
						// JSONException, which ends the loop with the earlier rows already stored.
						storyDb.addCalendarData(event.getString("name"),
								event.getString("name_h"),
								event.getString("category"),
								event.getString("path"),
								event.getString("details"));
					}
				}
			} catch (JSONException e) {
				// Failures are only logged, so the list is still drawn with whatever rows were
				// stored before the error.
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return null;
		}

		protected void onPostExecute(Void result) {
			// Once the activity is destroyed its dialog and views are no longer usable, so the
			// result is dropped.
			if (isDestroyed()) {
				return;
			}
			pDialog.cancel();
			System.out.println("Calling showList()");
			showList("");
		}

	}
}
