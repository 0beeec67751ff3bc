/*
 * Records one bookmark: the chapter it sits in by id, index and name, an offset in that chapter,
 * the marked text and the time it was made. All of these are plain values with getters and
 * setters.
 */
package com.ixlara.reader.model.book;

public final class BookMark {
	/**
	 * The fields are package-private, so other classes in this package can read or change them
	 * without the accessors.
	 */
	String 	chapterName;
	String  markTime;
	String 	text;
	String  chapterId;
	int 	chapterIndex;
	int 	chapterOffset;
	
	public final String getChapter_id() {
		return this.chapterId;
	}
	
	public final int getChapter_index() {
		return this.chapterIndex;
	}
	
	public final String getChapter_name() {
		return this.chapterName;
	}
	
	public final int getChapter_offset() {
		return this.chapterOffset;
	}
	
	/**
	 * The mark time is kept as a String, and no format is checked here.
	 */
	public final String getMark_time() {
		return this.markTime;
	}
	
	public final String getText() {
		return this.text;
	}
	
	public final void setChapter_id(String chapter_id) {
		this.chapterId = chapter_id;
	}
	
	public final void setChapter_index(int chapter_index) {
		this.chapterIndex = chapter_index;
	}
	
	public final void setChapter_name(String chapter_name) {
		this.chapterName = chapter_name;
	}
	
	public final void setChapter_offset(int chapter_offset) {
		this.chapterOffset = chapter_offset;
	}
	
	public final void setMark_time(String mark_time) {
		this.markTime = mark_time;
	}
	
	public final void setText(String text) {
		this.text = text;
	}
}
