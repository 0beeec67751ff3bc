/*
 * Holds the pixel sizes used to lay out a reader page: line and paragraph spacing, outer page
 * margins, margins of the page info area, the battery icon size, the mark size, the ad text size,
 * the tip height and the big-title margins. The constructors store a style number and then call
 * applyLayoutStyle, which turns fixed dp values into pixels through ViewUtils.dip2px with the
 * stored context. Page width and height are not set by any style and stay 0 until setWidth and
 * setHeight are called. Every setter overrides a single size afterwards without touching the
 * others.
 */
package com.ixlara.reader.model.draw;

import android.content.Context;
import com.ixlara.reader.util.ViewUtils;

public class ReaderLayout {
	/**
	 * These are filled only by setWidth and setHeight, never by applyLayoutStyle.
	 */
	private int		width;
	private int		height;
	/**
	 * This selects a preset in applyLayoutStyle, where 0, 1 and 2 are handled.
	 */
	private int 	layoutStyle = 0;
	//行距和段距
	private int 	lineSpace;
	private int		paragraphSpace;
	//外层页面边距
	private int 	marginLeft;
	private int		marginRight;
	private int 	marginTop;
	private int		marginBottom;
	//页面信息区的边距
	private int 	infoMarginLeft;
	private int 	infoMarginRight;
	private int 	infoMarginTop;
	private int 	infoMarginBottom;
	//一些元素的尺寸
	private int 	batteryWidth;
	private int 	batteryHeight;
	private int 	markSize;
	private int 	adTextSize;
	private int 	tipHeight;
	//大标题的边距
	private int		bigTitleMarginTop;
	private int 	bigTitleMarginBottom;
	//用于计算尺寸的上下文
	private Context context;
	
	/**
	 * The style is assigned before applyLayoutStyle runs because the switch reads it.
	 */
	public ReaderLayout(Context context,int layoutStyle) {
		this.layoutStyle = layoutStyle;
		this.context = context;
		applyLayoutStyle();
	}
	
	/**
	 * This behaves the same as passing style 0.
	 */
	public ReaderLayout(Context context){
		this.context = context;
		this.layoutStyle = 0;
		applyLayoutStyle();
	}
	
