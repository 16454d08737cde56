/*
 * Lists puja records from a local database with a search box, and opens the tapped record in
 * NewPujaReadActivity. If the table is empty on create, LoadListData fills it from a bundled JSON
 * asset on a worker thread behind a progress dialog, then shows the list. Otherwise the list is
 * shown straight away. Each change to the search text calls showList, which queries the table with
 * the current text and installs a new adapter. A handler message posted with a one-second delay
 * loads the banner ad, and onDestroy removes it and closes the dialog.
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
import com.renbevel.jaintirthankara.db.PujaDetailsDB;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewPujaActivity extends Activity {

	/**
	 * Overwritten by every showList call, so it holds only the adapter for the latest search.
	 */
	MySimpleArrayAdapter adapter;
	EditText inputSearch;
	String[] array;
	/**
	 * Set only when the import runs; it remains null when rows already existed, so onDestroy
	 * checks it first.
	 */
	ProgressDialog pDialog = null;
	/**
	 * Used by showList on the main thread and by the import's doInBackground on a worker thread.
	 */
	PujaDetailsDB storyDb = null;
	private static final String rssFeed=AppConstants.PujaURL;
	private Handler adHandler;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tirthankar_list);
		storyDb = new PujaDetailsDB(this);
	    ImageView img=(ImageView) this.findViewById(R.id.activity_header_img);
 img.setImageResource(R.drawable.puja_pressed);
		inputSearch = (EditText) findViewById(R.id.inputSearch);
		 inputSearch.setVisibility(View.VISIBLE);
		// This adapter has no list and is never given to the ListView; showList supplies the real
		// adapter.
		adapter = new MySimpleArrayAdapter(NewPujaActivity.this,null);
		 TextView heading = (TextView) this.findViewById(R.id.activity_header_txt);

		heading.setText("Puja");
				System.out.println("Checking whether Table exist or not");
		// A table that already holds rows is shown directly. An empty one triggers the import, and
		// the list appears from onPostExecute.
		if(storyDb.dataInTableExist()){
			System.out.println("Data exist!!!!");
			System.out.println("Calling showList()");
			showList("");
		}else{
			new LoadListData().execute(rssFeed);
		}
		inputSearch.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				// Each edit passes the whole current text as the filter, so deleting all text
				// returns the unfiltered list.
				showList(arg0+"");
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				
			}
			
			@Override
			public void afterTextChanged(Editable arg0) {
				
			}
		});
		// load the banner ad a second after the screen is built
		adHandler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message paramAnonymousMessage) {
				AdRequest adRequest = new AdRequest.Builder().build();
				((AdView) NewPujaActivity.this
						.findViewById(R.id.adView)).loadAd(adRequest);
				return true;
			}
		});
		// The queued message carries nothing the callback reads; it only delays the ad request by
		// 1000 ms.
		adHandler.sendEmptyMessageDelayed(0, 1000L);
	}
	@Override
	protected void onDestroy() {
	
		// Removing the pending message stops a late ad load on a destroyed activity; dismissing
		// the dialog avoids a leaked window when the import is still in progress.
		adHandler.removeCallbacksAndMessages(null);
		if (pDialog != null) {
			pDialog.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * Queries the table for the filter text in from and rebuilds the list from scratch; "" gives
	 * every row.
	 */
	public void showList(String from){
		System.out.println("showList()");
		
		 ArrayList<DBOBJCLASS> stringList = storyDb.getpujaListObjSearch(from+"");
		
		 ListView lv = (ListView) findViewById(R.id.list_view);

		 // Setting a new adapter for each query replaces all rows and resets the scroll position.
		 adapter = new MySimpleArrayAdapter(NewPujaActivity.this, stringList);
		 System.out.println("List");
		 lv.setAdapter(adapter);

		   // Replaced on every call by a new listener with the same behaviour.
		   lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		    	@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

					Intent i = new Intent(NewPujaActivity.this,NewPujaReadActivity.class);
					// The id comes from the text that getView put into product_id, parsed back
					// into an int and passed as the "id" extra that the reader uses to fetch the
					// record.
					i.putExtra("id", Integer.parseInt(((TextView) view.findViewById(R.id.product_id)).getText().toString()));
					System.out.println(((TextView) view.findViewById(R.id.product_id)).getText().toString());
					startActivity(i);

				
				}
		    	
		
				});
	}

	class MySimpleArrayAdapter extends ArrayAdapter<DBOBJCLASS> {
		  private final Activity context;
		  private final ArrayList<DBOBJCLASS> names;

		  /**
		   * Holds a row's child views in its tag so that rebinding a recycled row needs no
		   * lookups.
		   */
		  class ViewHolder {
		    public TextView name;
		    public TextView name_h;
		    public TextView product_id;
		    public ImageView icon;
		  }

		  public MySimpleArrayAdapter(Activity context, ArrayList<DBOBJCLASS> names) {
		    super(context, R.layout.about_application, names);
		    this.context = context;
		    
		    this.names = names;
		  }

		  @Override
		  public View getView(int position, View convertView, ViewGroup parent) {
		    View rowView = convertView;
		    // New rows are inflated and tagged with a holder; a recycled convertView reuses the
		    // holder in its tag.
		    if (rowView == null) {
		      LayoutInflater inflater = context.getLayoutInflater();
		      rowView = inflater.inflate(R.layout.aarti_list_item_new, null);
		      ViewHolder viewHolder = new ViewHolder();
		      viewHolder.name = (TextView) rowView.findViewById(R.id.name);
		      viewHolder.name_h = (TextView) rowView.findViewById(R.id.name_h);
		       
		      
			     viewHolder.product_id = (TextView) rowView.findViewById(R.id.product_id);
		      viewHolder.icon = (ImageView) rowView.findViewById(R.id.list_icon);
		      rowView.setTag(viewHolder);
		    }

		    // Created from the asset each time a row is bound, and used for both name fields.
		    Typeface font = Typeface.createFromAsset(getAssets(), "Fonts/MANGAL.ttf");
		    DBOBJCLASS s = names.get(position);
		    ViewHolder holder = (ViewHolder) rowView.getTag();
		    String l = s.getName();
		    // A name over 35 characters shows only its first 25 followed by "...", for example 50
		    // characters become 28 on screen; names of 35 or fewer are shown unchanged.
		    if(l.length() > 35) {
		        
		        holder.name.setTypeface(font);
		        holder.name.setText(l.substring(0,25)+"...");
		    }
		    else {
		        holder.name.setTypeface(font);
			    holder.name.setText(l);

		    }      
		    
		    String l_h = s.getNameHindi();
		    // The literal text "null" in the Hindi name is shown as blank.
		    if(l_h.equals(null) || l_h.equals("null")) {
		        
		        holder.name_h.setTypeface(font);
		        holder.name_h.setText("");
		    }
		    else {
		        holder.name_h.setTypeface(font);
		        holder.name_h.setText(""+l_h);
		    }
		    int pid = s.getId();
		    // Id 0 gives empty product_id text, and other ids are stored as decimal text for the
		    // click handler.
		    if(pid == 0){
		    	
		    	holder.product_id.setText("");
		    }
		    else{
		    	holder.product_id.setText(""+pid);
		    }

		    holder.icon.setImageResource(R.drawable.puja_s);

		    return rowView;
		  }
		} 
	
	  /**
	   * Back and outside taps cannot close this dialog; pressing OK cancels it and finishes the
	   * activity.
	   */
	  public void showAlert(String msg) 
	  {
	  	 AlertDialog.Builder builder = new AlertDialog.Builder(this);
		 
	     builder.setMessage(msg)
		             .setCancelable(false)
		             .setNegativeButton("OK",new DialogInterface.OnClickListener() {		                 
		            	@Override
						public void onClick(DialogInterface dialog, int id) {
		                     dialog.cancel();
		                     NewPujaActivity.this.finish();
		                 }
		             });
		     AlertDialog alert = builder.create();
		     alert.show();		 
		 }


	/**
	 * Fills the puja table from the bundled JSON: a progress dialog first, then the parsing and
	 * inserts on a worker thread, then the list on the main thread.
	 */
	private class LoadListData  extends AsyncTask<String, Void, Void>{


        @Override
        protected void onPreExecute() {

                try {
                    // Indeterminate "Loading" dialog, stored in pDialog for onPostExecute and
                    // onDestroy.
                    pDialog = ProgressDialog.show(NewPujaActivity.this, "", "Loading", true);
                    pDialog.show();
                    // A press of any key makes the dialog cancelable and closes it, and returning
                    // true consumes the key. The import carries on, and onPostExecute still shows
                    // the list.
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
                }catch (Exception e){
                    e.printStackTrace();

                }

        }

        @Override
        protected Void doInBackground(String... arg0) {

            // Emptying the table first means the import never adds to rows left from an earlier
            // run.
            storyDb.deleteAll();
            System.out.println("getting JSON");
            try {
                // Each element of the asset's "puja" array becomes one row; the full JSON text is
                // also printed to standard output.
                String json = AppConstants.AssetJSONFile("json/puja.txt",NewPujaActivity.this);
                JSONObject jo = new JSONObject(json);
                System.out.println(json);
                JSONArray ja = jo.getJSONArray("puja");

                System.out.println("got JSON Pushing to db");


                if(ja.length() > 0){
                    for(int j = 0; j < ja.length(); j++){
                        JSONObject obj = ja.getJSONObject(j);
                        // The order value is passed last here, after details; getString throws
                        // JSONException if any of the six keys is absent.
                        storyDb.addCalendarData(obj.getString("name"), obj.getString("name_h"), obj.getString("category"), obj.getString("path"),
                                obj.getString("details"),obj.getString("order"));
                    }
                }

            } catch (JSONException e) {
                // Failures are only printed. Rows already inserted remain, and the list still
                // shows what the table holds.
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }


            return null;
        }

        @Override
        protected void onPostExecute(Void data) {
            // After destruction the activity's views and dialog are gone, so the task returns
            // without touching them.
            if (isDestroyed()) {
                return;
            }

            // Closes the dialog and shows the full list of the imported rows.
            pDialog.cancel();
            System.out.println("Calling showList()");
            showList("");

        }

    }

}
