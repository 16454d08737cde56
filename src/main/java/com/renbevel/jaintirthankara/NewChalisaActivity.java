/*
 * Shows a searchable list of chalisa records kept in a local database, and opens the chosen record
 * in NewChalisaReadActivity. On create, the screen reads the table at once if it already holds
 * rows. Otherwise LoadListData shows a progress dialog, copies the records from a bundled JSON
 * asset into the table on a worker thread, and then builds the list on the main thread. Each
 * change to the search text calls showList again, which queries the table with that text and swaps
 * in a new adapter. A delayed handler message loads a banner ad one second after creation, and
 * onDestroy clears that message and the progress dialog.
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
import com.renbevel.jaintirthankara.db.ChalisaDetailsDB;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewChalisaActivity extends Activity {
	
	/**
	 * Replaced by a fresh adapter on every showList call, so the field only keeps the latest one.
	 */
	MySimpleArrayAdapter adapter;
	EditText inputSearch;
	String[] array;
	/**
	 * Created only by LoadListData.onPreExecute and stays null when the table already had rows,
	 * hence the null check in onDestroy.
	 */
	ProgressDialog pDialog = null;
	/**
	 * Shared by showList on the main thread and by LoadListData.doInBackground on a worker thread.
	 */
	ChalisaDetailsDB storyDb = null;
	private static final String rssFeed=AppConstants.ChalisaURL;
	private Handler adHandler;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tirthankar_list);
		// The database helper has to exist before the table check below, and before showList() or the
		// loader task touch it.
		storyDb = new ChalisaDetailsDB(this);
	    ImageView img=(ImageView) this.findViewById(R.id.activity_header_img);
 img.setImageResource(R.drawable.chalisa_pressed);
		inputSearch = (EditText) findViewById(R.id.inputSearch);
		 inputSearch.setVisibility(View.VISIBLE);
		// Placeholder adapter with no list; it is not attached to the ListView, which gets its
		// adapter only in showList.
		adapter = new MySimpleArrayAdapter(NewChalisaActivity.this,null);
		 TextView heading = (TextView) this.findViewById(R.id.activity_header_txt);

		heading.setText("Chalisa");
		System.out.println("Checking whether Table exist or not");
		// When dataInTableExist reports rows, the list is built at once and the asset import is
		// skipped; otherwise the import runs first and shows the list when it ends.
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
				// Every keystroke re-queries the database with the full current text and rebuilds
				// the adapter; clearing the box passes "", the same filter as the initial load.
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
				((AdView) NewChalisaActivity.this
						.findViewById(R.id.adView)).loadAd(adRequest);
				return true;
			}
		});
		// The callback ignores the message contents, so the what value 0 only serves to queue one
		// delayed run.
		adHandler.sendEmptyMessageDelayed(0, 1000L);
	}
	@Override
	protected void onDestroy() {
	
		// Dropping the queued message keeps the delayed ad load from running after the activity is
		// gone, and dismissing the dialog avoids leaking its window if the import is still
		// running.
		adHandler.removeCallbacksAndMessages(null);
		if (pDialog != null) {
			pDialog.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * Rebuilds the whole list for the filter text in from; an empty string gives the unfiltered
	 * list used on start-up and after the import.
	 */
	public void showList(String from){
		System.out.println("showList()");
		
		 ArrayList<DBOBJCLASS> stringList = storyDb.getchalisaListObjSearch(from+"");
		
		 ListView lv = (ListView) findViewById(R.id.list_view);

		 // A new adapter per call replaces the old rows, so the ListView starts again from the top
		 // after each search change.
		 adapter = new MySimpleArrayAdapter(NewChalisaActivity.this, stringList);
		 System.out.println("List");
		 lv.setAdapter(adapter);

		   // The click handler is set again on each call, replacing the previous one.
		   lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		    	@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

					Intent i = new Intent(NewChalisaActivity.this,NewChalisaReadActivity.class);
					// The record id is read back from the row's product_id text, so this depends
					// on getView writing the numeric id there; the reader looks the record up by
					// this "id" extra.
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
		   * Caches a row's child views in the row's tag, so recycled rows skip the findViewById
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
		    // Only a row that is not recycled is inflated and given a holder; a recycled
		    // convertView already carries one in its tag.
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

		    // Loaded from assets on each bind and applied to both name views.
		    Typeface font = Typeface.createFromAsset(getAssets(), "Fonts/MANGAL.ttf");
		    DBOBJCLASS s = names.get(position);
		    ViewHolder holder = (ViewHolder) rowView.getTag();
		    String l = s.getName();
		    // Names longer than 35 characters are cut to their first 25 plus "...": a 40-character
		    // name shows 28 characters, while a 35-character name is shown whole.
		    if(l.length() > 35) {
		        
		        holder.name.setTypeface(font);
		        holder.name.setText(l.substring(0,25)+"...");
		    }
		    else {
		        holder.name.setTypeface(font);
		        holder.name.setText(l);
		    }      
		    
		    String l_h = s.getNameHindi();
		    // A Hindi name stored as the text "null" shows as an empty line instead of that word.
		    if(l_h.equals(null) || l_h.equals("null")) {
		        
		        holder.name_h.setTypeface(font);
		        holder.name_h.setText("");
		    }
		    else {
		        holder.name_h.setTypeface(font);
		        holder.name_h.setText(""+l_h);
		    }
		    int pid = s.getId();
		    // An id of 0 leaves the product_id text empty; any other id is written as its decimal
		    // string, which the click handler parses back.
		    if(pid == 0){
		    	
		    	holder.product_id.setText("");
		    }
		    else{
		    	holder.product_id.setText(""+pid);
		    }

		    holder.icon.setImageResource(R.drawable.chalisa_s);

		    return rowView;
		  }
		} 
	
	  /**
	   * The message cannot be dismissed with Back or an outside tap; its OK button closes the
	   * dialog and then finishes the activity.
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
		                     NewChalisaActivity.this.finish();
		                 }
		             });
		     AlertDialog alert = builder.create();
		     alert.show();		 
		 }


	/**
	 * Imports the bundled chalisa JSON into the table: the dialog opens on the main thread,
	 * parsing and inserts run on a worker thread, and the list is built back on the main thread.
	 */
	private class LoadListData  extends AsyncTask<String, Void, Void>{


        @Override
        protected void onPreExecute() {

                try {
                    // Indeterminate dialog with the text "Loading", kept in the pDialog field so
                    // that onPostExecute and onDestroy can close it.
                    pDialog = ProgressDialog.show(NewChalisaActivity.this, "", "Loading", true);
                    pDialog.show();
                    // Any key press, Back included, makes the dialog cancelable and closes it, and
                    // returning true consumes the key. Only the dialog closes: the import keeps
                    // running, and onPostExecute still builds the list.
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

            // The table is emptied first so that rows from any earlier import are not kept
            // alongside the new ones.
            storyDb.deleteAll();
            System.out.println("getting JSON");
            try {
                // The rows come from this asset, and each element of its "chalisa" array becomes
                // one row.
                String json = AppConstants.AssetJSONFile("json/chalisa.txt",NewChalisaActivity.this);
                JSONObject jo = new JSONObject(json);
               JSONArray ja = jo.getJSONArray("chalisa");

                System.out.println("got JSON Pushing to db");


                if(ja.length() > 0){
                    for(int j = 0; j < ja.length(); j++){
                        JSONObject obj = ja.getJSONObject(j);
                        // The arguments go in the order order, name, name_h, category, path,
                        // details. getString throws JSONException if an element lacks any of the
                        // six keys.
                        storyDb.addCalendarData(obj.getString("order"), obj.getString("name"), obj.getString("name_h"), obj.getString("category"), obj.getString("path"),
                                obj.getString("details"));
                    }
                }

            } catch (JSONException e) {
                // A parse or read failure is only printed. Rows inserted before the failure stay,
                // and onPostExecute still shows whatever the table holds.
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }


            return null;
        }

        @Override
        protected void onPostExecute(Void data) {
            // If the activity was destroyed while the import ran, its views and dialog are gone,
            // so nothing is touched.
            if (isDestroyed()) {
                return;
            }

            // Closes the loading dialog, then builds the unfiltered list from the rows just
            // inserted.
            pDialog.cancel();
            System.out.println("Calling showList()");
            showList("");

        }

    }

}
