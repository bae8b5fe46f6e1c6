/*
 * Reads one right button from JSON with defaults: text size 14, the given default colours and a
 * width of 70 dp. The width is converted to pixels here, so the field already holds pixels.
 */
package com.uzmap.pkg.uzmodules.uzOrderList.utils;

import com.uzmap.pkg.uzkit.UZUtility;

import org.json.JSONObject;

/** A right button of a row, from its JSON. */
public class ButtonInfo {
	public String title;
	public int titleSize;
	public int titleColor;
	public int bgColor;
	public int width;
	public boolean selected;

	public ButtonInfo(JSONObject json) {
		title = json.optString("title");
		titleSize = json.optInt("titleSize", 14);
		titleColor = Utils.color(json, "titleColor", "#ffffff");
		bgColor = Utils.color(json, "bgColor", "#ff3b30");
		width = UZUtility.dipToPix(json.optInt("width", 70));
		selected = json.optBoolean("selected");
	}
}
