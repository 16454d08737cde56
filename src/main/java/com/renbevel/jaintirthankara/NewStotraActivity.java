/*
 * Shows a searchable list of stotra entries from StotraDetailsDB and opens NewStotraReadActivity
 * for the tapped row. When the table is empty, onCreate starts LoadListData. That task clears the
 * table, fills it from the bundled json/stotra.txt asset on a background thread, and then calls
 * showList. When the table already has rows, showList runs at once. Each change in the search box
 * calls showList again, which queries the database with the typed text and installs a fresh
 * MySimpleArrayAdapter. The row id goes from the database object into a TextView in the row, and
 * the click handler parses it back into the "id" extra.
 */
package com.renbevel.jaintirthankara;

import android.app.Activity;
import android.app.AlertDialog;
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
import com.renbevel.jaintirthankara.db.StotraDetailsDB;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewStotraActivity extends Activity 
{
	
	/**
	 * Set only by LoadListData.onPreExecute. It stays null when the table already held data, which
	 * is why onDestroy checks it.
	 */
	ProgressDialog pDialog = null;
	/**
	 * Carries the delayed ad-load message. It is created at the end of onCreate and cleared in
	 * onDestroy.
	 */
	private Handler adHandler;

	@Override
	protected void onDestroy() {
	    // Drops the ad-load message if it has not fired yet, so loadAd is not called on the views
	    // of a destroyed activity.
	    adHandler.removeCallbacksAndMessages(null);
	    // An import may still be running when the activity goes away, so its spinner is dismissed
	    // here rather than left attached to a dead window.
	    if (pDialog != null) {
	    	pDialog.dismiss();
	    }
	    super.onDestroy();
	}
	
	private static final String rssFeed = AppConstants.StotraURL;

	/**
	 * Opened in onCreate and shared by showList and the background import, so the list and the
	 * loader use the same table.
	 */
	StotraDetailsDB storyDb = null;
	MySimpleArrayAdapter adapter;
	EditText inputSearch;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tirthankar_list);
		
		storyDb = new StotraDetailsDB(this);
		
		ImageView topImageview=(ImageView)findViewById(R.id.activity_header_img);
		topImageview.setImageResource(R.drawable.strotra_pressed);
		
		inputSearch = (EditText) findViewById(R.id.inputSearch);
		inputSearch.setVisibility(View.VISIBLE);
		adapter = new MySimpleArrayAdapter(this, null);
		
		TextView text=(TextView)findViewById(R.id.activity_header_txt);
		text.setText("Stotra");
		
			System.out.println("Checking whether Table exist or not");
			// Chooses between listing the stored rows at once and importing the bundled JSON
			// first. Both paths end in showList("").
			if(storyDb.dataInTableExist())
			{
				System.out.println("Data exist!!!!");
				System.out.println("Calling showList()");

				showList("");
			}
			else
			{
				// The import runs off the UI thread, and its onPostExecute fills the list.
				new LoadListData().execute(rssFeed);
			}
		
		
		// Each keystroke runs the database query again with the whole box contents and builds a
		// new adapter; the current adapter is not filtered.
		inputSearch.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
				// When user changed the Text
				String text = cs+"";
				showList(text);
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				
			}
			
			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});

		// The ad request comes from a Handler message delayed by 1000 ms, not directly from
		// onCreate.
		adHandler=new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				AdView mAdView = (AdView) findViewById(R.id.adView);
		    	 AdRequest adRequest = new AdRequest.Builder().build();
		    	 mAdView.loadAd(adRequest);
				return true;
			}
		});
		adHandler.sendEmptyMessageDelayed(0,1000);

	}	

	String[] array;
	/**
	 * Queries the table with the given text and puts a new adapter into the list view, replacing
	 * the previous one. The click listener is set again on every call, with the same behavior each
	 * time.
	 */
	public void showList(String text)
	{
		System.out.println("showList()");
		String aVal=text+"";
		ArrayList<DBOBJCLASS> items  = storyDb.getstotraListObjSearch(aVal);

		ListView lView = (ListView) findViewById(R.id.list_view);

		adapter = new MySimpleArrayAdapter(this, items);
		System.out.println("List");
		lView.setAdapter(adapter);

		// Reads the id back from the row's product_id TextView, where getView wrote it, and passes
		// it as the int extra "id" that NewStotraReadActivity looks up.
		lView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent= new Intent(NewStotraActivity.this,NewStotraReadActivity.class);
				intent.putExtra("id", Integer.parseInt((String) ((TextView) view.findViewById(R.id.product_id)).getText()));
				System.out.println((String) ((TextView) view.findViewById(R.id.product_id)).getText());
				startActivity(intent);
			}
		});

	}
	/**
	 * Binds DBOBJCLASS rows to the aarti_list_item_new layout. The list passed in is also kept in
	 * names, and getView reads it directly.
	 */
	class MySimpleArrayAdapter extends ArrayAdapter<DBOBJCLASS> {
		private final Activity context;
		private final ArrayList<DBOBJCLASS> names;

		public MySimpleArrayAdapter(Activity activity,
				ArrayList<DBOBJCLASS> arraylist) {
			super(activity,R.layout.about_application, arraylist);
			
			context = activity;
			names = (ArrayList<DBOBJCLASS>) arraylist;
		}


		/**
		 * Builds or reuses a row view. A new view gets a ViewHolder stored as its tag, and a
		 * recycled view returns its holder through getTag, so the child lookups happen once per
		 * view.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
	        if (convertView == null) {
	            LayoutInflater inflater = context.getLayoutInflater();
	            convertView = inflater.inflate(R.layout.aarti_list_item_new, null);
	            // configure view holder
	            holder = new ViewHolder();
	            holder.name = (TextView) convertView.findViewById(R.id.name);
	            holder.name_h = (TextView) convertView.findViewById(R.id.name_h);
	            holder.product_id = (TextView) convertView.findViewById(R.id.product_id);
	            holder.icon = (ImageView) convertView.findViewById(R.id.list_icon);
	            convertView.setTag(holder);
	        }
			// The MANGAL.ttf asset font is applied to both name fields.
			Typeface font = Typeface.createFromAsset(getAssets(), "Fonts/MANGAL.ttf");

	        // fill data
	        final DBOBJCLASS dbObj =names.get(position);
	        holder = (ViewHolder) convertView.getTag();
			
	        String name = dbObj.getName();	        

			// Names over 35 characters are cut to their first 25 plus "...". A 40-character name
			// shows 25 characters and the ellipsis; a name of exactly 35 characters shows in full.
			if (name.length() > 35) {
				holder.name.setTypeface(font);
				holder.name.setText(name.substring(0, 25) + "...");
			}
			else
			{
				holder.name.setTypeface(font);
				holder.name.setText(name);
			}
			
			String name_h = dbObj.getNameHindi();
			
			// A Hindi name stored as the text "null" is shown as an empty field.
			if(name_h.equals(null) || name_h.equals("null")){				
				holder.name_h.setTypeface(font);
				holder.name_h.setText("");
			}else{					
				holder.name_h.setTypeface(font);
				holder.name_h.setText(""+name_h);
			}
			
			int productid = dbObj.getId();
			// An id of 0 leaves product_id empty. Any other id is written as its decimal string
			// for the click handler to parse.
			if(productid == 0){
				holder.product_id.setText("");
			}else{
				holder.product_id.setText(""+productid);
			}
	        
	        holder.icon.setImageResource(R.drawable.strotra_s);

	        return convertView;
		  
		}
		/**
		 * Holds the row's child views, found once when the row is inflated.
		 */
		class ViewHolder {
            public TextView name;
            public TextView name_h;
            public ImageView icon;
            public TextView product_id;
        }

	}
	
	/**
	 * Imports the bundled stotra JSON into the database in the background, shows a spinner
	 * meanwhile, and refreshes the list when it finishes.
	 */
	private class LoadListData extends AsyncTask<String, Void, Void> {
		@Override
		protected void onPreExecute() {
			// Showing progress dialog
			try {
				pDialog = ProgressDialog.show(NewStotraActivity.this, "", "Loading",
						true);
				pDialog.show();

				// Any key press, back included, makes the spinner cancelable and cancels it. The
				// import keeps running and still calls showList when it ends.
				pDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

					@Override
					public boolean onKey(DialogInterface arg0, int keyCode,
							KeyEvent event) {
						// Cancel the spinner on any key press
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
		protected Void doInBackground(String... args) {
			
			// The table is cleared first, so a repeated import does not add the entries a second
			// time.
			storyDb.deleteAll();
			System.out.println("getting JSON");
			try {
				// The asset must hold an object whose "stotra" key is an array. Each element needs
				// the string fields name, name_h, category, path and details.
				String reponse = AppConstants.AssetJSONFile("json/stotra.txt", NewStotraActivity.this);
				JSONObject jsonObj = new JSONObject(reponse);
				JSONArray jArray = jsonObj.getJSONArray("stotra");
				
				System.out.println("got JSON Pushing to db");
				if (jArray.length() > 0) {

					for (int i = 0; i < jArray.length(); i++) {
						JSONObject obj = jArray.getJSONObject(i);						
						// A missing field makes getString throw JSONException. That exception is
						// caught below and ends the loop, keeping the rows already inserted.
						storyDb.addCalendarData(obj.getString("name"), obj.getString("name_h"), obj.getString("category"), obj.getString("path"), obj.getString("details"));	
					}
				}
			
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			return null;
		}

		@Override
		protected void onPostExecute(Void file_url) {
			// If the activity was destroyed while the import ran, neither the dialog nor the list
			// is touched.
			if (isDestroyed()) {
				return;
			}
			// dismiss the dialog after loading the data
			pDialog.cancel();
			System.out.println("Calling showList()");
			
			showList("");
			

		}

	}
	/**
	 * Shows a modal alert that back or an outside touch cannot dismiss. Its OK button closes the
	 * alert and finishes the activity.
	 */
	public void showAlert(String message) 
	   {
		   AlertDialog.Builder builder = new AlertDialog.Builder(this);
		   builder.setMessage(message)
		   .setCancelable(false)
		   .setNegativeButton("OK",new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int id) {
		     // cancel the dialog box
		     dialog.cancel();  
		     finish();
		    }
		   });
		  AlertDialog alert = builder.create();
		  alert.show();
	
	   }
}
