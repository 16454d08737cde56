/*
 * Checks the seven devotional-text kinds. Each list screen fills a table from its asset on first
 * open through an AsyncTask. It lists English and Hindi names with a search box that filters the
 * rows, and opens a reader whose WebView loads the row's asset page. Helpers build whatever
 * activity the last started intent names, wait for the first load through
 * ContentScreensTest.await, and read row texts. The tests also cover leaving a screen before its
 * load ends, and a second open that lists the table as it stands.
 */
package com.renbevel.jaintirthankara;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renbevel.jaintirthankara.db.BhajanDetailsDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class DevotionalTextsTest {

	/** Builds the screen that an intent the app started names. */
	@SuppressWarnings("unchecked")
	static Activity build(Intent next) throws Exception {
		// The class comes from the intent's component name, so one helper builds any list or
		// reader screen along with the intent's extras.
		return Robolectric.buildActivity((Class<Activity>) Class.forName(next.getComponent().getClassName()), next)
				.setup().get();
	}

	/** The list once its first-open load (an AsyncTask started in onCreate) has filled it, rows laid out. */
	static ListView loaded(Activity list) throws Exception {
		ListView lv = list.findViewById(R.id.list_view);
		ContentScreensTest.await(() -> lv.getCount() > 0);
		// populateItems lays out the rows so that getChildAt returns views; without it the list
		// has items but no children.
		shadowOf(lv).populateItems();
		return lv;
	}

	static Activity clickRow(Activity list, ListView lv, int pos) throws Exception {
		// Clicks through the shadow, which takes the row's view and id from the adapter.
		shadowOf(lv).performItemClick(pos);
		return build(shadowOf(list).getNextStartedActivity());
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	static String url(Activity read) {
		// strotra_details is the reader's WebView; its last loaded URL is the page shown.
		return shadowOf((WebView) read.findViewById(R.id.strotra_details)).getLastLoadedUrl();
	}

	@Test
	public void aartiFromMoreOptionsListsSearchesAndOpensItsPage() throws Exception {
		MoreOptions more = Robolectric.buildActivity(MoreOptions.class).setup().get();
		ListView menu = more.findViewById(R.id.moreoptions_lv);
		shadowOf(menu).populateItems();
		Activity aarti = clickRow(more, menu, 1);
		ListView lv = loaded(aarti);
		// The aarti asset yields three rows.
		assertEquals(3, lv.getCount());
		// The list cuts a long English name short with "...".
		assertEquals("Shri Panch Parmeshthi Bha...", text(lv.getChildAt(0), R.id.name));
		assertEquals("Mahavir Swami Aarti", text(lv.getChildAt(1), R.id.name));
		assertEquals("महावीर स्वामी की आरती", text(lv.getChildAt(1), R.id.name_h));

		((EditText) aarti.findViewById(R.id.inputSearch)).setText("Paras");
		// The search filters as the text changes, and populateItems lays out the filtered rows
		// again.
		shadowOf(lv).populateItems();
		assertEquals(1, lv.getCount());
		Activity read = clickRow(aarti, lv, 0);
		assertEquals("ॐ जय पारस देवा (पार्श्वनाथ आरती)", text(read.getWindow().getDecorView(), R.id.strotra_name));
		// The filtered row keeps its own page, aarti/3.htm, even though it is now at position 0.
		assertEquals("file:///android_asset/aarti/3.htm", url(read));
	}

	@Test
	public void everyKindLoadsItsWholeAssetAndItsRowsOpenItsOwnPages() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		MoreOptions more = Robolectric.buildActivity(MoreOptions.class).setup().get();
		ListView menu = more.findViewById(R.id.moreoptions_lv);
		shadowOf(menu).populateItems();
		String[] kinds = { "stuti", "chalisa", "aarti", "bhajan", "stotra", "bhakti", "puja" };
		// kinds and rows run in parallel. Stuti and chalisa open from Home buttons, and the rest
		// from More options rows 1 to 5 (k - 1). rows holds each asset's row count.
		int[] rows = { 3, 3, 3, 3, 4, 4, 4 };
		for (int k = 0; k < kinds.length; k++) {
			if (k < 2) {
				home.findViewById(k == 0 ? R.id.pravachan_bt : R.id.news_bt).performClick();
			} else {
				shadowOf(menu).performItemClick(k - 1);
			}
			Activity list = build(shadowOf(k < 2 ? home : more).getNextStartedActivity());
			ListView lv = loaded(list);
			assertEquals(kinds[k], rows[k], lv.getCount());
			// The last row's Hindi name must become the reader's title.
			String title = text(lv.getChildAt(rows[k] - 1), R.id.name_h);
			Activity read = clickRow(list, lv, rows[k] - 1);
			assertEquals(title, text(read.getWindow().getDecorView(), R.id.strotra_name));
			// The last row's page carries the row count as its number; for example, stotra's
			// fourth row loads stotra/4.htm.
			assertEquals("file:///android_asset/" + kinds[k] + "/" + rows[k] + ".htm", url(read));
			read.getAssets().open(url(read).substring(22)).close();
		}
	}

	@Test
	@SuppressWarnings("unchecked")
	public void leavingBeforeTheFirstLoadOrThePageEndsClosesTheDialog() throws Exception {
		PausedExecutorService imports = new PausedExecutorService();
		// Every AsyncTask now waits in imports until runAll, so each screen is still loading when
		// it is closed.
		ShadowPausedAsyncTask.overrideExecutor(imports);
		Class<?>[] lists = { NewStutiActivity.class, NewChalisaActivity.class, NewAartiActivity.class,
				NewBhajanActivity.class, NewStotraActivity.class, NewBhaktiActivity.class, NewPujaActivity.class };
		Class<?>[] reads = { NewStutiReadActivity.class, NewChalisaReadActivity.class, NewArtiReadActivity.class,
				NewBhajanReadActivity.class, NewStotraReadActivity.class, NewBhaktiReadActivity.class, NewPujaReadActivity.class };
		for (int k = 0; k < lists.length; k++) {
			ContentScreensTest.closedWhileLoading(Robolectric.buildActivity((Class<Activity>) lists[k]).setup());
			imports.runAll(); // the import still fills the table
			// Delivers the import's results to the main thread before the reader is opened.
			shadowOf(Looper.getMainLooper()).idle();
			ContentScreensTest.closedWhileLoading(
					Robolectric.buildActivity((Class<Activity>) reads[k], new Intent().putExtra("id", 1)).setup());
		}
		// This reader takes a position extra instead of an id.
		ContentScreensTest.closedWhileLoading(Robolectric.buildActivity(TirthankarJeevanParichayReadActivity.class,
				new Intent().putExtra("position", 1)).setup());
		ContentScreensTest.closedWhileLoading(Robolectric.buildActivity(AboutApplication.class).setup());
	}

	@Test
	public void secondOpenListsTheTableAsItIsAndAnUnmatchedSearchListsNothing() throws Exception {
		NewBhajanActivity first = Robolectric.buildActivity(NewBhajanActivity.class).setup().get();
		assertEquals(3, loaded(first).getCount());
		// Adds a fourth row straight into the table after the first open's import has run.
		new BhajanDetailsDB(first).addCalendarData("Added", "जोड़ा", "c", "/bhajan/1.htm", "d");

		NewBhajanActivity again = Robolectric.buildActivity(NewBhajanActivity.class).setup().get();
		ListView lv = again.findViewById(R.id.list_view);
		assertEquals(4, lv.getCount()); // the table as it stands, not the asset's three again
		((EditText) again.findViewById(R.id.inputSearch)).setText("Bhaktamar");
		// Read without populateItems: the adapter count changes as soon as the text is set.
		assertEquals(0, lv.getCount());
	}
}
