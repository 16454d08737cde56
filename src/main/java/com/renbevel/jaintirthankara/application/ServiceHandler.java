package com.renbevel.jaintirthankara.application;

import android.util.Log;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Calls the content web service and gives the response body as a String.
 */
public class ServiceHandler {

	/**
	 * Makes a GET request (method 1) and returns the body, or null when the call fails, the
	 * server's error statuses included.
	 */
	public String makeServiceCall(String url, int method) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			// Always a GET, whatever method is passed.
			conn.setRequestMethod("GET");
			// getInputStream throws for error statuses such as 404 or 500, and the catch turns
			// that into null.
			InputStream in = conn.getInputStream();
			byte[] body = AppConstants.readAll(in);
			in.close();
			return new String(body, "UTF-8");
		} catch (Exception e) {
			Log.e("ServiceHandler", "Error calling " + url + ": " + e);
			return null;
		} finally {
			// Runs on success and failure alike.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
