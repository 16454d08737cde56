/*
 * Shows the details for one entry chosen by the integer "position" extra: a name, a chinha text
 * with its image, a long description, and a main picture. onCreate stores the position in pos,
 * then one switch fills the three TextViews from string resources in the MANGAL.ttf font and the
 * two ImageViews from drawables. It then wires the sanshipt button, which passes the same pos on
 * to TirthankarJeevanParichayReadActivity. A Handler requests an ad one second after creation, and
 * onDestroy clears that pending request.
 */
package com.renbevel.jaintirthankara;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class TirthankaraDetailActivity extends Activity{
    /**
     * These are filled only inside the switch; outside positions 1 to 24 they keep whatever the
     * layout gives them.
     */
    TextView name,chinha,detail;
    ImageView tirthankar_image,chinha_image;
    /**
     * Opens the longer HTML reading screen for the same position.
     */
    Button sanshipt;
    /**
     * Kept as a field rather than a local because the click listener created later reads it at the
     * moment the button is pressed.
     */
    int pos;
    private Handler adHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // tirthankar_details must contain every view ID looked up below; otherwise findViewById
        // returns null and the first call on that view throws.
        setContentView(R.layout.tirthankar_details);

        // A missing extra gives 0, which no case below handles.
        pos = this.getIntent().getIntExtra("position",0);//position of the Tirthankar in the list
        // One Typeface object is shared by all three TextViews, and each case applies it right
        // after setting that view's text.
        Typeface font = Typeface.createFromAsset(getAssets(),"Fonts/MANGAL.ttf");

        name = (TextView) findViewById(R.id.tirthankar_name);
        chinha = (TextView) findViewById(R.id.tirthankar_chinha_text);
        // This is a plain TextView, unlike the WebView on the reading screen, so the description
        // comes from a string resource rather than an HTML asset.
        detail = (TextView) findViewById(R.id.tirthankar_details);
        tirthankar_image = (ImageView) findViewById(R.id.tirthankar_image);
        chinha_image = (ImageView) findViewById(R.id.tirthankar_chinha_image);
        sanshipt = (Button) findViewById(R.id.sanshipt_parichay);
        // Made visible for every position, including 0, in which case the reading screen it opens
        // also matches no case.
        sanshipt.setVisibility(View.VISIBLE);

        // Each case N sets the name from the *_nm string, the chinha text from *_cn, the
        // description from the bare string, and the chinha image tN. For example, pos 20 sets
        // munisuvrat_nm, munisuvrat_cn and munisuvrat with images tirthankara_black_2 and t20. The
        // main image is tirthankar_golden_2 for most cases; 6 and 12 use tirthankara_red_2, 7 uses
        // tirthankara_green_2, 8 and 9 use tirthankar_white_2, 20 and 22 use tirthankara_black_2,
        // and 23 uses tirthankar_green_1_2.
        switch (pos) {
            case 1:
                name.setText(R.string.adinath_nm);
                name.setTypeface(font);
                chinha.setText(R.string.adinath_cn);
                chinha.setTypeface(font);
                detail.setText(R.string.adinath); detail.setTypeface(font);
                // Each drawable and string is a compile-time R reference, so a name that does not
                // exist fails the build rather than failing when the case runs.
                tirthankar_image.setImageResource(R.drawable.tirthankar_golden_2);
                chinha_image.setImageResource(R.drawable.t1);
                break;
            case 2:
                name.setText(R.string.ajitnath_nm); name.setTypeface(font);
                chinha.setText(R.string.ajitnath_cn); chinha.setTypeface(font);
                detail.setText(R.string.ajitnath); detail.setTypeface(font);
                tirthankar_image.setImageResource(R.drawable.tirthankar_golden_2);
                chinha_image.setImageResource(R.drawable.t2);
                break;
            case 3:
                name.setText(R.string.sambhavnath_nm); name.setTypeface(font);
                chinha.setText(R.string.sambhavnath_cn); chinha.setTypeface(font);
                detail.setText(R.string.sambhavnath); detail.setTypeface(font);
                tirthankar_image.setImageResource(R.drawable.tirthankar_golden_2);
                chinha_image.setImageResource(R.drawable.t3);
                break;
            case 4:
                name.setText(R.string.abhinandan_nm); name.setTypeface(font);
                chinha.setText(R.string.abhinandan_cn); chinha.setTypeface(font);
                detail.setText(R.string.abhinandan); detail.setTypeface(font);
                tirthankar_image.setImageResource(R.drawable.tirthankar_golden_2);
                chinha_image.setImageResource(R.drawable.t4);
                break;
            case 5:
                name.setText(R.string.sumatinath_nm); name.setTypeface(font);
                chinha.setText(R.string.sumatinath_cn); chinha.setTypeface(font);
                detail.setText(R.string.sumatinath); detail.setTypeface(font);
                tirthankar_image.setImageResource(R.drawable.tirthankar_golden_2);
                chinha_image.setImageResource(R.drawable.t5);
                break;
            case 6:
                name.setText(R.string.padmaprabhu_nm); name.setTypeface(font);
                chinha.setText(R.string.padmaprabhu_cn); chinha.setTypeface(font);
                detail.setText(R.string.padmaprabhu); detail.setTypeface(font);
                tirthankar_image.setImageResource(R.drawable.tirthankara_red_2);
                chinha_image.setImageResource(R.drawable.t6);
                break;
            case 7:
                name.setText(R.string.suparasnath_nm); name.setTypeface(font);
                chinha.setText(R.string.suparasnath_cn); chinha.setTypeface(font);
                detail.setText(R.string.suparasnath); detail.setTypeface(font);
                tirthankar_image.setImageResource(R.drawable.tirthankara_green_2);
                chinha_image.setImageResource(R.drawable.t7);
                break;
            case 8:
                name.setText(R.string.chandraprabhu_nm); name.setTypeface(font);
                chinha.setText(R.string.chandraprabhu_cn); chinha.setTypeface(font);
                detail.setText(R.string.chandraprabhu); detail.setTypeface(font);
                tirthankar_image.setImageResource(R.drawable.tirthankar_white_2);
                chinha_image.setImageResource(R.drawable.t8);
                break;
            case 9:
                name.setText(R.string.suvidhinath_nm); name.setTypeface(font);
                chinha.setText(R.string.suvidhinath_cn); chinha.setTypeface(font);
                detail.setText(R.string.suvidhinath); detail.setTypeface(font);
                tirthankar_image.setImageResource(R.drawable.tirthankar_white_2);
                chinha_image.setImageResource(R.drawable.t9);
                break;
            case 10:
                name.setText(R.string.shitalnath_nm); name.setTypeface(font);
                chinha.setText(R.string.shitalnath_cn); chinha.setTypeface(font);
                detail.setText(R.string.shitalnath); detail.setTypeface(font);
                tirthankar_image.setImageResource(R.drawable.tirthankar_golden_2);
                chinha_image.setImageResource(R.drawable.t10);
                break;
            case 11:
                name.setText(R.string.shreyansnath_nm); name.setTypeface(font);
                chinha.setText(R.string.shreyansnath_cn); chinha.setTypeface(font);
                detail.setText(R.string.shreyansnath); detail.setTypeface(font);
                tirthankar_image.setImageResource(R.drawable.tirthankar_golden_2);
                chinha_image.setImageResource(R.drawable.t11);
                break;
            case 12:
                name.setText(R.string.vasupujya_nm); name.setTypeface(font);
                chinha.setText(R.string.vasupujya_cn); chinha.setTypeface(font);
                detail.setText(R.string.vasupujya); detail.setTypeface(font);
                tirthankar_image.setImageResource(R.drawable.tirthankara_red_2);
                chinha_image.setImageResource(R.drawable.t12);
                break;
            case 13:
                name.setText(R.string.vimalnath_nm); name.setTypeface(font);
                chinha.setText(R.string.vimalnath_cn); chinha.setTypeface(font);
                detail.setText(R.string.vimalnath); detail.setTypeface(font);
                tirthankar_image.setImageResource(R.drawable.tirthankar_golden_2);
                chinha_image.setImageResource(R.drawable.t13);
                break;
            case 14:
                name.setText(R.string.anantnath_nm); name.setTypeface(font);
                chinha.setText(R.string.anantnath_cn); chinha.setTypeface(font);
                detail.setText(R.string.anantnath); detail.setTypeface(font);
                tirthankar_image.setImageResource(R.drawable.tirthankar_golden_2);
                chinha_image.setImageResource(R.drawable.t14);
                break;
            case 15:
                name.setText(R.string.dharmanath_nm); name.setTypeface(font);
                chinha.setText(R.string.dharmanath_cn); chinha.setTypeface(font);
                detail.setText(R.string.dharmanath); detail.setTypeface(font);
                tirthankar_image.setImageResource(R.drawable.tirthankar_golden_2);
                chinha_image.setImageResource(R.drawable.t15);
                break;
            case 16:
                name.setText(R.string.shantinath_nm); name.setTypeface(font);
                chinha.setText(R.string.shantinath_cn); chinha.setTypeface(font);
                detail.setText(R.string.shantinath); detail.setTypeface(font);
                tirthankar_image.setImageResource(R.drawable.tirthankar_golden_2);
                chinha_image.setImageResource(R.drawable.t16);
                break;
            case 17:
                name.setText(R.string.kunthunath_nm); name.setTypeface(font);
                chinha.setText(R.string.kunthunath_cn); chinha.setTypeface(font);
                detail.setText(R.string.kunthunath); detail.setTypeface(font);
                tirthankar_image.setImageResource(R.drawable.tirthankar_golden_2);
                chinha_image.setImageResource(R.drawable.t17);
                break;
            case 18:
                name.setText(R.string.arahnath_nm); name.setTypeface(font);
                chinha.setText(R.string.arahnath_cn); chinha.setTypeface(font);
                detail.setText(R.string.arahnath); detail.setTypeface(font);
                tirthankar_image.setImageResource(R.drawable.tirthankar_golden_2);
                chinha_image.setImageResource(R.drawable.t18);
                break;
            case 19:
                name.setText(R.string.mallinath_nm); name.setTypeface(font);
                chinha.setText(R.string.mallinath_cn); chinha.setTypeface(font);
                detail.setText(R.string.mallinath); detail.setTypeface(font);
                tirthankar_image.setImageResource(R.drawable.tirthankar_golden_2);
                chinha_image.setImageResource(R.drawable.t19);
                break;
            case 20:
                name.setText(R.string.munisuvrat_nm); name.setTypeface(font);
                chinha.setText(R.string.munisuvrat_cn); chinha.setTypeface(font);
                detail.setText(R.string.munisuvrat); detail.setTypeface(font);
                tirthankar_image.setImageResource(R.drawable.tirthankara_black_2);
                chinha_image.setImageResource(R.drawable.t20);
                break;
            case 21:
                name.setText(R.string.naminath_nm); name.setTypeface(font);
                chinha.setText(R.string.naminath_cn); chinha.setTypeface(font);
                detail.setText(R.string.naminath); detail.setTypeface(font);
                tirthankar_image.setImageResource(R.drawable.tirthankar_golden_2);
                chinha_image.setImageResource(R.drawable.t21);
                break;
            case 22:
                name.setText(R.string.neminath_nm); name.setTypeface(font);
                chinha.setText(R.string.neminath_cn); chinha.setTypeface(font);
                detail.setText(R.string.neminath); detail.setTypeface(font);
                tirthankar_image.setImageResource(R.drawable.tirthankara_black_2);
                chinha_image.setImageResource(R.drawable.t22);
                break;
            case 23:
                name.setText(R.string.parasnath_nm); name.setTypeface(font);
                chinha.setText(R.string.parasnath_cn); chinha.setTypeface(font);
                detail.setText(R.string.parasnath); detail.setTypeface(font);
                // Case 23 alone uses tirthankar_green_1_2, which differs from case 7's
                // tirthankara_green_2; the drawable prefixes vary between tirthankar_ and
                // tirthankara_, so a copied image name must match exactly.
                tirthankar_image.setImageResource(R.drawable.tirthankar_green_1_2);
                chinha_image.setImageResource(R.drawable.t23);
                break;
            case 24:
                name.setText(R.string.mahaveer_nm); name.setTypeface(font);
                chinha.setText(R.string.mahaveer_cn); chinha.setTypeface(font);
                detail.setText(R.string.mahaveer); detail.setTypeface(font);
                tirthankar_image.setImageResource(R.drawable.tirthankar_golden_2);
                chinha_image.setImageResource(R.drawable.t24);
                break;
        }
        // The listener reads pos at click time and forwards it under "position", the key
        // TirthankarJeevanParichayReadActivity reads, so both screens use the same number; pos 5
        // here loads 5_jvn.htm there.
        sanshipt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception while building or starting the intent, such as
                // ActivityNotFoundException when the target is not declared in the manifest, is
                // printed to the log, and the click then does nothing instead of ending the app.
                try {
                    // Uses the activity itself as the context, so the reading screen opens in the
                    // same task on top of this one.
                    Intent in = new Intent(TirthankaraDetailActivity.this,TirthankarJeevanParichayReadActivity.class);
                    in.putExtra("position",pos);
                    startActivity(in);
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Runs on the main thread's looper and loads a default AdRequest into the adView, which
        // must exist in tirthankar_details.
        adHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                AdRequest lAdRequest = new AdRequest.Builder().build();
                ((AdView)findViewById(R.id.adView)).loadAd(lAdRequest);
                return true;
            }
        });
        // The callback ignores the message's what value of 0; only the 1000 ms delay matters.
        adHandler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    protected void onDestroy() {
        // Removes the delayed ad message if it has not yet run, so the callback never looks up a
        // view in a destroyed activity.
        adHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
