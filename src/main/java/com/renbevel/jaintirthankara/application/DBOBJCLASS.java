package com.renbevel.jaintirthankara.application;

/**
 * One row of a devotional text table (aarti, bhajan, chalisa, ...), as the *DetailsDB helpers read
 * it: id, name, Hindi name, category, page path and details.
 */
public class DBOBJCLASS {

	private int id;
	private String name;
	private String name_h;
	private String category;
	private String path;
	private String details;

	/**
	 * category, path and details are kept but have no getters here; only id and both names can be
	 * read back.
	 */
	public DBOBJCLASS(int id, String name, String name_h, String category, String path, String details) {
		this.id = id;
		this.name = name;
		this.name_h = name_h;
		this.category = category;
		this.path = path;
		this.details = details;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getNameHindi() {
		return name_h;
	}
}
