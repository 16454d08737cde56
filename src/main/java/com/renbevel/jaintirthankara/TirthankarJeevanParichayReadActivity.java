/*
 * Shows one long HTML text in a WebView, chosen by the integer "position" extra, under a title
 * taken from a string resource in the MANGAL.ttf asset font. onCreate first shows a progress
 * dialog that cannot be cancelled, then starts the asset load through the switch. A WebViewClient
 * dismisses the dialog when the page finishes. A Handler requests an ad one second after creation,
 * and onDestroy removes that pending request and dismisses the dialog so neither outlives the
 * activity.
 */
package com.renbevel.jaintirthankara;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class TirthankarJeevanParichayReadActivity extends Activity {
    /**
     * Holds the selected HTML asset; its WebViewClient is what ends the loading dialog.
     */
    WebView detail;
    TextView name;
    /**
     * Created and shown in onCreate, then dismissed by onPageFinished or by onDestroy; onDestroy
     * calls dismiss even when onPageFinished already has.
     */
    private ProgressDialog progress;

    /**
     * Kept as a field so onDestroy can clear its queue; it is used only to delay the ad request.
     */
    private Handler adHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.strotra_read_web);

        // The dialog cannot be cancelled by back or outside touch, so it stays until
        // onPageFinished dismisses it, or onDestroy when the activity goes first.
        progress = new ProgressDialog(this);
        progress.setCanceledOnTouchOutside(false);
        progress.setCancelable(false);
        progress.setMessage("Loading...");
        progress.show();

        Intent in = this.getIntent();
        // TirthankaraDetailActivity in this document sends its own pos under this key; a missing
        // extra yields 0.
        int position = in.getIntExtra("position",0);
        // Created once and applied to the title in every case; the path is relative to the app's
        // assets folder.
        Typeface font = Typeface.createFromAsset(getAssets(),"Fonts/MANGAL.ttf");

        name = (TextView) findViewById(R.id.strotra_name);
        detail = (WebView) findViewById(R.id.strotra_details);
        // Returning true consumes the long press, and with setLongClickable(false) this keeps the
        // WebView from starting text selection or its long-press menu on the page.
        detail.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        detail.setLongClickable(false);
        // Turns on pinch zoom and the built-in zoom controls for the page text.
        detail.getSettings().setBuiltInZoomControls(true);
        // Cases 1 to 24 each pair a name string with the asset N_jvn.htm for the same number; for
        // example, position 3 shows sambhavnath_nm and loads jeevan_parichay/3_jvn.htm. Any other
        // value, including 0 from a missing extra, matches no case, so the title keeps its layout
        // text, no load is started, and nothing here triggers onPageFinished, leaving the dialog
        // up until onDestroy.
        switch (position) {
            case 1:
                name.setText(R.string.adinath_nm);
                name.setTypeface(font);
                detail.loadUrl("file:///android_asset/jeevan_parichay/1_jvn.htm");
                break;
            case 2:
                name.setText(R.string.ajitnath_nm);
                name.setTypeface(font);
                detail.loadUrl("file:///android_asset/jeevan_parichay/2_jvn.htm");
                break;
            case 3:
                name.setText(R.string.sambhavnath_nm);
                name.setTypeface(font);
                detail.loadUrl("file:///android_asset/jeevan_parichay/3_jvn.htm");
                break;
            case 4:
                name.setText(R.string.abhinandan_nm);
                name.setTypeface(font);
                detail.loadUrl("file:///android_asset/jeevan_parichay/4_jvn.htm");
                break;
            case 5:
                name.setText(R.string.sumatinath_nm);
                name.setTypeface(font);
                detail.loadUrl("file:///android_asset/jeevan_parichay/5_jvn.htm");
                break;
            case 6:
                name.setText(R.string.padmaprabhu_nm);
                name.setTypeface(font);
                detail.loadUrl("file:///android_asset/jeevan_parichay/6_jvn.htm");
                break;
            case 7:
                name.setText(R.string.suparasnath_nm);
                name.setTypeface(font);
                detail.loadUrl("file:///android_asset/jeevan_parichay/7_jvn.htm");
                break;
            case 8:
                name.setText(R.string.chandraprabhu_nm);
                name.setTypeface(font);
                detail.loadUrl("file:///android_asset/jeevan_parichay/8_jvn.htm");
                break;
            case 9:
                name.setText(R.string.suvidhinath_nm);
                name.setTypeface(font);
                detail.loadUrl("file:///android_asset/jeevan_parichay/9_jvn.htm");
                break;
            case 10:
                name.setText(R.string.shitalnath_nm);
                name.setTypeface(font);
                detail.loadUrl("file:///android_asset/jeevan_parichay/10_jvn.htm");
                break;
            case 11:
                name.setText(R.string.shreyansnath_nm);
                name.setTypeface(font);
                detail.loadUrl("file:///android_asset/jeevan_parichay/11_jvn.htm");
                break;
            case 12:
                name.setText(R.string.vasupujya_nm);
                name.setTypeface(font);
                detail.loadUrl("file:///android_asset/jeevan_parichay/12_jvn.htm");
                break;
            case 13:
                name.setText(R.string.vimalnath_nm);
                name.setTypeface(font);
                detail.loadUrl("file:///android_asset/jeevan_parichay/13_jvn.htm");
                break;
            // In cases 14 to 16 and 20 to 23 the typeface is set after loadUrl; the order has no
            // effect because the two calls touch different views.
            case 14:
                name.setText(R.string.anantnath_nm);
                detail.loadUrl("file:///android_asset/jeevan_parichay/14_jvn.htm");
                name.setTypeface(font);
                break;
            case 15:
                name.setText(R.string.dharmanath_nm);
                detail.loadUrl("file:///android_asset/jeevan_parichay/15_jvn.htm");
                name.setTypeface(font);
                break;
            case 16:
                name.setText(R.string.shantinath_nm);
                detail.loadUrl("file:///android_asset/jeevan_parichay/16_jvn.htm");
                name.setTypeface(font);
                break;
            case 17:
                name.setText(R.string.kunthunath_nm);
                name.setTypeface(font);
                detail.loadUrl("file:///android_asset/jeevan_parichay/17_jvn.htm");
                break;
            case 18:
                name.setText(R.string.arahnath_nm);
                name.setTypeface(font);
                detail.loadUrl("file:///android_asset/jeevan_parichay/18_jvn.htm");
                break;
            case 19:
                name.setText(R.string.mallinath_nm);
                name.setTypeface(font);
                detail.loadUrl("file:///android_asset/jeevan_parichay/19_jvn.htm");
                break;
            case 20:
                name.setText(R.string.munisuvrat_nm);
                detail.loadUrl("file:///android_asset/jeevan_parichay/20_jvn.htm");
                name.setTypeface(font);
                break;
            case 21:
                name.setText(R.string.naminath_nm);
                detail.loadUrl("file:///android_asset/jeevan_parichay/21_jvn.htm");
                name.setTypeface(font);
                break;
            case 22:
                name.setText(R.string.neminath_nm);
                detail.loadUrl("file:///android_asset/jeevan_parichay/22_jvn.htm");
                name.setTypeface(font);
                break;
            case 23:
                name.setText(R.string.parasnath_nm);
                detail.loadUrl("file:///android_asset/jeevan_parichay/23_jvn.htm");
                name.setTypeface(font);
                break;
            case 24:
                name.setText(R.string.mahaveer_nm);
                name.setTypeface(font);
                detail.loadUrl("file:///android_asset/jeevan_parichay/24_jvn.htm");
                break;
        }
        // The load started above completes asynchronously after onCreate returns, so this client
        // is already attached when the page finishes, even though it is set after loadUrl.
        detail.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                // This is the normal path that removes the non-cancellable dialog once the asset
                // page has rendered.
                progress.dismiss();
            }
        });

        // The handler is created on the main thread, so the callback runs there and may touch
        // views; it builds a default AdRequest and hands it to the layout's adView.
        adHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                AdRequest lAdRequest = new AdRequest.Builder().build();
                ((AdView)findViewById(R.id.adView)).loadAd(lAdRequest);
                return true;
            }
        });
        // Delays the ad request by 1000 ms after onCreate; the callback ignores the message's what
        // value of 0.
        adHandler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending message and callback, so an ad request still waiting
        // when the activity is destroyed never runs.
        adHandler.removeCallbacksAndMessages(null);
        // Dismissing here as well keeps the dialog window from staying attached after the activity
        // is gone, for example when the user leaves before the page finishes.
        progress.dismiss();
        super.onDestroy();
    }
}
