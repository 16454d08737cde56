// Stand-in for the ad service's banner view: the ad service is not rebuilt here. It is a plain
// View that layouts can hold; loadAd only records the request and shows a placeholder "Ad" strip.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	private AdRequest lastRequest;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public AdView(Context context) {
		super(context);
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
		lastRequest = request;
		invalidate();
	}

	/** The request of the last loadAd call, or null before any (stand-in only). */
	public AdRequest getLastRequest() {
		return lastRequest;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (lastRequest == null) {
			return;
		}
		canvas.drawColor(Color.LTGRAY);
		paint.setColor(Color.DKGRAY);
		paint.setTextSize(getHeight() / 2f);
		canvas.drawText("Ad", getWidth() / 2f - paint.measureText("Ad") / 2, getHeight() * 0.7f, paint);
	}
}
