// Stand-in for the image loader library's configuration: it keeps the folder of the disc cache.
package com.nostra13.universalimageloader.core;

import android.content.Context;

import java.io.File;

public class ImageLoaderConfiguration {

	final File discCacheDir;

	private ImageLoaderConfiguration(File discCacheDir) {
		this.discCacheDir = discCacheDir;
	}

	/**
	 * Keeps only the cache folder, unlike the library, whose default configuration also sets
	 * thread pools and caches.
	 */
	public static ImageLoaderConfiguration createDefault(Context context) {
		return new ImageLoaderConfiguration(new File(context.getCacheDir(), "images"));
	}
}
