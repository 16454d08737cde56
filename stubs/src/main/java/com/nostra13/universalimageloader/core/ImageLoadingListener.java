// Stand-in for the image loader library's listener, in the form NewsRowAdapter calls it (the
// versions served by Maven Central have another API).
package com.nostra13.universalimageloader.core;

public interface ImageLoadingListener {

	void onLoadingStarted();

	void onLoadingFailed();

	void onLoadingComplete();
}
