package com.renbevel.jaintirthankara;

import contentservice.ContentServer;

import java.io.File;
import java.io.IOException;
import java.net.URI;

/**
 * Starts the content service stand-in on the port that the test JVM's webURL property names
 * (the build reserves a free one), so that AppConstants' URLs reach it.
 */
public final class ContentStandIn {

	private ContentStandIn() {
	}

	public static ContentServer start(File dataDir) throws IOException {
		// webURL must be set on the test JVM; without it URI.create gets null and throws a
		// NullPointerException.
		return ContentServer.start(URI.create(System.getProperty("webURL")).getPort(), dataDir);
	}
}
