/*
 * Represents one page of laid-out text as a list of lines, each a DrawAreaCollection. It also
 * holds the page's position and whether the page carries a bookmark.
 */
package com.ixlara.reader.model.draw;

import java.util.ArrayList;

/**
 * 描述一页小说文字(已排版）内容
 *
 */
public final class PageInfo {
	/**
	 * 指示当前页在小说中的相对位置
	 */
	private int page;
	/**
	 * 指示当前页是否添加了书签标记
	 */
	private boolean mark;
	/**
	 * Each element is one line of DrawAreas.
	 */
	private ArrayList<DrawAreaCollection> lineInfoList;
	
	public PageInfo(ArrayList<DrawAreaCollection> lineInfoList){
		this.lineInfoList=lineInfoList;
	}
	
	public final ArrayList<DrawAreaCollection> getLineInfoList() {
		return lineInfoList;
	}
	
	public final int getPage() {
		return page;
	}
	
	public final boolean isMark() {
		return mark;
	}
	
	public final void setLineInfoList(ArrayList<DrawAreaCollection> lineInfoList) {
		this.lineInfoList = lineInfoList;
	}
	
	public final void setMark(boolean mark) {
		this.mark = mark;
	}
	
	public final void setPage(int page) {
		this.page = page;
	}
}
