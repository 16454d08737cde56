/*
 * Static helpers: one makes the app's folder on external storage, and the other reports whether
 * the device has a connected network.
 */
package com.renbevel.jaintirthankara.application;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import java.io.File;

public class Utils {

	/**
	 * Makes the JainTirthankara folder in external storage, where the audio files are saved.
	 */
	public static void checkTPIFolderExist() {
		File folder = new File(Environment.getExternalStorageDirectory() + "/JainTirthankara");
		if (!folder.exists()) {
			folder.mkdirs();
		}
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when no network is active, so the null check must come
		// before isConnected.
		return info != null && info.isConnected();
	}
}
