/*
 * Shows the home screen: a looping frame animation behind the layout, five square image buttons
 * sized from the display width, and a large square image. It routes each button tap to another
 * screen. onCreate makes this activity the click listener of all five buttons, so onClick receives
 * every tap and picks the target by comparing the clicked view with the stored button references.
 */
package com.renbevel.jaintirthankara;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renbevel.jaintirthankara.application.JainTirthankaraApplication;

public class Home extends Activity implements View.OnClickListener{
	/**
	 * Assigned in onCreate and compared by reference in onClick.
	 */
	ImageButton vign, om,  prav,news, more;
	JainTirthankaraApplication appContext = null; 
	int imgCnt = 1;
	private int screenWidth;
	private int myHeight;
	private int myWidth;
	 
	AnimationDrawable anim;
	private LinearLayout backgroundLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		setContentView(R.layout.home);
		
		backgroundLayout = (LinearLayout) findViewById(R.id.background_home);
		backgroundLayout.setBackgroundResource(R.drawable.movie);
        // The cast holds only while the movie drawable resource is an animation list.
        anim = (AnimationDrawable) backgroundLayout.getBackground();
         
        // Starting is posted to the layout's message queue so it runs after onCreate returns and
        // the view is attached. Called directly in onCreate, an AnimationDrawable may show only
        // its first frame.
        backgroundLayout.post(new Runnable() {

            public void run() {

                anim.start();
                // With one-shot off, the frames repeat without end.
                anim.setOneShot(false);
            }
        });
        
        
		appContext = (JainTirthankaraApplication) getApplication();

		vign = (ImageButton) findViewById(R.id.vigyapti_bt); 
		vign.setOnClickListener(this);
		
		om = (ImageButton) findViewById(R.id.om_bt); 
		om.setOnClickListener(this);
		 
		prav = (ImageButton) findViewById(R.id.pravachan_bt); 
		prav.setOnClickListener(this);
		 
		news = (ImageButton) findViewById(R.id.news_bt); 
		news.setOnClickListener(this);
		
		more = (ImageButton) findViewById(R.id.more_bt); 
		more.setOnClickListener(this);
		
		WindowManager manager = (WindowManager) getSystemService(Activity.WINDOW_SERVICE);
		Display display = manager.getDefaultDisplay(); 
		screenWidth = display.getWidth();			 
		
		// Each button is a fifth of the width less 2 pixels, and the 1-pixel margins on both sides
		// give those 2 back, so five buttons fill one row up to integer rounding. For example,
		// 1080 pixels gives 214 + 2 = 216, and 5 × 216 = 1080.
		myHeight = (screenWidth / 5)-2;
		myWidth = (screenWidth / 5)-2;
		
		// One params object is shared by all five buttons, so a change to it reaches every button.
		LinearLayout.LayoutParams hparams = new LinearLayout.LayoutParams(myWidth, myHeight);
		hparams.setMargins(1, 1, 1, 1);
		
		vign.setLayoutParams(hparams);
		
		om.setLayoutParams(hparams);
		
		prav.setLayoutParams(hparams);
		 
		news.setLayoutParams(hparams);
		
		more.setLayoutParams(hparams);
		
		ImageView img = (ImageView)findViewById(R.id.imageView1);
		
		// The image is a square 85% of the display width, e.g. 918 by 918 on a 1080-pixel display.
		LinearLayout.LayoutParams hparams2 = new LinearLayout.LayoutParams((int)(screenWidth*0.85) ,(int)(screenWidth*0.85));
		
		img.setLayoutParams(hparams2);
		
		
	}

	public void onClick(View v) {
		
			 
			// Each branch opens one screen; a view matching none of the five buttons does nothing.
			if(om==v)
			{	 
				Intent intent = new Intent(Home.this,
						NamokarMantra.class);
				startActivity(intent);
				 
			} 
			else if(vign==v)
			{
				Intent intent = new Intent(Home.this,
						TirthankaraDashboardActivity.class);
				startActivity(intent);
			
			} 
			else if(prav==v)
			{
				Intent intent = new Intent(Home.this,
						NewStutiActivity.class);
				startActivity(intent);
		
			} 
			else if(news==v)
			{
				Intent intent = new Intent(Home.this,
						NewChalisaActivity.class);
				startActivity(intent);
			
			}
			
			else if(more==v)
			{
				Intent intent = new Intent(Home.this,
						MoreOptions.class);
				startActivity(intent);
				 
			}
			
			
	}
	
	

}
