/*
 * Serves as a menu of four buttons, each opening a different activity with an explicit Intent and
 * no extras. As on the other screens, a Handler requests an ad one second after creation, and
 * onDestroy removes that pending message.
 */
package com.renbevel.jaintirthankara;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class TirthankaraDashboardActivity extends Activity {
    Dialog myDialog;
    private Handler adHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dashboard_layout);

        // All four IDs must exist in dashboard_layout; otherwise findViewById returns null and the
        // setOnClickListener call that follows throws.
        Button btn_vartman = (Button) findViewById(R.id.btn_tirthankara_vartman);
        Button btn_bhutkal = (Button) findViewById(R.id.btn_tirthankara_bhutkal);
        Button btn_bhavishya = (Button) findViewById(R.id.btn_tirthankara_bhavishya);
        Button btn_vidhyaman = (Button) findViewById(R.id.btn_tirthankara_vidhyaman);

        btn_vartman.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The intent is built with the application context but started from this activity,
                // so the new screen joins the current task without extra flags.
                Intent inSMT = new Intent(getApplicationContext(),VartamanTirthankarChoubisiActivity.class);
                startActivity(inSMT);
            }
        });
        btn_bhutkal.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent inSMT = new Intent(getApplicationContext(),BhutkalTirthankarChoubisiActivity.class);
                startActivity(inSMT);
            }
        });
        btn_bhavishya.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent inSMT = new Intent(getApplicationContext(),BhavishyaTirthankarChoubisiActivity.class);
                startActivity(inSMT);
            }
        });
        btn_vidhyaman.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent inSMT = new Intent(getApplicationContext(),VirahmanBisTirthankarActivity.class);
                startActivity(inSMT);
            }
        });
        // Runs on the main thread's looper and loads a default AdRequest into the layout's adView.
        adHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                AdRequest lAdRequest = new AdRequest.Builder().build();
                ((AdView)findViewById(R.id.adView)).loadAd(lAdRequest);
                return true;
            }
        });
        adHandler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    protected void onDestroy() {
        // Null clears all queued messages, so the delayed ad request cannot run against a
        // destroyed activity.
        adHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
