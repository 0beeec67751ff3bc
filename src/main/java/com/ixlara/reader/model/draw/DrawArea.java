/*
 * Describes a rectangle on a page view by its start point, width and height, and gives the end
 * coordinates by adding these. Each area also has a page index, a global index, background and
 * text colours, and a block flag. Subclasses fill the protected fields directly.
 */
package com.ixlara.reader.model.draw;

/**
 * 描述视图上的一个矩形空间的坐标位置
 *
 */
public class DrawArea {
	protected float startX;
	protected float startY;
	protected float width;
	protected float height;
	
	/**
	 * DrawAreaCollection looks areas up by this index and by globalIndex, returning the first one
	 * that matches.
	 */
	protected int pageIndex;
	protected int globalIndex;
	protected int backgroundColor;
	protected int textColor;
	
	protected boolean block;

	public int getBackgroundColor() {
		return backgroundColor;
	}
	
	/**
	 * The end point is worked out on each call, so it follows later setter changes, e.g. startX 10
	 * and width 30 give 40.
	 */
	public float getEndX() {
		return startX+width;
	}
	
	public float getEndY() {
		return startY+height;
	}
	
	public int getGlobalIndex() {
		return globalIndex;
	}
	
	public float getHeight() {
		return height;
	}
	
	public int getPageIndex() {
		return pageIndex;
	}
	
	public float getStartX() {
		return startX;
	}

	public float getStartY() {
		return startY;
	}
	
	public int getTextColor() {
		return textColor;
	}
	
	public float getWidth() {
		return width;
	}
	
	public boolean isBlock() {
		return block;
	}
	
	public void setBackgroundColor(int backgroundColor) {
		this.backgroundColor = backgroundColor;
	}
	
	public void setBlock(boolean block) {
		this.block = block;
	}

	public void setGlobalIndex(int globalIndex) {
		this.globalIndex = globalIndex;
	}

	public void setHeight(float height) {
		this.height = height;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public void setStartX(float startX) {
		this.startX = startX;
	}

	public void setStartY(float startY) {
		this.startY = startY;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}
	
	public void setWidth(float width) {
		this.width = width;
	}
	
}
