/*
 * Lists videos cached in a local database and opens a player for the one the user taps. On
 * creation it shows the cached rows if the table has data. Otherwise, when the network is up, a
 * background task downloads the JSON feed, replaces the table contents and rebuilds the list, and
 * the refresh menu item starts the same task. The database returns each row as one
 * marker-delimited string, which createList splits into Item objects kept in arrayOfList; both the
 * adapter and the click handler read that list by position.
 */
package com.renbevel.jaintirthankara;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.renbevel.jaintirthankara.application.AppConstants;
import com.renbevel.jaintirthankara.application.ServiceHandler;
import com.renbevel.jaintirthankara.application.Utils;
import com.renbevel.jaintirthankara.db.VideoDetailsDB;
import com.renbevel.jaintirthankara.thumbnails.Item;
import com.renbevel.jaintirthankara.thumbnails.NewsRowAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoListActivity extends Activity implements AdapterView.OnItemClickListener{
	private static final String rssFeed = AppConstants.VideosURL;
	VideoDetailsDB videoDb = null;
	ListView listView;
	/**
	 * Filled only by createList. onItemClick indexes into it with the adapter position, so it must
	 * be rebuilt whenever the adapter is replaced.
	 */
	List<Item> arrayOfList;
	private Handler adHandler;
	/**
	 * Holds the most recently started download so that onDestroy can dismiss its progress dialog.
	 */
	private MyTask task;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_list);
		listView = (ListView) findViewById(R.id.list_view);
		listView.setOnItemClickListener(this);
		videoDb = new VideoDetailsDB(this);
		System.out.println("Checking whether Table exist or not");
		// With no cached data and no network, the list stays empty and only a toast is shown.
		if(videoDb.dataInTableExist()){
			System.out.println("Data exist!!!!");
			createList();
		}
		else{
			if(Utils.isNetworkAvailable(this)){
				task = new MyTask();
				task.execute(rssFeed);
			}
			else{
				showToast("No Network Connection!!!");
			}
		}

		adHandler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				AdRequest adRequest = new AdRequest.Builder().build();
				((AdView)findViewById(R.id.adView)).loadAd(adRequest);
				return true;
			}
		});
		adHandler.sendEmptyMessageDelayed(0, 1000);
	}
	
	@Override
	protected void onDestroy() {
		adHandler.removeCallbacksAndMessages(null);
		if (task != null && task.pDialog != null) {
			task.pDialog.dismiss();
		}
		super.onDestroy();
	}

	private void createList(){
		arrayOfList = new ArrayList<Item>();

		// Each string carries five fields separated by the markers #1 to #4. For example,
		// "7#1Title#2Desc#3Date#4watch?v=abc" yields id 7, title Title, description Desc, pubdate
		// Date and link watch?v=abc.
		List<String> data = videoDb.getVideoList();
		for(String s : data){
			Item item = new Item();
			// Each cut uses lastIndexOf to find its markers, and the +2 skips the two-character
			// marker itself.
			item.setId(s.substring(0, s.lastIndexOf("#1")));
			item.setTitle(s.substring(s.lastIndexOf("#1")+2, s.lastIndexOf("#2")));
			item.setDesc(s.substring(s.lastIndexOf("#2")+2, s.lastIndexOf("#3")));
			item.setPubdate(s.substring(s.lastIndexOf("#3")+2, s.lastIndexOf("#4")));
			item.setLink(s.substring(s.lastIndexOf("#4")+2));
			arrayOfList.add(item);				
		}	
		NewsRowAdapter adapter = new NewsRowAdapter(this, R.layout.video_list_item, arrayOfList);
		listView.setAdapter(adapter);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Item selectedDetails = arrayOfList.get(position);
		try{
			String youtubeUrl = selectedDetails.getLink();
			System.out.println("youtube"+ youtubeUrl);
			// The id is the text after "?v=", cut at the first '&' when other query parameters
			// follow: "watch?v=abc&t=5" gives "abc".
			String videoId = youtubeUrl.substring(youtubeUrl.indexOf("?v=")+3,youtubeUrl.length());
			int index = videoId.indexOf("&");
			if(index != -1){
				videoId = videoId.substring(0, videoId.indexOf("&"));
			}
			Intent intent = new Intent(VideoListActivity.this, YoutubePlyerActivity.class);
			intent.putExtra("video_id", videoId);
			startActivity(intent);
		}catch(ActivityNotFoundException e) {
			showToast("No Application Available to to perform selected action");
			e.printStackTrace();
		}
	}
	
	public void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();

	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.refresh, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Any selected menu item triggers a refresh. Returning false lets the framework carry on
		// with its normal menu handling.
		if(Utils.isNetworkAvailable(this)){
			 task = new MyTask();
			 // No URL is passed here. This works because doInBackground always requests rssFeed
			 // and ignores its arguments.
			 task.execute();
		} else {
			showToast("Network is not available. Please try again later");
		}
		return false;
	}
	
	class MyTask extends AsyncTask<String, Void, Void> {
		ProgressDialog pDialog;
		@Override
		protected void onPreExecute() {
			pDialog = new ProgressDialog(VideoListActivity.this);
			pDialog.setMessage("Loading...");
			pDialog.show();
			super.onPreExecute();
		}
		@Override
		protected Void doInBackground(String... url) {
			// Creating service handler class instance
			ServiceHandler sh = new ServiceHandler();

			// Making a request to url and getting response
			String jsonStr = sh.makeServiceCall(rssFeed, 1);

			// A null response leaves the table untouched, so the later createList shows whatever
			// was already cached.
			if (jsonStr != null) {
				try {
					JSONObject entry = new JSONObject(jsonStr);
					JSONArray arts = entry.getJSONArray("videos");
					// Old rows are cleared only after the JSON parses and contains a videos array.
					// If a JSONException is thrown inside the loop, only the rows added before it
					// remain.
					videoDb.deleteAll();
					for(int j=0; j < arts.length(); j++){	 
						JSONObject art =  arts.getJSONObject(j);	
						videoDb.addVideoData(art.getString("Title"), art.getString("Description"), art.getString("DateTime"),art.getString("youtubepath"));
					}
				} catch (JSONException e) {
					Log.e("log_tag", "Error parsing data "+e.toString());
				}
			} else {
				Log.e("ServiceHandler", "Couldn't get any data from the url");
			}
			return null;
		}
		@Override
		protected void onPostExecute(Void a) {
			super.onPostExecute(a);
			// The task can finish after the user has left, so work on the dialog and list views of
			// a destroyed activity is skipped.
			if (isDestroyed()) {
				return;
			}
			if (pDialog != null && pDialog.isShowing()) {
				pDialog.dismiss();
			}
			// Runs on the main thread and rereads the database, so the list shows what
			// doInBackground stored, or the old cache if the download failed.
			createList();
		}
	}
}
