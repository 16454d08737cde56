package com.renbevel.jaintirthankara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** Namokar Mantra, the four Tirthankara lists with their details, and About. */
@RunWith(RobolectricTestRunner.class)
public class TirthankaraScreensTest {

	static <T extends Activity> T open(Activity from, Class<T> cls) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(cls, next).setup().get();
	}

	static Activity home(int button, Class<? extends Activity> cls) {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(button).performClick();
		return open(home, cls);
	}

	static Activity list(int button, Class<? extends Activity> cls) {
		Activity dash = home(R.id.vigyapti_bt, TirthankaraDashboardActivity.class);
		dash.findViewById(button).performClick();
		return open(dash, cls);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static ListView rows(Activity list, int count) {
		ListView lv = list.findViewById(R.id.list_view);
		assertEquals(count, lv.getCount());
		return lv;
	}

	/** The Hindi name that row pos shows, after clicking it. */
	static String click(ListView lv, int pos) {
		View row = lv.getAdapter().getView(pos, null, lv);
		lv.performItemClick(row, pos, lv.getItemIdAtPosition(pos));
		return ((TextView) row.findViewById(R.id.name_h)).getText().toString().trim();
	}

	static void adAfterOneSecond(Activity a) {
		AdView ad = a.findViewById(R.id.adView);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
		assertNull(ad.getLastRequest());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertNotNull(ad.getLastRequest());
	}

	static int image(Activity a, int id) {
		return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	static String page(String url) throws Exception {
		try (InputStream in = RuntimeEnvironment.getApplication().getAssets()
				.open(url.replace("file:///android_asset/", ""))) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	@Test
	public void namokarMantraShowsTheFiveLinesAndAd() {
		Activity mantra = home(R.id.om_bt, NamokarMantra.class);
		assertEquals("णमो अरिहंताणं\nणमो सिद्धाणं\nणमो आयरियाणं\nणमो उवज्झायाणं\nणमो लोए सव्व साहूणं",
				text(mantra, R.id.mantra_text));
		adAfterOneSecond(mantra);
	}

	@Test
	public void vartmanRowsOpenTheirDetailAndLifeStory() throws Exception {
		ListView lv = rows(list(R.id.btn_tirthankara_vartman, VartamanTirthankarChoubisiActivity.class), 24);
		for (int pos = 0; pos < 24; pos++) {
			String name = click(lv, pos);
			Activity detail = open((Activity) lv.getContext(), TirthankaraDetailActivity.class);
			assertEquals(name, text(detail, R.id.tirthankar_name));
			View more = detail.findViewById(R.id.sanshipt_parichay);
			assertEquals(View.VISIBLE, more.getVisibility());
			more.performClick();
			Activity read = open(detail, TirthankarJeevanParichayReadActivity.class);
			assertEquals(name, text(read, R.id.strotra_name));
			String url = shadowOf((WebView) read.findViewById(R.id.strotra_details)).getLastLoadedUrl();
			assertEquals("file:///android_asset/jeevan_parichay/" + (pos + 1) + "_jvn.htm", url);
			assertTrue(url, page(url).contains("<h2>" + name + "</h2>"));
			if (pos == 23) {
				assertEquals("श्री महावीर स्वामी जी", name);
				assertEquals("चिन्ह: सिंह", text(detail, R.id.tirthankar_chinha_text));
				assertEquals(R.drawable.t24, image(detail, R.id.tirthankar_chinha_image));
				assertTrue(text(detail, R.id.tirthankar_details).contains("पावापुरी"));
			}
		}
	}

	@Test
	public void bhutkalListsTwentyFourAndRowsOpenNothing() {
		Activity list = list(R.id.btn_tirthankara_bhutkal, BhutkalTirthankarChoubisiActivity.class);
		assertEquals("श्री अंगिर जी", click(rows(list, 24), 8));
		assertNull(shadowOf(list).getNextStartedActivity());
	}

	@Test
	public void bhavishyaRowsOpenTheirDetail() {
		ListView lv = rows(list(R.id.btn_tirthankara_bhavishya, BhavishyaTirthankarChoubisiActivity.class), 24);
		for (int pos = 0; pos < 24; pos++) {
			String name = click(lv, pos);
			Activity detail = open((Activity) lv.getContext(), BhavishyaTirthankaraDetailActivity.class);
			assertEquals(name, text(detail, R.id.tirthankar_name));
			assertTrue(text(detail, R.id.tirthankar_details).contains(pos == 0 ? "श्रेणिक" : "तीर्थंकर"));
			if (pos == 0) {
				assertEquals("श्री महापद्म जी", name);
			}
		}
	}

	@Test
	public void vidhyamanRowsOpenTheirDetail() {
		ListView lv = rows(list(R.id.btn_tirthankara_vidhyaman, VirahmanBisTirthankarActivity.class), 20);
		for (int pos = 0; pos < 20; pos++) {
			String name = click(lv, pos);
			Activity detail = open((Activity) lv.getContext(), VidhyamaanTirthankaraDetailActivity.class);
			assertEquals(name, text(detail, R.id.tirthankar_name));
			assertTrue(text(detail, R.id.tirthankar_chinha_text).startsWith("चिन्ह: "));
			assertTrue(text(detail, R.id.tirthankar_details).contains("महाविदेह"));
			if (pos == 0) {
				assertEquals("श्री सीमंधर स्वामी", name);
				assertEquals("चिन्ह: बैल", text(detail, R.id.tirthankar_chinha_text));
				assertEquals(R.drawable.t1, image(detail, R.id.tirthankar_chinha_image));
			}
		}
	}

	@Test
	public void aboutLoadsTheBundledVersionPage() throws Exception {
		Activity more = home(R.id.more_bt, MoreOptions.class);
		ListView lv = more.findViewById(R.id.moreoptions_lv);
		int last = lv.getCount() - 1;
		lv.performItemClick(lv.getAdapter().getView(last, null, lv), last, lv.getItemIdAtPosition(last));
		Activity about = open(more, AboutApplication.class);
		String url = shadowOf((WebView) about.findViewById(R.id.about_app_web)).getLastLoadedUrl();
		assertEquals("file:///android_asset/version_information.htm", url);
		assertTrue(page(url).contains("Version 4.4.2.1"));
		adAfterOneSecond(about);
	}

	@Test
	public void screensOpenedWithoutPositionKeepLayoutDefaultsAndLoadAd() {
		Class<?>[] details = { TirthankaraDetailActivity.class, BhavishyaTirthankaraDetailActivity.class,
				VidhyamaanTirthankaraDetailActivity.class };
		for (Class<?> c : details) {
			Activity d = Robolectric.buildActivity(c.asSubclass(Activity.class)).setup().get();
			assertEquals("", text(d, R.id.tirthankar_name));
			assertEquals(R.drawable.tirthankara_s, image(d, R.id.tirthankar_chinha_image));
			adAfterOneSecond(d);
		}
		Activity read = Robolectric.buildActivity(TirthankarJeevanParichayReadActivity.class).setup().get();
		assertEquals("", text(read, R.id.strotra_name));
		assertNull(shadowOf((WebView) read.findViewById(R.id.strotra_details)).getLastLoadedUrl());
		adAfterOneSecond(read);
	}
}
