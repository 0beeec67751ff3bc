/*
 * Groups DrawArea objects, for example into one line. Its finders scan the list in order and
 * return the first area whose index matches, or null. Only setDrawAreaList derives the line size,
 * with height as the tallest area and width as the sum of the widths; the constructor stores the
 * list without computing either.
 */
package com.ixlara.reader.model.draw;

import java.util.ArrayList;

/**
 * 多个DrawArea的集合对象，可以描述一行
 */
public final class DrawAreaCollection {
	
	private float width;
	private float height;
	/**
	 * 一个行对象里面包含多个 DrawArea
	 */
	private ArrayList<DrawArea> drawAreaList;
	
	public DrawAreaCollection(ArrayList<DrawArea> drawAreaList) {
		this.drawAreaList=drawAreaList;
	}
	/**
	 * If the list is null or nothing matches, the result is null.
	 */
	public final DrawArea findDrawAreaByGlobalIndex(int index){
		if(drawAreaList!=null){
		for(DrawArea dl:  drawAreaList){
			if(dl.getGlobalIndex()==index)
				return dl;
		}
		}
		return null;
	}
	
	public final DrawArea findDrawAreaByPageIndex(int pageIndex){
		if(drawAreaList!=null){
			for(DrawArea dl:  drawAreaList){
				if(dl.getPageIndex()==pageIndex)
					return dl;
			}
		}
		return null;
	}
	
	public final ArrayList<DrawArea> getDrawAreaList() {
		return drawAreaList;
	}
	
	public final float getHeight() {
		return height;
	}
	
	public final void setDrawAreaList(ArrayList<DrawArea> drawAreaList) {
		this.drawAreaList = drawAreaList;
		// The values are added to the existing height and width, not reset. For example, heights
		// 20 and 24 with widths 10 and 12 give height 24 and width 22, and a second call adds to
		// that width. A null list throws NullPointerException here after the field has already
		// been assigned.
		for(DrawArea dl:  drawAreaList){
			if(dl.getHeight()>height)
				height=dl.getHeight();
			width+=dl.getWidth();
		}
	}
	
}
