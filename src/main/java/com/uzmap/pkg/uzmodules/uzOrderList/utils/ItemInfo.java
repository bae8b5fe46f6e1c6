package com.uzmap.pkg.uzmodules.uzOrderList.utils;

/** The list's styles: sizes in sp, colours as ints, mCellWidth and leftOffset in pixels. */
public class ItemInfo {
	public int mCellWidth;
	public int mBorderColor;
	/**
	 * Null, not an empty string, when placeholderImg is absent.
	 */
	public String placeholderPath;
	public int titleSize;
	public int titleColor;
	public int subTitleSize;
	public int subTitleColor;
	public int badgeTxtSize;
	public int badgeBg;
	public int badgeTxtColor;
	public int mCellBgColor;
	public int mCellSelectColor;
	// what stays of the front view of an opened row
	public int leftOffset;
}
