/*
 * Shows a two-level list of audio talks grouped by category, keeps local copies of the files, and
 * plays them with a seek bar. On first run, or when the menu refresh is chosen, MyTask downloads a
 * JSON catalogue into AudioPravachanDetailsDB, and loadCategories then builds MyExpandableAdapter
 * from that database. Each child row shows a play button if the file already exists under the
 * JainTirthankara folder on external storage, and a download button otherwise. Downloader saves a
 * file there and then asks the adapter to redraw, so the row switches to play. All playback goes
 * through one shared MediaPlayer, driven by initView, play and the seek-bar handlers.
 */
package com.renbevel.jaintirthankara;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ExpandableListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnBufferingUpdateListener;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnGroupExpandListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.renbevel.jaintirthankara.application.AppConstants;
import com.renbevel.jaintirthankara.application.ServiceHandler;
import com.renbevel.jaintirthankara.application.Utils;
import com.renbevel.jaintirthankara.db.AudioPravachanDetailsDB;
import com.renbevel.jaintirthankara.thumbnails.Mantra;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExpandableAudioPravachanActivity extends ExpandableListActivity implements
            OnClickListener, OnTouchListener, OnCompletionListener, OnBufferingUpdateListener {
	
	/**
	 * Catalogue address that MyTask always fetches, whatever arguments execute receives; the menu
	 * refresh passes none.
	 */
	private static final String rssFeed= AppConstants.audiosURL;
	private ImageView buttonPlayPause;
	LinearLayout playGroup;
	View orangeBar;
	private TextView name;
	SpannableStringBuilder audio_txt;
	SpannableStringBuilder download_txt;
	/**
	 * Posts the ad load one second after onCreate; onDestroy removes any message still pending.
	 */
	private Handler adHandler;
	
	private SeekBar seekBarProgress;
	private int mediaFileLengthInMilliseconds; // this value contains the song duration in milliseconds. Look at getDuration() method in MediaPlayer class
    ExpandableListView expandableList;
    AudioPravachanDetailsDB audioDb = null;
    /**
     * Local file path chosen by initView and handed to setDataSource in play.
     */
    String url_of_audio = "";
    
    /**
     * The single player shared by every row; it is reset before each new file, because
     * setDataSource only works on a reset player.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Runs the repeating seek-bar refresh; onDestroy clears it before the player is released, so a
     * queued refresh never touches a released player.
     */
    private final Handler handler = new Handler();
    /**
     * The latest tasks are kept so that onDestroy can dismiss any progress dialog they still show.
     */
    private MyTask task;
    private Downloader downloader;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 this.setContentView(R.layout.audio_pravachan_list);
		 audioDb = new AudioPravachanDetailsDB(this);
		 expandableList = this.getExpandableListView();
		 expandableList.setDividerHeight(2);
		 expandableList.setGroupIndicator(null);
		 expandableList.setClickable(true);
		 
		 // Keeps at most one group open: expanding group 3 while group 1 is open collapses group 1
		 // and records 3.
		 expandableList.setOnGroupExpandListener(new OnGroupExpandListener() {			
			@Override
			public void onGroupExpand(int groupPosition) {
				   if (lastExpandedPosition != -1
			                && groupPosition != lastExpandedPosition) {
			            expandableList.collapseGroup(lastExpandedPosition);
			        }
			        lastExpandedPosition = groupPosition;
				
			}
		});
		 
		 System.out.println("Checking whether Table exist or not");
		 // Cached rows are used without any network call; only an empty table triggers a fetch,
		 // and with no network the list is built from the empty table and a toast is shown.
		 if(audioDb.dataInTableExist()) {
			 System.out.println("Data exist!!!!");
			 loadCategories();
        } else {
        	if(Utils.isNetworkAvailable(this)) {
        		task = new MyTask();
        		task.execute(rssFeed);
        	} else {
        		loadCategories();
        		Toast.makeText(this, "No Network Connection!!!", Toast.LENGTH_SHORT).show();
        	}
        }
		 
		// Asks for storage access only when no rationale is due; request code 1 is the one handled
		// in onRequestPermissionsResult.
		if (ContextCompat.checkSelfPermission(this,   Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
					Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				ActivityCompat.requestPermissions(this,
						new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
								Manifest.permission.READ_EXTERNAL_STORAGE},
						1);
			}
		}

		 // The ad is loaded through a delayed message rather than directly, so the layout is
		 // already set when AdLoadHandler looks up the ad view.
		 adHandler = new Handler(new AdLoadHandler());
		 adHandler.sendEmptyMessageDelayed(0, 1000);
	}

	@Override
	protected void onDestroy() {
		// Pending callbacks are removed before the player is released, and the dialogs are
		// dismissed so they do not outlive the window.
		adHandler.removeCallbacksAndMessages(null);
		handler.removeCallbacksAndMessages(null);
		mediaPlayer.release();
		if (task != null && task.pDialog != null) {
			task.pDialog.dismiss();
		}
		if (downloader != null && downloader.pDialog != null) {
			downloader.pDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		// Only code 1 is handled; once access is granted, Utils.checkTPIFolderExist is called.
		switch (requestCode) {
			case 1: {
				// If request is cancelled, the result arrays are empty.
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					Utils.checkTPIFolderExist();
				} else {
					Toast.makeText(this, "Permission denied to write your External storage", Toast.LENGTH_SHORT).show();
				}
				return;
			}
		}
	}

    /**
     * Rebuilds the adapter from the database: one group per category, with the child list of the
     * same index holding that category's Mantra rows.
     */
    private void loadCategories() {
    	 ArrayList<String> categories = audioDb.getCategoryList();
    	 ArrayList<Object> childtems = new ArrayList<Object>();
    	 ArrayList<Mantra> child;
    	 
    	 // childtems stays index-aligned with categories, which getChildView and getChildrenCount
    	 // rely on when they cast childtems.get(groupPosition).
    	 for (int i = 0, categoriesSize = categories.size(); i < categoriesSize; i++) {
             String parent = categories.get(i);
             child = audioDb.getAudioListByCategory(parent);
             childtems.add(child);
         }
    	 MyExpandableAdapter adapter = new MyExpandableAdapter(categories,
                 childtems);
    	 LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);        
         adapter.setInflater(inflater, this);
         expandableList.setAdapter(adapter);
         expandableList.setOnChildClickListener(this);
	}
    
    /**
     * -1 means that no group has been expanded yet.
     */
    private int lastExpandedPosition = -1;
    /**
     * Shows a blocking dialog, replaces the table with the downloaded catalogue on a worker
     * thread, then rebuilds the list on the UI thread.
     */
    class MyTask extends AsyncTask<String, Void,Void> 
    {
  	  ProgressDialog pDialog; 
  	  @Override
  		protected void onPreExecute() {
  		  		pDialog = new ProgressDialog(ExpandableAudioPravachanActivity.this);
  		  		pDialog.setMessage("Please wait...\nfirst time, it takes time to load");
  		  		pDialog.setCancelable(false);
  		  		pDialog.show();
  		  		super.onPreExecute();
  		}
  	   
  	   @Override
  	   protected Void doInBackground(String... args) {
  		   
		   	   	ServiceHandler jsonParser = new ServiceHandler();
		   	    String json = jsonParser.makeServiceCall(rssFeed, 1);
		   	    Log.d("Response: ", "> " + json);
		   	    if (json != null) {
		   	      	try {
		   	      		// Getting JSON Array node
		   	      		JSONObject jsonObject = new JSONObject(json);
		   	      		// The reply is expected as an object whose "result" array holds items,
		   	      		// each with a "category" and an "audios" array of name, path and
		   	      		// drive_path entries; every audio becomes one row under its category.
		   	      		JSONArray jsonArray = jsonObject.getJSONArray("result");
		   	      		// Old rows are deleted only once the reply holds the result array. If an
		   	      		// entry fails to parse, the table keeps just the rows added before it.
		   	      		audioDb.deleteAll();
		   	      		
		   	      		for (int i = 0; i < jsonArray.length(); i++) {
		   	      			 JSONObject item = jsonArray.getJSONObject(i);
		   	      			
		   	      			String category = item.getString("category");
		   	      			
		   	      			JSONArray audios = item.getJSONArray("audios");
		   	      			for (int j = 0; j < audios.length(); j++)
		   	      			{
		   	      				JSONObject audio = audios.getJSONObject(j);
		   	      				String name = audio.getString("name");
		   	      				String path = audio.getString("path");
		   	      				String drive_path = audio.getString("drive_path");
		   	      				audioDb.addStoryData(name, category, path,  drive_path);
		   	      			}
		   	      		}   		
		   	      	} catch (JSONException e) {
		   	      		e.printStackTrace();
		   	      	}
		   	    } else {
		   	    	Log.e("ServiceHandler", "Couldn't get any data from the url");
		   	    }
  		   
  		   	return null;
  	   }	

  	   @Override
  	   protected void onPostExecute(Void result) { 
  	     super.onPostExecute(result);  	  
  	     // If the activity was destroyed while the task ran, no view or dialog is touched.
  	     if (isDestroyed()) {
  	       return;
  	     }
  	     // Dismiss the progress dialog  	  
  	     if (pDialog.isShowing())
  	       pDialog.dismiss();
  	     // Runs even after a failed fetch, so the list then reflects whatever rows the table
  	     // holds.
  	     loadCategories();	     
  	    }
     }
    
    /**
     * Group views show category names in a CheckedTextView that is checked while the group is
     * expanded; child views come from the Mantra lists in childtems.
     */
    public class MyExpandableAdapter extends BaseExpandableListAdapter {

     Typeface font;
     private ArrayList<String> parentItems;
     private ArrayList<Object> childtems;
     private LayoutInflater inflater;
     /**
      * Scratch reference, overwritten by each getChildView call with the list for the group being
      * drawn.
      */
     private ArrayList<Mantra> child;
     
     public MyExpandableAdapter(ArrayList<String> parents,
           ArrayList<Object> childern) {
       this.parentItems = parents;
       this.childtems = childern;		
       font = Typeface.createFromAsset(
				getAssets(),"Fonts/fontawesome-webfont.ttf");
     }

     public void setInflater(LayoutInflater inflater, Activity act) {
       this.inflater = inflater;    
     }

     @Override
     public Object getChild(int groupPosition, int childPosition) {
       return null;
     }

     @Override
     public long getChildId(int groupPosition, int childPosition) {
       return 0;
     }

     @Override
     public View getChildView(final int groupPosition, final int childPosition,
           boolean isLastChild, View convertView, ViewGroup parent) {
       // Binds one Mantra to the row and wires its buttons; the hidden path and altpath texts
       // carry the data the click handlers read back from the row.
       child = (ArrayList<Mantra>) childtems.get(groupPosition);
       TextView name;
       TextView path;
       TextView altpath;
       Button playBtn;
       Button downloadBtn;
       if (convertView == null) {
    	   convertView = inflater.inflate(R.layout.audio_pravachan_sublistview,
                 null);
       }

         name = (TextView)convertView.findViewById(R.id.name);
         name.setText(child.get(childPosition).getName());
         
         path = (TextView)convertView.findViewById(R.id.path);
         path.setText(child.get(childPosition).getPath());
         
         altpath = (TextView)convertView.findViewById(R.id.altpath);
         altpath.setText(child.get(childPosition).getAltpath());
         
         String path_new = child.get(childPosition).getPath();
         // The local file name is the last path segment: "audio/talk1.mp3" gives "talk1.mp3", and
         // a path with no slash is used whole.
         String name_ = path_new.substring(path_new.lastIndexOf("/")+1,path_new.length());
         playBtn = (Button)convertView.findViewById(R.id.playBtn);
         downloadBtn = (Button)convertView.findViewById(R.id.downloadBtn);
         
         playBtn.setText(R.string.play);
         playBtn.setTypeface(font);
         playBtn.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				LinearLayout temp = (LinearLayout) v.getParent();
				TextView path = (TextView) temp.findViewById(R.id.path);
				TextView temp_altpath = (TextView) temp.findViewById(R.id.altpath);
				TextView name = (TextView) temp.findViewById(R.id.name);
				
				// The reset comes first so that setDataSource in play accepts the new file instead
				// of throwing IllegalStateException and keeping the old one.
				mediaPlayer.reset();
				
				String path_temp = path.getText().toString();
				String name_ = path_temp.substring(path_temp.lastIndexOf("/")+1,path_temp.length());
				String name_temp = name.getText().toString();	
				
				// Plays the local copy, not the remote path: external storage +
				// "/JainTirthankara/" + file name, the same place Downloader writes to.
				initView(name_temp, Environment.getExternalStorageDirectory()+
						"/JainTirthankara/"+name_);
				}
			});
        
         downloadBtn.setText(R.string.download);
         downloadBtn.setTypeface(font);
         downloadBtn.setOnClickListener(new Button.OnClickListener() {
        	String path_temp="";
        	String download_path="";
			@Override
			public void onClick(View v) {
				
				LinearLayout temp = (LinearLayout) v.getParent();
				TextView path = (TextView) temp.findViewById(R.id.path);
				path_temp = path.getText().toString();
								
				// The remote address is AppConstants.audioDownloadURL followed by the row's stored
				// path; Downloader later takes its last segment as the file name.
				download_path = AppConstants.audioDownloadURL+path_temp;

				final Dialog answer_dialog = new Dialog(ExpandableAudioPravachanActivity.this);
				answer_dialog.setCanceledOnTouchOutside(true);
				answer_dialog.setContentView(R.layout.call_dialog);
				 
				Button call_btn = (Button) answer_dialog.findViewById(R.id.button_call);
				 
				call_btn.setOnClickListener(new Button.OnClickListener() {
					@Override
					public void onClick(View v) {
					    // Network availability is checked when Download is tapped; without a
					    // network the dialog stays open and only a toast is shown.
					    if(Utils.isNetworkAvailable(ExpandableAudioPravachanActivity.this)) {
							downloader = new Downloader();
							downloader.execute(download_path);
							answer_dialog.cancel();
					    } else {
					    	showToast("No Network Connection!!!");
					    }
					}
				});
				 
				Button cancel_btn = (Button) answer_dialog.findViewById(R.id.button_cancel);
				//set up cancel button
				cancel_btn.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						answer_dialog.cancel();
					}
				});
				 answer_dialog.show();
				}

			});
         
         // Play is shown only when the local file exists, is readable and holds at least 1024
         // bytes: an 800-byte file gives 800/1024 = 0, so Download is shown instead.
         File temp_file = new File(Environment.getExternalStorageDirectory()+"/JainTirthankara/"+name_);
         long time = temp_file.length()/1024;
         if(temp_file.exists() && temp_file.canRead() && (time>0)) {
        	 playBtn.setVisibility(View.VISIBLE);
        	 downloadBtn.setVisibility(View.GONE);
		 } else {
			 playBtn.setVisibility(View.GONE);
	     	downloadBtn.setVisibility(View.VISIBLE);
		 }

       return convertView;
     }

     @Override
     public int getChildrenCount(int groupPosition) {
       // Counts the children of the category list at the same index in childtems.
       return ((ArrayList<Mantra>) childtems.get(groupPosition)).size();
     }

     @Override
     public Object getGroup(int groupPosition) {
       return null;
     }

     @Override
     public int getGroupCount() {
       return parentItems.size();
     }
     
     @Override
     public void onGroupCollapsed(int groupPosition) {
         super.onGroupCollapsed(groupPosition);
     }

     @Override
     public long getGroupId(int groupPosition) {
       return 0;
     }

     @Override
     public View getGroupView(int groupPosition, boolean isExpanded,
           View convertView, ViewGroup parent) {
    	 // Recycled group views are reused, and their text and checked state are set again on
    	 // every call.
    	 if (convertView == null) {
           convertView = inflater.inflate(R.layout.parent_view, null);
       }
       ((CheckedTextView) convertView).setText(parentItems.get(groupPosition));
       ((CheckedTextView) convertView).setChecked(isExpanded);
       return convertView;
     }

     @Override
     public boolean hasStableIds() {
       return false;
     }

     @Override
     public boolean isChildSelectable(int groupPosition, int childPosition) {
       return false;
     }

   }
  
  /**
   * Must run on the UI thread; Downloader's worker code reaches it through runOnUiThread.
   */
  public void showToast(String message )
	 {
		 Log.d("download", "failed");
		 Toast.makeText(ExpandableAudioPravachanActivity.this, message, Toast.LENGTH_LONG).show();
	 }

  /**
   * Downloads one file into the JainTirthankara folder behind an indeterminate dialog, then
   * redraws the list so the row offers play.
   */
  class Downloader extends AsyncTask<String, Void, Void> 
  {
	  ProgressDialog pDialog;

	@Override
	protected void onPreExecute() 
	{
		try
		{
			pDialog = ProgressDialog.show(ExpandableAudioPravachanActivity.this, "","Downloading content..",true);
			// Any key press, including Back, cancels the dialog only; the download itself keeps
			// running.
			pDialog.setOnKeyListener(new ProgressDialog.OnKeyListener() 
			{
				@Override
				public boolean onKey(DialogInterface dialog,int keyCode, KeyEvent event)
				{
						try
						{
					    	pDialog.setCancelable(true);
					        pDialog.cancel();
						}
						catch(Exception e)
						{
							e.printStackTrace();
						}
					    return true;
				}
			});
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
	}
	
	@Override
	protected Void doInBackground(String... params) {
		String str = params[0];
		addFilesToTPI(str);
	    return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		  if (isDestroyed()) {
			  return;
		  }
		  // Redrawing makes getChildView check the file on disk again, which swaps Download for
		  // Play after a successful save.
		  pDialog.cancel();      
		  ((BaseExpandableListAdapter) expandableList.getExpandableListAdapter()).notifyDataSetChanged();
	}

	/**
	 * Runs on the worker thread and names the local file after the URL's last segment, as
	 * getChildView does, so both refer to the same file.
	 */
	public void addFilesToTPI(String path) {
		String name = path.substring(path.lastIndexOf("/")+1,path.length());
		System.out.println(name);

		File file = new File(Environment.getExternalStorageDirectory()+"/JainTirthankara/"+name);
		int fileLength;
		try
		{
			// The target file is created before connecting; on any failure below it is deleted, so
			// getChildView never treats a partial file as playable.
			file.createNewFile();
			URL url = new URL(path);
			System.out.println(path);
			/* Open a connection to that URL and stream the data; both streams close however the copy ends. */
			try (InputStream ins = url.openStream();
			     FileOutputStream fos = new FileOutputStream(file)) {
			    byte[] buf = new byte[1024*1024]; // 1 MB buffer
			   
			    // Copies in chunks of up to 1 MB until read returns -1; a read of 0 bytes writes
			    // nothing and the loop continues.
			    while((fileLength = ins.read(buf,0,1024*1024)) >= 0)
			    {
			    	fos.write(buf,0,fileLength);
			    }
			    runOnUiThread(new Runnable()
				{
					public void run()
					{
						showToast("Download Completed ");		
					}
				});	
			    
			} catch (Exception e) {
					Log.e("log_tag","Error in Writing Content" +e.toString());            
					file.delete();
					runOnUiThread(new Runnable()
					{
						public void run()
						{
							showToast("Download Failed");	    					
						}
					});	
			}
		}
		catch (Exception e)
		{
			Log.e("log_tag","Error in creting the file" +e.toString());
			file.delete();
			runOnUiThread(new Runnable()
			{
				public void run()
				{
					showToast("Download Failed");
				}
			});
		}
    }
  }
  
  /**
   * Points the player bar at one file: stores the path, binds the bar's views and listeners, stops
   * any current playback, shows the bar, then starts playback through play.
   */
  private void initView(final String audioName, String audio) {
		url_of_audio = audio;
	    buttonPlayPause = (ImageView) findViewById(R.id.play_button);
	    playGroup = (LinearLayout) findViewById(R.id.playGroup);
	    orangeBar = (View) findViewById(R.id.orangebar);
	    
	    name = (TextView) findViewById(R.id.audioName);
	    name.setText(audioName);
	    buttonPlayPause.setOnClickListener(this);
	     
	    seekBarProgress = (SeekBar)findViewById(R.id.seekbar);
	    // Progress runs from 0 to 99, and the seek math below treats it as a percentage.
	    seekBarProgress.setMax(99); // It means 100% .0-99
	    seekBarProgress.setOnTouchListener(this);
	    
	    mediaPlayer.setOnBufferingUpdateListener(this);
	    mediaPlayer.setOnCompletionListener(this);
	    
	    // The caller has already reset the player, so this stop only affects a player that is
	    // still running.
	    if(mediaPlayer.isPlaying()) {
	    	mediaPlayer.stop();
	    }
	    
		  playGroup.setVisibility(View.VISIBLE);
		  orangeBar.setVisibility(View.VISIBLE);
	    play();
	}
  
  /**
   * Sets the bar to the played fraction, for example 30000 ms of 120000 gives 25, and schedules
   * itself again each second while playing, so polling stops once playback pauses or ends.
   */
  private void primarySeekBarProgressUpdater() {
      seekBarProgress.setProgress((int)(((float)mediaPlayer.getCurrentPosition()/mediaFileLengthInMilliseconds)*100)); // This math construction give a percentage of "was playing"/"song length"
      if (mediaPlayer.isPlaying()) {
         Runnable notification = new Runnable() {
            public void run() {
            	primarySeekBarProgressUpdater();
            }
         };
         handler.postDelayed(notification,1000);
      }
	}



	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.play_button) {
			play();
		}
		
	}
	/**
	 * Sets the source and prepares the player once per file, then toggles: a stopped or paused
	 * player starts and shows the stop icon, and a playing one pauses and shows the play icon.
	 */
	public void play() {

		 try
		 {
	      mediaPlayer.setDataSource(url_of_audio);
	      mediaPlayer.prepare();
		 } catch (IllegalStateException e) {
			 // Raised when a source is already set, which happens on a second tap for the same
			 // file; control falls through to the start/pause toggle below.
			 System.out.println("Already Have Data Source");
		 }
		 catch (Exception e)
		 {
				e.printStackTrace();
				// A file that cannot be read or prepared is not played; reset lets a later tap try again.
				mediaPlayer.reset();
				showToast("Unable to play this file");
				return;
			}
	       mediaFileLengthInMilliseconds = mediaPlayer.getDuration(); // gets the song length in milliseconds
	       if(!mediaPlayer.isPlaying()){
	          mediaPlayer.start();
	          buttonPlayPause.setImageResource(R.drawable.stop_btn);
	       }else {
	          mediaPlayer.pause();
	          buttonPlayPause.setImageResource(R.drawable.play_btn);
	       }
	       primarySeekBarProgressUpdater();
	}



	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if(v.getId() == R.id.seekbar){
 		   /** Seekbar onTouch event handler. Method which seeks MediaPlayer to seekBar primary progress position*/
 	      if(mediaPlayer.isPlaying()){
 	         SeekBar sb = (SeekBar)v;
 	         // Maps the bar position to time: with a 185000 ms file and progress 40, this gives
 	         // 1850 * 40 = 74000 ms; seeking happens only while playing.
 	         int playPositionInMillisecconds = (mediaFileLengthInMilliseconds / 100) * sb.getProgress();
 	         mediaPlayer.seekTo(playPositionInMillisecconds);
 	      }
 		}
 		return false;
	}



	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		/** Method which updates the SeekBar secondary progress by current song loading position*/
	      seekBarProgress.setSecondaryProgress(percent);
	}



	/**
	 * Only the icon changes here; the next play tap finds a source already set and calls start,
	 * which plays the file again.
	 */
	@Override
	public void onCompletion(MediaPlayer mp) {
		  // Now just change the Play/Pause Button to play button.
       buttonPlayPause.setImageResource(R.drawable.play_btn);
	}
	
	@Override
	public void onBackPressed() {
		// Stops and resets the shared player before leaving, so audio does not continue after the
		// screen closes.
		if(mediaPlayer!=null) {
			if(mediaPlayer.isPlaying()){
			   mediaPlayer.stop();
			}
			mediaPlayer.reset();
		}
		super.onBackPressed();
	}
	
	  @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		  getMenuInflater().inflate(R.menu.refresh, menu);
  	  return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Any menu item starts a catalogue refresh; without a network an alert appears, and
		// dismissing it closes the screen.
		if (Utils.isNetworkAvailable(this)) {
			task = new MyTask();
			task.execute();
		} else {
			showAlert("Network is not available. Please try again later");
		}

		return false;
	}

	public void showAlert(final String message)
	  {
		  AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
	 
			// set dialog message
			alertDialogBuilder
				.setMessage(message)
				.setCancelable(false)
				  .setNegativeButton("OK",new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int id) {
							// close the dialog and this screen
							dialog.cancel();
							// Closes the activity as well as the dialog.
							finish();
						}
					});
				 
				// create alert dialog
				AlertDialog alertDialog = alertDialogBuilder.create();
	 
				// show it
				alertDialog.show();
	  }



	/**
	 * Handles the single delayed message from onCreate by loading an ad into the layout's ad view.
	 */
	private class AdLoadHandler implements Handler.Callback {

		@Override
		public boolean handleMessage(Message msg) {
			AdRequest adRequest = new AdRequest.Builder()
					.build();
			AdView mAdView = (AdView) findViewById(R.id.adView);
			mAdView.loadAd(adRequest);

			return true;
		}
	}
}
