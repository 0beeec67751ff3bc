package com.ixlara.reader.model.draw;

/**
 * An image drawn on a page, such as the chapter's ad: where it is loaded from and its style. It
 * carries no text; a tap on it leads to its link url.
 */
public class ImageEntity extends TextDrawArea {
	private String imgUrl;
	private int style;

	public ImageEntity() {
		super("", 0, 0, 0, 0, 0);
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setStyle(int style) {
		this.style = style;
	}
}
