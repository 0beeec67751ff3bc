package com.ixlara.reader.model.draw;

/**
 * An area of a page that stands for a list entry: its text and the url it leads to.
 */
public class ListViewDrawArea extends DrawArea {
	private String url;
	private String text;

	public String getUrl() {
		return url;
	}

	public String getText() {
		return text;
	}
}
