/*
 * Drives the Audio and Videos screens end to end under Robolectric, against a local content server
 * started per test from a data folder. Each test opens its screen by clicking a More options row,
 * then polls the main looper with await until the screen's AsyncTask results appear; shown and
 * button read the rendered rows. The tests cover listing, downloading to external storage,
 * playback progress, 404 and refused connections, refresh, kept results, dialogs closed on
 * teardown and the no-network toasts. The server field is shared so that stopServer can stop it
 * after each test.
 */
package com.renbevel.jaintirthankara;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.renbevel.jaintirthankara.panchang.PanchangActivity;

import contentservice.ContentServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The Audio and Videos screens against the content service stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ContentScreensTest {

	/**
	 * Gives a test an empty folder to serve as the server's data directory; it is removed
	 * afterwards.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	/**
	 * Stays null when a test runs with nothing listening or clears it itself, and stopServer then
	 * skips it.
	 */
	private ContentServer server;
	private File folder;

	@Before
	public void mountStorage() {
		// Makes the screens see external storage as mounted, so that downloads can be written to
		// the folder.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		folder = new File(Environment.getExternalStorageDirectory(), "JainTirthankara");
		folder.mkdirs(); // as the splash screen makes it
	}

	@After
	public void stopServer() {
		if (server != null) {
			server.stop();
		}
	}

	/** Clicks the More options row at position and builds the screen that it starts. */
	static <T extends Activity> T open(int position, Class<T> screen) {
		// setup runs create, start and resume, so the options list is populated before it is
		// clicked.
		MoreOptions more = Robolectric.buildActivity(MoreOptions.class).setup().get();
		ListView options = more.findViewById(R.id.moreoptions_lv);
		// performItemClick takes the child view, its position and an id; the position doubles as
		// the id here.
		options.performItemClick(options.getChildAt(position), position, position);
		// Robolectric only records the started intent. The assert checks its target, and the
		// screen is built from that same intent so its extras reach it.
		Intent next = shadowOf(more).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(screen, next).setup().get();
	}

	/** Runs the main looper until done holds; the AsyncTasks work on a background executor. */
	static void await(BooleanSupplier done) throws InterruptedException {
		// At most 500 rounds of 20 ms, about ten seconds, before the final assert fails the test.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			// Runs main-thread work queued from the background executor, such as onPostExecute.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertTrue(done.getAsBoolean());
	}

	/** Closes the screen while its loading dialog is up; the dialog goes with it. */
	static void closedWhileLoading(ActivityController<? extends Activity> screen) {
		// The loading dialog is taken to be the latest dialog that any screen has shown.
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		screen.pause().stop().destroy();
		// The screen's class name is the failure message, so a caller that checks several screens
		// learns which one kept its dialog.
		assertFalse(screen.get().getClass().getSimpleName(), loading.isShowing());
	}

	/** The texts that the list shows, buttons left out. */
	static String shown(View view) {
		// Lets pending layout and adapter work land before the views are read.
		shadowOf(Looper.getMainLooper()).idle();
		if (view.getVisibility() != View.VISIBLE || view instanceof Button) {
			return "";
		}
		if (view instanceof TextView) {
			// Each label ends in a pipe, so two rows read "A|B|" and an empty list reads "".
			return ((TextView) view).getText() + "|";
		}
		String texts = "";
		// Recurses depth-first in child order, so the texts come out in layout order.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			texts += shown(((ViewGroup) view).getChildAt(i));
		}
		return texts;
	}

	/**
	 * Finds the row whose R.id.name text equals name and returns that row's view with the given
	 * id; a row without that text view is skipped.
	 */
	static View button(ViewGroup list, String name, int id) {
		shadowOf(Looper.getMainLooper()).idle();
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView row = list.getChildAt(i).findViewById(R.id.name);
			if (row != null && row.getText().toString().equals(name)) {
				return list.getChildAt(i).findViewById(id);
			}
		}
		throw new AssertionError(name + " not shown");
	}

	static void download(ExpandableListView list, String name) {
		button(list, name, R.id.downloadBtn).performClick();
		// The download button opens a confirmation dialog, and clicking its button_call view
		// starts the download.
		ShadowDialog.getLatestDialog().findViewById(R.id.button_call).performClick();
	}

	@Test
	public void audioListsByCategoryDownloadsAndPlays() throws Exception {
		server = ContentStandIn.start(new File("stubs/data"));
		ExpandableAudioPravachanActivity audio = open(0, ExpandableAudioPravachanActivity.class);
		ExpandableListView list = audio.getExpandableListView();
		// Only the two group headers show at first, because groups start collapsed.
		await(() -> shown(list).equals("Pravachan|Bhajan|"));
		list.expandGroup(1);
		// Expanding group 1 adds its two children after the headers.
		assertEquals("Pravachan|Bhajan|Namokar Mantra|Prabhu Patit Pawan|", shown(list));

		download(list, "Namokar Mantra");
		// Waits until the row swaps its download button for a play button, which marks the saved
		// file.
		await(() -> button(list, "Namokar Mantra", R.id.playBtn).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, button(list, "Namokar Mantra", R.id.downloadBtn).getVisibility());
		File saved = new File(folder, "namokar.wav");
		// The saved file must match the server's copy byte for byte.
		assertArrayEquals(Files.readAllBytes(new File("stubs/data/audio/namokar.wav").toPath()),
				Files.readAllBytes(saved.toPath()));

		// Registers a 10000 ms duration for the saved path so the shadow player can prepare and
		// play it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(saved.getPath()), new ShadowMediaPlayer.MediaInfo(10000, 0));
		button(list, "Namokar Mantra", R.id.playBtn).performClick();
		assertEquals("Namokar Mantra", ((TextView) audio.findViewById(R.id.audioName)).getText().toString());
		SeekBar seek = audio.findViewById(R.id.seekbar);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		// After 3000 ms of the 10000 ms track the bar reads 30.
		assertEquals(30, seek.getProgress());
		audio.findViewById(R.id.play_button).performClick(); // pauses
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		// The value is unchanged after another 3 s, because a paused track no longer advances the
		// bar.
		assertEquals(30, seek.getProgress());
	}

	@Test
	public void audioServerAnsweringNothingThenRefreshCacheAndFailedDownload() throws Exception {
		server = ContentStandIn.start(tmp.getRoot()); // empty folder: every request answers 404
		ExpandableAudioPravachanActivity audio = open(0, ExpandableAudioPravachanActivity.class);
		ExpandableListView list = audio.getExpandableListView();
		// Waits on the dialog rather than on rows, since a failed fetch lists none.
		await(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals("", shown(list));

		// Only the list file is added, so the audio files it names still answer 404.
		Files.copy(new File("stubs/data/audios.json").toPath(), new File(tmp.getRoot(), "audios.json").toPath());
		// Calls the refresh handler directly with a fake menu item, as if it had been chosen from
		// the options menu.
		audio.onOptionsItemSelected(new RoboMenuItem(R.id.refresh));
		await(() -> shown(list).equals("Pravachan|Bhajan|"));
		list.expandGroup(0);
		download(list, "Pravachan 1 - Ratnatraya"); // the audio file answers 404
		await(() -> "Download Failed".equals(ShadowToast.getTextOfLatestToast()));
		await(() -> !ShadowDialog.getLatestDialog().isShowing());
		// No file is left behind, and the row still offers its download button.
		assertFalse(new File(folder, "pravachan1.wav").exists());
		assertEquals(View.VISIBLE, button(list, "Pravachan 1 - Ratnatraya", R.id.downloadBtn).getVisibility());

		Files.write(new File(tmp.getRoot(), "audios.json").toPath(), "{}".getBytes()); // no "result"
		audio.onOptionsItemSelected(new RoboMenuItem(R.id.refresh));
		await(() -> !ShadowDialog.getLatestDialog().isShowing());
		// With the server gone, a fresh screen must list both categories from the earlier load;
		// the reply without a result cleared nothing.
		server.stop();
		server = null;
		ExpandableAudioPravachanActivity again = open(0, ExpandableAudioPravachanActivity.class);
		assertEquals("Pravachan|Bhajan|", shown(again.getExpandableListView())); // read from the table
	}

	@Test
	public void videosListThumbnailsAndOpenThePlayer() throws Exception {
		server = ContentStandIn.start(new File("stubs/data"));
		// Row 6 of More options opens the video list.
		VideoListActivity videos = open(6, VideoListActivity.class);
		ListView list = videos.findViewById(R.id.list_view);
		// Counts child views, which exist only once the adapter's rows are laid out.
		await(() -> list.getChildCount() == 4);
		assertEquals("Panch Parmeshthi Ji Aarti|Adinath Ji Aarti|Mahaveer Swami Ji Aarti|Bahubali Ji Aarti|", shown(list));
		// Each row's image view carries as its tag the thumbnail address of its video id.
		assertEquals("http://img.youtube.com/vi/-b2sXpKi5oQ/1.jpg", list.getChildAt(0).findViewById(R.id.image).getTag());
		assertEquals("http://img.youtube.com/vi/KSGusdCIdZY/1.jpg", list.getChildAt(3).findViewById(R.id.image).getTag());

		list.performItemClick(list.getChildAt(0), 0, 0);
		// The click passes only the video id to the player.
		assertEquals("-b2sXpKi5oQ", shadowOf(videos).getNextStartedActivity().getStringExtra("video_id"));
		list.performItemClick(list.getChildAt(3), 3, 3); // its link goes on with &list=...
		Intent play = shadowOf(videos).getNextStartedActivity();
		YoutubePlyerActivity player = Robolectric.buildActivity(YoutubePlyerActivity.class, play).setup().get();
		// The player places the id in the embed URL with autoplay=1; player.player is its WebView
		// field, read directly.
		assertEquals("https://www.youtube.com/embed/KSGusdCIdZY?autoplay=1", shadowOf(player.player).getLastLoadedUrl());
	}

	@Test
	public void videosWithServerDownStayUsableAndRefreshFetches() throws Exception {
		VideoListActivity videos = open(6, VideoListActivity.class); // nothing listens: connection refused
		ListView list = videos.findViewById(R.id.list_view);
		await(() -> !ShadowDialog.getLatestDialog().isShowing());
		// The adapter is present but empty after the refused connection.
		assertEquals(0, list.getAdapter().getCount());
		// Starting the server only now shows that refresh makes a new request rather than reusing
		// the failed result.
		server = ContentStandIn.start(new File("stubs/data"));
		videos.onOptionsItemSelected(new RoboMenuItem(R.id.refresh));
		await(() -> list.getAdapter().getCount() == 4);
	}

	@Test
	public void leavingWhileAudioVideosOrPanchangLoadClosesTheDialog() {
		ShadowPausedAsyncTask.overrideExecutor(new PausedExecutorService()); // the loads wait
		closedWhileLoading(Robolectric.buildActivity(VideoListActivity.class).setup());
		closedWhileLoading(Robolectric.buildActivity(ExpandableAudioPravachanActivity.class).setup());
		// All three screens are closed while their load waits on the paused executor.
		closedWhileLoading(Robolectric.buildActivity(PanchangActivity.class).setup());
	}

	@Test
	public void noNetworkToasts() {
		// A null active network makes Utils.isNetworkAvailable return false.
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		open(0, ExpandableAudioPravachanActivity.class);
		assertEquals("No Network Connection!!!", ShadowToast.getTextOfLatestToast());
		VideoListActivity videos = open(6, VideoListActivity.class);
		// Two toasts in all, one for each screen opened without a network.
		assertEquals(2, ShadowToast.shownToastCount());
		videos.onOptionsItemSelected(new RoboMenuItem(R.id.refresh));
		// Refresh uses a different message from the one shown when a screen opens.
		assertEquals("Network is not available. Please try again later", ShadowToast.getTextOfLatestToast());
	}
}
