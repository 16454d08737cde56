/*
 * Runs under native graphics so that drawing the Home screen produces real pixels. It launches the
 * splash through StartAndHomeTest.launch and advances the main looper past the splash. It then
 * scans the splash's started intents for the one naming HomeActivity and builds Home from it.
 * After another second of looper time it prints each visible label, lays the decor view out at
 * 1080x1920 and writes a PNG.
 */
package com.renbevel.jaintirthankara;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app for a person (not one of the tests): the manifest's launcher activity with external
 * storage mounted, on a phone-sized display (1080x1920), lets the splash pass, prints what the Home
 * screen shows and saves a screenshot under target/. Run with: mvn -q test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class LaunchApp {

	@Test
	public void start() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Activity splash = StartAndHomeTest.launch();
		System.out.println("Started " + splash.getClass().getName());
		// Advances the main looper 1800 ms so that delayed work posted by the splash runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1800));
		Intent next;
		// The empty loop body only discards intents until one names HomeActivity or none is left.
		while ((next = shadowOf(splash).getNextStartedActivity()) != null
				&& !HomeActivity.class.getName().equals(next.getComponent().getClassName())) {
		}
		Activity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		System.out.println("On screen: " + home.getClass().getSimpleName());
		print(home.getWindow().getDecorView(), "  ");
		View root = home.getWindow().getDecorView();
		// Measuring and laying out at exactly the bitmap's size makes draw fill the whole
		// 1080x1920 bitmap.
		root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 1080, 1920);
		Bitmap shot = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		File file = new File("target/screenshots/home.png");
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// Quality 100 does not matter for PNG, which is lossless.
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: " + file.getAbsolutePath());
	}

	private static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Text views print their text and other views their content description, so described
		// image views show too.
		CharSequence label = view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription();
		if (label != null && label.length() > 0) {
			System.out.println(indent + view.getClass().getSimpleName() + ": " + label);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				// Children print at the same indent, so the output is a flat list in tree order.
				print(((ViewGroup) view).getChildAt(i), indent);
			}
		}
	}
}
