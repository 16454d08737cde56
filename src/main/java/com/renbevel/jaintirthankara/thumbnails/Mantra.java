package com.renbevel.jaintirthankara.thumbnails;

/**
 * One audio pravachan: its name, its path on the download server and its alternative path.
 */
public class Mantra {

	private String name;
	private String path;
	private String altpath;

	/**
	 * The three values are fixed at construction; there are no setters.
	 */
	public Mantra(String name, String path, String altpath) {
		this.name = name;
		this.path = path;
		this.altpath = altpath;
	}

	public String getName() {
		return name;
	}

	public String getPath() {
		return path;
	}

	public String getAltpath() {
		return altpath;
	}
}
