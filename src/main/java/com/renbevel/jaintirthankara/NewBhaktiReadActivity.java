/*
 * Shows one bhakti entry: the title in a TextView and a bundled HTML asset in a WebView, both
 * split from the string BhaktiDetailsDB returns for the "id" extra. A progress dialog the user
 * cannot dismiss stays up until onPageFinished, or until onDestroy closes it.
 */
package com.renbevel.jaintirthankara;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.renbevel.jaintirthankara.db.BhaktiDetailsDB;

public class NewBhaktiReadActivity extends Activity {
	TextView name;
	WebView detail;
	private ProgressDialog progress;

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.strotra_read_web);
		// The dialog cannot be dismissed by the user; onPageFinished or onDestroy closes it.
		progress = new ProgressDialog(NewBhaktiReadActivity.this);
		progress.setCanceledOnTouchOutside(false);
		progress.setCancelable(false);
		progress.setMessage("Loading...");
		progress.show();
		detail = (WebView) findViewById(R.id.strotra_details);
		// Consuming the long press, along with setLongClickable(false), stops the WebView's
		// default long-press handling.
		detail.setOnLongClickListener(new View.OnLongClickListener() {
			public boolean onLongClick(View v) {
				return true;
			}
		});
		detail.setLongClickable(false);
		detail.getSettings().setBuiltInZoomControls(true);
		detail.setWebViewClient(new WebViewClient() {
			public void onPageFinished(WebView view, String url) {
				progress.dismiss();
			}

		});

		Intent in = getIntent();
		// Falls back to 0 when the extra is missing.
		int id = in.getIntExtra("id", 0);
		BhaktiDetailsDB db = new BhaktiDetailsDB(this);

		// stored value is "<title>#S#<asset path>"
		String des = db.getbhakti(id);
		Typeface fontName1 = Typeface.createFromAsset(getAssets(),
				"Fonts/MANGAL.ttf");
		name = (TextView) findViewById(R.id.strotra_name);
		name.setTypeface(fontName1);
		name.setTextColor(Color.BLUE);
		name.setText(des.substring(0, des.lastIndexOf("#S#")));
		detail.loadUrl("file:///android_asset"
				+ des.substring(des.lastIndexOf("#S#") + 3));
	}

	@Override
	protected void onDestroy() {
		// Closes the dialog if the page had not finished loading when the activity ended.
		progress.dismiss();
		super.onDestroy();
	}
}
