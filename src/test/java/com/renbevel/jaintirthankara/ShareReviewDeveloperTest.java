package com.renbevel.jaintirthankara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShareReviewDeveloperTest {

	static final String STORE = "https://play.google.com/store/apps/details?id=com.renbevel.jaintirthankara";

	/** Clicks the More options row, opens the screen it starts and returns what that screen sends. */
	static Intent sentFromRow(int pos, Class<? extends Activity> screen) {
		MoreOptions more = Robolectric.buildActivity(MoreOptions.class).setup().get();
		ListView list = more.findViewById(R.id.moreoptions_lv);
		shadowOf(list).populateItems();
		shadowOf(list).performItemClick(pos);
		Intent started = shadowOf(more).getNextStartedActivity();
		assertEquals(screen.getName(), started.getComponent().getClassName());
		Activity a = Robolectric.buildActivity(screen, started).setup().get();
		assertTrue(a.isFinishing());
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void shareReviewAndDeveloperRowsReachTheStore() {
		Intent chooser = sentFromRow(8, ShareApp.class);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE));
		Intent review = sentFromRow(9, ReviewApp.class);
		assertEquals(Intent.ACTION_VIEW, review.getAction());
		assertEquals(Uri.parse("market://details?id=com.renbevel.jaintirthankara"), review.getData());
		assertEquals(Uri.parse("market://search?q=pub:Renbevel"), sentFromRow(10, DeveloperProfile.class).getData());
	}

	@Test
	public void withoutStoreAppReviewOpensTheWebPage() {
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new android.content.pm.ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "browser.Main";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE)), browser);
		Activity review = Robolectric.buildActivity(ReviewApp.class).setup().get();
		assertEquals(Uri.parse(STORE), shadowOf(review).getNextStartedActivity().getData());
		assertTrue(review.isFinishing());
	}
}
