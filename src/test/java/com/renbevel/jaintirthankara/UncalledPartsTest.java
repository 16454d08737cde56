package com.renbevel.jaintirthankara;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renbevel.jaintirthankara.thumbnails.Item;
import com.renbevel.jaintirthankara.thumbnails.NamesParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UncalledPartsTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void namesParserGivesBuiltInListAndReadsFeedUpToABrokenItem() throws Exception {
		List<Item> built = new NamesParser().getData(null);
		assertEquals(28, built.size());
		assertEquals("Adinath Ji Aarti", built.get(1).getTitle());
		assertEquals("http://www.youtube.com/watch?v=bbOCLjsRvPc", built.get(1).getLink());
		assertEquals("http://www.youtube.com/watch?v=jM3Nn77tB5w", built.get(27).getLink());

		File feed = tmp.newFile("feed.xml");
		Files.write(feed.toPath(), ("<rss><item><id>7</id><title>Aarti</title><link>http://v/7</link></item>"
				+ "<item><id>8</id><link>http://v/8</link></item><item><id>9</id><title>Puja</title>"
				+ "<link>http://v/9</link></item></rss>").getBytes("UTF-8"));
		List<Item> read = new NamesParser().getData1(feed.toURI().toString());
		assertEquals(1, read.size());
		assertEquals("Aarti http://v/7", read.get(0).getTitle() + " " + read.get(0).getLink());
	}

	@Test
	public void fontAwesomeRowsShowGlyphNameAndId() {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		ArrayList<String> names = new ArrayList<>(Arrays.asList("ऋषभनाथ", "अजितनाथ"));
		ArrayList<String> ids = new ArrayList<>(Arrays.asList("1", "2"));
		ListView parent = new ListView(a);
		View one = new FontAwesomeArrayAdapter(a, names, ids, "f015").getView(1, null, parent);
		assertEquals("\uf015   अजितनाथ 2", text(one));
		View each = new FontAwesomeArrayAdapter(a, names, ids, new ArrayList<>(Arrays.asList("f015", "f004")))
				.getView(1, null, parent);
		assertEquals("\uf004   अजितनाथ 2", text(each));
	}

	static String text(View row) {
		return ((TextView) row.findViewById(R.id.list_icon)).getText() + " "
				+ ((TextView) row.findViewById(R.id.product_name)).getText() + " "
				+ ((TextView) row.findViewById(R.id.product_id)).getText();
	}
}
