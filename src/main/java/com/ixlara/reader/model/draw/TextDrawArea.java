/*
 * A DrawArea that carries a piece of text plus highlight, selection and link state. The
 * constructor fills the inherited geometry and page index. setText also marks punctuation by
 * setting wordType to 1, using ViewUtils.isInterpunctionis.
 */
package com.ixlara.reader.model.draw;

import com.ixlara.reader.util.ViewUtils;

public class TextDrawArea extends DrawArea {
	/**
	 * This is 0 by default and becomes 1 when setText receives punctuation.
	 */
	protected int wordType = 0;
	protected String text;
	private boolean highLight;
	private int highLightColor;
	private boolean selected;
	/**
	 * Where a tap on this area leads, as for the chapter's ad image; null for plain text.
	 */
	private String linkUrl;

	/**
	 * The text is assigned directly here, not through setText, so wordType stays 0 even for
	 * punctuation passed to the constructor.
	 */
	public TextDrawArea(String text, float startX, float startY,
			float width, float height, int pageIndex){
		this.text = text;
		this.startX = startX;
		this.startY = startY;
		this.width = width;
		this.height = height;
		this.pageIndex = pageIndex;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public int getHighLightColor() {
		return highLightColor;
	}

	public String getText() {
		return text;
	}

	public int getWordType() {
		return wordType;
	}

	public boolean isHighLight() {
		return highLight;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setHighLight(boolean highLight) {
		this.highLight = highLight;
	}

	public void setHighLightColor(int highLightColor) {
		this.highLightColor = highLightColor;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	/**
	 * wordType is only ever raised to 1 here and never reset to 0, so replacing punctuation with a
	 * word keeps type 1.
	 */
	public void setText(String text) {
		this.text = text;
		//标点符号
		if (ViewUtils.isInterpunctionis(text))
			this.wordType = 1;
	}
}
