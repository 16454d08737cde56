/*
 * Plain mutable holder for one video's fields, filled one at a time through its setters; no
 * constructor sets defaults, so a field whose setter was never called reads back as null.
 */
package com.renbevel.jaintirthankara.thumbnails;

/**
 * One video of the video list: id, title, description, publish date and YouTube link.
 */
public class Item {

	private String id;
	private String title;
	private String desc;
	private String pubdate;
	private String link;

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getPubdate() {
		return pubdate;
	}

	public void setPubdate(String pubdate) {
		this.pubdate = pubdate;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}
}
