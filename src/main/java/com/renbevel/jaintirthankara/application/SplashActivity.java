/*
 * Shows the splash layout. On the first launch it drops the content tables in the shared
 * JainTirthankara.db and may ask for external storage permission. Whatever the permission answer,
 * a runnable fires after 1800 ms on the main thread. If external storage is mounted, the runnable
 * calls Utils.checkTPIFolderExist, opens HomeActivity and finishes; otherwise it shows an alert
 * whose OK button closes the activity. The permission callback calls Utils.checkTPIFolderExist
 * again once write access is granted.
 */
package com.renbevel.jaintirthankara.application;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.renbevel.jaintirthankara.HomeActivity;
import com.renbevel.jaintirthankara.R;
import com.renbevel.jaintirthankara.db.AartiDetailsDB;
import com.renbevel.jaintirthankara.db.AudioPravachanDetailsDB;
import com.renbevel.jaintirthankara.db.BhajanDetailsDB;

public class SplashActivity extends Activity{

    private Handler splashHandler = null;
    Runnable  runnable = null;
	JainTirthankaraApplication appContext = null;
    @Override
    public void onCreate(Bundle savedInstanceState) {	
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // FIRSTRUN defaults to true, so a fresh install or cleared app data takes this branch
        // once.
        if (prefs.getBoolean("FIRSTRUN",true)) {
            Log.e("first run", "Yes");
            // Constructing this helper already creates audio_pravachan, which is then dropped
            // below. One writable connection reaches every table because all the helpers open the
            // same database file.
            AudioPravachanDetailsDB audioDb = new AudioPravachanDetailsDB(this);
            SQLiteDatabase db = audioDb.getWritableDatabase();
            db.execSQL("DROP TABLE IF EXISTS " + AudioPravachanDetailsDB.TABLE);
            db.execSQL("DROP TABLE IF EXISTS " + AartiDetailsDB.TABLE);
            db.execSQL("DROP TABLE IF EXISTS " + BhajanDetailsDB.TABLE);
            db.execSQL("DROP TABLE IF EXISTS bhakti");
            db.execSQL("DROP TABLE IF EXISTS chalisa");
            db.execSQL("DROP TABLE IF EXISTS chaughadiya");
            db.execSQL("DROP TABLE IF EXISTS detailedDayInformation");
            db.execSQL("DROP TABLE IF EXISTS detailedSEMYInformation");
            db.execSQL("DROP TABLE IF EXISTS puja");
            db.execSQL("DROP TABLE IF EXISTS stotra");
            db.execSQL("DROP TABLE IF EXISTS stuti");
            db.execSQL("DROP TABLE IF EXISTS video_list");
            // The aarti, bhajan and audio_pravachan helpers re-create their tables in their
            // constructors, so they start from empty tables after this.
            db.close();


            // first time task
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("FIRSTRUN", false);
            // commit writes synchronously, so the flag is stored before the permission dialog
            // appears. The drop is then not repeated on a later launch, even if this one is cut
            // short.
            editor.commit();
            if (ContextCompat.checkSelfPermission(this,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                // The request is made only when the permission is missing and no rationale is due;
                // request code 1 is matched in onRequestPermissionsResult.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE},
                            1);
                }
            }
        }

        // The no-argument Handler binds to the calling thread's looper, here the main thread, so
        // the runnable runs on the UI thread.
        splashHandler = new Handler();
		runnable = new Runnable() {
		      @Override
		      public void run() {
              if(checkMemoryCardExist()) {
                  Utils.checkTPIFolderExist();

                    /* Start the home activity. */
                  Intent mainIntent = new Intent();
                  mainIntent.setClass(SplashActivity.this, HomeActivity.class);
                  SplashActivity.this.startActivity(mainIntent);
                  SplashActivity.this.finish();
              } else {
                  showAlert("No SD card detected");
              }


            }
		    };
		// onDestroy removes the runnable, so it does not fire once the activity is gone.
		splashHandler.postDelayed(runnable, 1800); // spalsh time here

	}


    @Override
    public void onBackPressed() {
        // Back press is ignored on the splash screen.
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            // Only the first result, the one for WRITE_EXTERNAL_STORAGE, decides the outcome; the
            // read permission's result is not looked at.
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    Utils.checkTPIFolderExist();
                } else {

                    Toast.makeText(this,"Permission denied to write your External storage",Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }

	@Override
	  protected void onDestroy()
	  {
		super.onDestroy();
		if (appContext != null) {
			appContext = null;
		}
		if (splashHandler != null) {
			splashHandler.removeCallbacks(runnable);
			splashHandler = null;
		} 
		if (runnable != null) {
			runnable = null;
		} 		
	  }

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	/**
	 * Returns true only for MEDIA_MOUNTED. Shared, removed and every other state, such as a
	 * read-only mount, leave i at 1 or -1 and give false.
	 */
	public boolean checkMemoryCardExist(){
        String state = Environment.getExternalStorageState();
        int i = -1;

        if (state.equals(Environment.MEDIA_MOUNTED)) {
            i = 0;
        }
        else if (state.equals(Environment.MEDIA_SHARED)
                 || state.equals(Environment.MEDIA_REMOVED)) {
            i=1;
        }
        if(i!=0){
        	return false;
        }else{
        	return true;
        }
	}

    public void showAlert(String str) {
    	appContext = (JainTirthankaraApplication)getApplicationContext();
    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
    	// The dialog cannot be dismissed with back or an outside tap, so OK is the only way out,
    	// and it finishes the activity instead of going on to HomeActivity.
    	builder.setMessage(str)
    	       .setCancelable(false)
    	       .setTitle("Jain Tirthankara Alert!")
    	       .setNegativeButton("OK",new DialogInterface.OnClickListener() {
    	           public void onClick(@SuppressWarnings("unused") final DialogInterface dialog,
    	                   @SuppressWarnings("unused") final int id) {
    	        	   dialog.cancel();
    	        	   finish();
    	           }
    	       });
    	AlertDialog alert = builder.create();
    	alert.show();
    }
}