	/**
	 * Every size is given in dp and converted with dip2px. Cases 0, 1 and 2 pass the same dp
	 * values, so the three styles currently produce equal sizes.
	 */
	private void applyLayoutStyle() {
		 switch (layoutStyle) {
		// Style 0 uses 16dp for line space, side margins and info margins, 48dp for paragraph
		// space and tip height, 36dp for the top and bottom margins, and an 18 by 9 dp battery.
		case 0:
			lineSpace = ViewUtils.dip2px(context, 16);
			infoMarginLeft = ViewUtils.dip2px(context, 16);
			infoMarginRight = ViewUtils.dip2px(context, 16);
			infoMarginTop = ViewUtils.dip2px(context, 16);
			infoMarginBottom = ViewUtils.dip2px(context, 16);
			paragraphSpace = ViewUtils.dip2px(context, 48);
			marginTop = ViewUtils.dip2px(context,36);
			marginBottom = ViewUtils.dip2px(context,36);
			marginLeft = ViewUtils.dip2px(context,16);
			marginRight = ViewUtils.dip2px(context, 16);
			batteryHeight = ViewUtils.dip2px(context, 9);
			batteryWidth = ViewUtils.dip2px(context, 18);
			markSize = ViewUtils.dip2px(context,24);
			bigTitleMarginTop = ViewUtils.dip2px(context,20);
			bigTitleMarginBottom = ViewUtils.dip2px(context,48);
			tipHeight = ViewUtils.dip2px(context,48);
			adTextSize = ViewUtils.dip2px(context,16);
			break;
		case 1:
			lineSpace = ViewUtils.dip2px(context, 16);
			infoMarginLeft = ViewUtils.dip2px(context, 16);
			infoMarginRight = ViewUtils.dip2px(context, 16);
			infoMarginTop = ViewUtils.dip2px(context, 16);
			infoMarginBottom = ViewUtils.dip2px(context, 16);
			paragraphSpace = ViewUtils.dip2px(context, 48);
			marginTop = ViewUtils.dip2px(context,36);
			marginBottom = ViewUtils.dip2px(context,36);
			marginLeft = ViewUtils.dip2px(context,16);
			marginRight = ViewUtils.dip2px(context, 16);
			batteryHeight = ViewUtils.dip2px(context, 9);
			batteryWidth = ViewUtils.dip2px(context, 18);
			markSize = ViewUtils.dip2px(context,24);
			bigTitleMarginTop = ViewUtils.dip2px(context,20);
			bigTitleMarginBottom = ViewUtils.dip2px(context,48);
			tipHeight = ViewUtils.dip2px(context,48);
			adTextSize = ViewUtils.dip2px(context,16);
			break;
		case 2:
			lineSpace = ViewUtils.dip2px(context, 16);
			infoMarginLeft = ViewUtils.dip2px(context, 16);
			infoMarginRight = ViewUtils.dip2px(context, 16);
			infoMarginTop = ViewUtils.dip2px(context, 16);
			infoMarginBottom = ViewUtils.dip2px(context, 16);
			paragraphSpace = ViewUtils.dip2px(context, 48);
			marginTop = ViewUtils.dip2px(context,36);
			marginBottom = ViewUtils.dip2px(context,36);
			marginLeft = ViewUtils.dip2px(context,16);
			marginRight = ViewUtils.dip2px(context, 16);
			batteryHeight = ViewUtils.dip2px(context, 9);
			batteryWidth = ViewUtils.dip2px(context, 18);
			markSize = ViewUtils.dip2px(context,24);
			bigTitleMarginTop = ViewUtils.dip2px(context,20);
			bigTitleMarginBottom = ViewUtils.dip2px(context,48);
			tipHeight = ViewUtils.dip2px(context,48);
			adTextSize = ViewUtils.dip2px(context,16);
			break;
			
		// Any other style number leaves every size at its default of 0.
		default:
			break;
		}
	}
	public int getAdTextSize() {
		return adTextSize;
	}
	public int getBatteryHeight() {
		return batteryHeight;
	}
	public int getBatteryWidth() {
		return batteryWidth;
	}
	public int getBigTitleMarginBottom() {
		return bigTitleMarginBottom;
	}
	public int getBigTitleMarginTop() {
		return bigTitleMarginTop;
	}
	public int getHeight() {
		return height;
	}
	public int getInfoMarginBottom() {
		return infoMarginBottom;
	}
	public int getInfoMarginLeft() {
		return infoMarginLeft;
	}
	public int getInfoMarginRight() {
		return infoMarginRight;
	}
	public int getInfoMarginTop() {
		return infoMarginTop;
	}
	public int getLayoutStyle() {
		return layoutStyle;
	}
	public int getLineSpace() {
		return lineSpace;
	}
	public int getMarginBottom() {
		return marginBottom;
	}
	public int getMarginLeft() {
		return marginLeft;
	}
	public int getMarginRight() {
		return marginRight;
	}
	/**
	 * Unlike the other accessors, this pair is named with the uppercase TOP but reads and writes
	 * marginTop.
	 */
	public int getMarginTOP() {
		return marginTop;
	}
	public int getMarkSize() {
		return markSize;
	}
	public int getParagraphSpace() {
		return paragraphSpace;
	}
	public int getTipHeight() {
		return tipHeight;
	}
	public int getWidth() {
		return width;
	}
	public void setAdTextSize(int adTextSize) {
		this.adTextSize = adTextSize;
	}
	public void setBatteryHeight(int batteryHeight) {
		this.batteryHeight = batteryHeight;
	}
	public void setBatteryWidth(int batteryWidth) {
		this.batteryWidth = batteryWidth;
	}
	public void setBigTitleMarginBottom(int bigTitleMarginBottom) {
		this.bigTitleMarginBottom = bigTitleMarginBottom;
	}
	public void setBigTitleMarginTop(int bigTitleMarginTop) {
		this.bigTitleMarginTop = bigTitleMarginTop;
	}
	public void setHeight(int height) {
		this.height = height;
	}
	public void setInfoMarginBottom(int infoMarginBottom) {
		this.infoMarginBottom = infoMarginBottom;
	}
	public void setInfoMarginLeft(int infoMarginLeft) {
		this.infoMarginLeft = infoMarginLeft;
	}
	public void setInfoMarginRight(int infoMarginRight) {
		this.infoMarginRight = infoMarginRight;
	}
	public void setInfoMarginTop(int infoMarginTop) {
		this.infoMarginTop = infoMarginTop;
	}
	/**
	 * This only stores the number. The sizes are not recomputed, because applyLayoutStyle is
	 * private and is called only from the constructors.
	 */
	public void setLayoutStyle(int layoutStyle) {
		this.layoutStyle = layoutStyle;
	}
	public void setLineSpace(int lineSpace) {
		this.lineSpace = lineSpace;
	}
	public void setMarginBottom(int marginBottom) {
		this.marginBottom = marginBottom;
	}
	public void setMarginLeft(int marginLeft) {
		this.marginLeft = marginLeft;
	}
	public void setMarginRight(int marginRight) {
		this.marginRight = marginRight;
	}
	public void setMarginTOP(int marginTOP) {
		this.marginTop = marginTOP;
	}
	public void setMarkSize(int markSize) {
		this.markSize = markSize;
	}
	public void setParagraphSpace(int paragraphSpace) {
		this.paragraphSpace = paragraphSpace;
	}
	public void setTipHeight(int tipHeight) {
		this.tipHeight = tipHeight;
	}
	public void setWidth(int width) {
		this.width = width;
	}
}
