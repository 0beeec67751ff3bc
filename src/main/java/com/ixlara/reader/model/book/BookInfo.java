/*
 * Holds the descriptive data of one book (author, name, link, ISBN, price, edition, publisher,
 * sell type, source host) through plain getters and setters. The cache path is the one derived
 * value: when it is unset or empty, getCachePath builds it from the external storage root and the
 * book id and stores it in the field. Later calls then return that stored value until setCachePath
 * replaces it.
 */
package com.ixlara.reader.model.book;

import android.os.Environment;
import android.text.TextUtils;

public final class BookInfo {
	private String	 author;
	private String	 bookId;
	private String	 bookLink;
	private String	 bookName;
	private String	 cachePath;
	private String	 isbn;
	private String	 otherInfo;
	private double	 price;
	private int		 publishEdition;
	private int		 publishIcon;
	private String	 publisher;
	private int		 sellType;
	private String sourceHost;
	
	public final String getAuthor() {
		return this.author;
	}
	public final String getBookLink() {
		return this.bookLink;
	}
	public final String getBookName() {
		return this.bookName;
	}
	/**
	 * The accessor pair uses the name book_id while the backing field is bookId, and both refer to
	 * the same value.
	 */
	public final String getBook_id() {
		return this.bookId;
	}
	public final String getCachePath() {
		// A null or empty path is built once and kept, e.g. root "/sdcard" and bookId "42" give
		// "/sdcard/42". A null bookId is formatted as the text "null".
		if (TextUtils.isEmpty(this.cachePath))
			this.cachePath = String.format(
					(Environment.getExternalStorageDirectory()
							.getAbsolutePath() + "/%s"), new Object[] { this.bookId });
		return this.cachePath;
	}
	
	public final String getIsbn() {
		return this.isbn;
	}
	
	public final String getOtherInfo() {
		return this.otherInfo;
	}
	public final double getPrice() {
		return this.price;
	}
	
	public final int getPublishEdition() {
		return this.publishEdition;
	}
	
	public final int getPublishIcon() {
		return this.publishIcon;
	}
	public final String getPublisher() {
		return this.publisher;
	}
	
	public final int getSellType() {
		return this.sellType;
	}
	public final String getSourceHost() {
		return this.sourceHost;
	}
	public final void setAuthor(String author) {
		this.author = author;
	}
	public final void setBookLink(String bookLink) {
		this.bookLink = bookLink;
	}
	public final void setBookName(String bookName) {
		this.bookName = bookName;
	}
	public final void setBook_id(String book_id) {
		this.bookId = book_id;
	}
	/**
	 * Setting an empty or null path makes the next getCachePath rebuild it from the book id.
	 */
	public final void setCachePath(String cachePath) {
		this.cachePath = cachePath;
	}
	
	public final void setIsbn(String isbn) {
		this.isbn = isbn;
	}
	public final void setOtherInfo(String otherInfo) {
		this.otherInfo = otherInfo;
	}
	public final void setPrice(double price) {
		this.price = price;
	}
	public final void setPublishEdition(int edition) {
		this.publishEdition = edition;
	}
	public final void setPublishIcon(int publishIcon) {
		this.publishIcon = publishIcon;
	}
	public final void setPublisher(String publisher) {
		this.publisher = publisher;
	}
	public final void setSellType(int sellType) {
		this.sellType = sellType;
	}
	public final void setSourceHost(String sourceHost) {
		this.sourceHost = sourceHost;
	}
}
