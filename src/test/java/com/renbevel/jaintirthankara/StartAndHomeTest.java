package com.renbevel.jaintirthankara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.renbevel.jaintirthankara.application.SplashActivity;
import com.renbevel.jaintirthankara.db.AartiDetailsDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartAndHomeTest {

	/** The launcher activity that the manifest names, started as the launcher starts it. */
	static SplashActivity launch() {
		android.content.Context app = RuntimeEnvironment.getApplication();
		Intent main = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(SplashActivity.class.getName(), main.getComponent().getClassName());
		return Robolectric.buildActivity(SplashActivity.class, main).setup().get();
	}

	@Test
	public void firstRunDropsContentAsksStorageAndOpensHome() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		AartiDetailsDB aarti = new AartiDetailsDB(RuntimeEnvironment.getApplication());
		aarti.addCalendarData("1", "Old", "पुराना", "c", "/aarti/1.htm", "d");

		SplashActivity splash = launch();
		assertFalse(new AartiDetailsDB(splash).dataInTableExist());
		assertFalse(PreferenceManager.getDefaultSharedPreferences(splash).getBoolean("FIRSTRUN", true));
		assertEquals(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
				shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);
		shadowOf(splash).getNextStartedActivity(); // the platform's permission screen

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1700));
		assertEquals(null, shadowOf(splash).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
		assertTrue(new File(Environment.getExternalStorageDirectory(), "JainTirthankara").isDirectory());
	}

	@Test
	public void splashLeftBeforeItsDelayOpensNothing() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
		shadowOf(splash.get()).getNextStartedActivity(); // the platform's permission screen
		splash.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1800));
		assertEquals(null, shadowOf(splash.get()).getNextStartedActivity());
	}

	@Test
	public void storageNotMountedAlertsAndOkCloses() {
		SplashActivity splash = launch();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1800));
		AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("No SD card detected", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
		assertFalse(splash.isFinishing());
		alert.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(splash.isFinishing());
	}

	@Test
	public void homeButtonsOpenTheirScreens() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(((AnimationDrawable) home.findViewById(R.id.background_home).getBackground()).isRunning());
		int[] buttons = { R.id.om_bt, R.id.vigyapti_bt, R.id.pravachan_bt, R.id.news_bt, R.id.more_bt };
		Class<?>[] screens = { NamokarMantra.class, TirthankaraDashboardActivity.class, NewStutiActivity.class,
				NewChalisaActivity.class, MoreOptions.class };
		for (int i = 0; i < buttons.length; i++) {
			home.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
