package com.renbevel.jaintirthankara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbevel.jaintirthankara.panchang.PanchangActivity;
import com.renbevel.jaintirthankara.panchang.PanchangDescription;

import contentservice.ContentServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class PanchangTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private File data;
	private ContentServer server;
	private final Calendar month = Calendar.getInstance();

	@Before
	public void start() throws Exception {
		month.set(Calendar.DAY_OF_MONTH, 1);
		data = tmp.newFolder();
		server = ContentStandIn.start(data);
	}

	@After
	public void stop() {
		server.stop();
	}

	/** Serves one month: day 1 an Ashtami parv day, day 2 Pratipada turning Dwitiya, day 3 no data. */
	private void serve(Calendar c) throws Exception {
		JSONArray days = new JSONArray();
		String[][] rows = { { "1", "Ashtami", "अष्टमी", "Ashtami", "अष्टमी", "121" },
				{ "2", "Pratipada", "प्रतिपदा", "Dwitiya", "द्वितीया", "0" } };
		for (String[] r : rows) {
			JSONObject d = new JSONObject();
			for (String k : "paksh mahina vikram_samvat veer_samvat d2 d3 d4 d5 d6 d7 d8 n1 n2 n3 n4 n5 n6 n7 n8".split(" ")) {
				d.put(k, "");
			}
			days.put(d.put("day_d", r[0]).put("month_d", "" + (c.get(Calendar.MONTH) + 1)).put("year_d", "" + c.get(Calendar.YEAR))
					.put("tithi_s", r[1]).put("tithi_sh", r[2]).put("tithi_e", r[3]).put("tithi_eh", r[4]).put("special", r[5])
					.put("Detail", "पर्व तिथि").put("paksh_h", "शुक्ल").put("mahina_h", "पौष").put("suryoday", "07:05")
					.put("suryast", "17:24").put("d1", "07:05-08:22").put("sangyak", "जया"));
		}
		JSONObject m = new JSONObject().put("month_m", String.format("%1$tm%1$tY", c)).put("start_m", "पौष")
				.put("end_m", "माघ").put("vikram_samvat_m", "2083").put("veer_samvat_m", "2553").put("Days", days);
		Files.write(new File(data, "panchang.json").toPath(),
				new JSONObject().put("panchang", new JSONArray().put(m)).toString().getBytes(StandardCharsets.UTF_8));
	}

	/** More options › "Jain Tithi Darpan", waiting for the month's download. */
	private PanchangActivity open() throws Exception {
		serve(month);
		PanchangActivity p = ContentScreensTest.open(7, PanchangActivity.class);
		GridView grid = p.findViewById(R.id.calendar);
		ContentScreensTest.await(() -> grid.getAdapter() != null);
		return p;
	}

	/** The grid cell of a day of the shown month. */
	private static View cell(Activity p, int day) {
		GridView grid = p.findViewById(R.id.calendar);
		for (int i = 0;; i++) {
			if (((String) grid.getAdapter().getItem(i)).matches(String.format("%02d-(BLUE|WHITE).*", day))) {
				return grid.getAdapter().getView(i, null, grid);
			}
		}
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static PanchangDescription tap(PanchangActivity p, int day) {
		cell(p, day).findViewById(R.id.calendar_day_gridcell).performClick();
		return Robolectric.buildActivity(PanchangDescription.class, shadowOf(p).getNextStartedActivity()).setup().get();
	}

	@Test
	public void moreOptionsOpensMonthAndDayDescription() throws Exception {
		PanchangActivity p = open();
		View day1 = cell(p, 1);
		assertEquals("अष्टमी", ((TextView) day1.findViewById(R.id.tithi)).getText().toString());
		assertEquals("01", ((TextView) day1.findViewById(R.id.num_events_per_day)).getText().toString());
		assertNotNull(((ImageView) day1.findViewById(R.id.moon)).getDrawable());
		assertEquals("पौष", text(p, R.id.hindi_pre));
		assertEquals("माघ", text(p, R.id.hindi_next));
		assertEquals("Vikram : 2083", text(p, R.id.year_vikram));
		assertEquals("Veer : 2553", text(p, R.id.year_veer));

		PanchangDescription d = tap(p, 1);
		assertEquals("अष्टमी", text(d, R.id.tithiData));
		assertEquals("पौष", text(d, R.id.MahinaData));
		assertEquals("07:05", text(d, R.id.suryoday));
		assertEquals("07:05-08:22", text(d, R.id.d11));
		assertEquals("पर्व तिथि", text(d, R.id.desc));
		// Day 1's first day chaughadiya by weekday, Sunday..Saturday; उद्वेग, रोग and काल are bad (red).
		int w = month.get(Calendar.DAY_OF_WEEK) - 1;
		assertEquals(new String[] { "उद्वेग", "अमृत", "रोग", "लाभ", "शुभ", "चल", "काल" }[w], text(d, R.id.d1));
		assertEquals(d.getColor(w == 0 || w == 2 || w == 6 ? R.color.red : R.color.green),
				((TextView) d.findViewById(R.id.d1)).getCurrentTextColor());
	}

	@Test
	public void changingTithiShowsBothAndDayWithoutDataOpensNothing() throws Exception {
		PanchangActivity p = open();
		PanchangDescription d = tap(p, 2);
		assertEquals("प्रतिपदा-द्वितीया", text(d, R.id.tithiData));
		assertEquals(View.GONE, d.findViewById(R.id.special).getVisibility());

		cell(p, 3).findViewById(R.id.calendar_day_gridcell).performClick();
		assertNull(shadowOf(p).getNextStartedActivity());
	}

	/** With no network and the month not stored, the screen opens on it; from the 31st each month back is named right. */
	@Test
	public void offlineOpensTheMonthAndHeadersFromThe31stNameTheShownMonth() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		PanchangActivity p = ContentScreensTest.open(7, PanchangActivity.class);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(String.format("%1$tB %1$tY", month), text(p, R.id.currentMonth));
		Field today = PanchangActivity.class.getDeclaredField("_calendar");
		today.setAccessible(true);
		((Calendar) today.get(p)).set(2026, Calendar.JANUARY, 31);
		Calendar shown = (Calendar) month.clone();
		for (int i = 0; i < 3; i++) { // of three months in a row, one is shorter than 31 days
			p.findViewById(R.id.prevMonth).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			shown.add(Calendar.MONTH, -1);
			assertEquals(String.format("%1$tB %1$tY", shown), text(p, R.id.currentMonth));
		}
	}

	@Test
	public void nextMonthWithoutDataFetchesAgain() throws Exception {
		PanchangActivity p = open();
		Calendar next = (Calendar) month.clone();
		next.add(Calendar.MONTH, 1);
		serve(next);
		p.findViewById(R.id.nextMonth).performClick();
		ContentScreensTest.await(() -> text(p, R.id.currentMonth).equals(String.format("%1$tB %1$tY", next))
				&& "प्रतिपदा".equals(((TextView) cell(p, 2).findViewById(R.id.tithi)).getText().toString()));
	}
}
