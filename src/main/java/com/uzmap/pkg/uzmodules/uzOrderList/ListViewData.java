/*
 * Holds one order-list row. ListAdapter reads its text and image paths through getters and uses
 * the public fields for icons, badge, pinned backgrounds, right buttons and the raw JSON row.
 * Nothing is defaulted beyond Java's defaults. The adapter skips icons and rightBtns when null and
 * hides the title icon, subtitle icon and headline views when their strings are null or empty.
 */
package com.uzmap.pkg.uzmodules.uzOrderList;

import com.uzmap.pkg.uzmodules.uzOrderList.utils.ButtonInfo;

import java.util.ArrayList;

import org.json.JSONObject;

public class ListViewData {
	public String state;
	public String total;
	public String amount;

	/**
	 * Shown by the adapter in reverse order.
	 */
	public ArrayList<String> icons;

	public String getTitleIcon() {
		return titleIcon;
	}

	public void setTitleIcon(String titleIcon) {
		this.titleIcon = titleIcon;
	}

	private String titleIcon;

	public String getHeadline() {
		return headline;
	}

	public void setHeadline(String headline) {
		this.headline = headline;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	private String headline;
	private String remark;

	public boolean badgeIsShow;
	public String badgeValue;
	public int topNormalBg;
	public int topSelectedBg;
	
	/**
	 * When true, the adapter uses topNormalBg and topSelectedBg instead of the configured cell
	 * colors.
	 */
	public boolean isSetTop;
	public int originIndex;
	/**
	 * Sent back unchanged as "data" in avatar and right-button events.
	 */
	public JSONObject data;

	public String getSubTitleIcon() {
		return subTitleIcon;
	}

	public void setSubTitleIcon(String subTitleIcon) {
		this.subTitleIcon = subTitleIcon;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSubTitle() {
		return subTitle;
	}

	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	private String imagePath;
	private String subTitleIcon;
	private String title;
	private String subTitle;

	public ArrayList<ButtonInfo> rightBtns;
}
