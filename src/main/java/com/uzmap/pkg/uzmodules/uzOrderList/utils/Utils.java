package com.uzmap.pkg.uzmodules.uzOrderList.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;

import com.uzmap.pkg.uzcore.UZResourcesIDFinder;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;
import com.uzmap.pkg.uzkit.data.UZWidgetInfo;
import com.uzmap.pkg.uzmodules.uzOrderList.ListViewData;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

public class Utils {

	/** The styles of the open call, with their defaults. */
	public static ItemInfo parseItemInfo(UZModuleContext moduleContext, int cellWidth) {
		JSONObject styles = moduleContext.optJSONObject("styles");
		// A call without styles gets every default below instead of failing.
		if (styles == null) {
			styles = new JSONObject();
		}
		ItemInfo info = new ItemInfo();
		info.mBorderColor = color(styles, "borderColor", "#dddddd");
		// The placeholder is null, not an empty string, when none is given.
		info.placeholderPath = styles.optString("placeholderImg", null);
		info.titleSize = styles.optInt("titleSize", 16);
		info.titleColor = color(styles, "titleColor", "#333333");
		info.subTitleSize = styles.optInt("subTitleSize", 13);
		info.subTitleColor = color(styles, "subTitleColor", "#999999");
		info.badgeTxtSize = styles.optInt("badgeSize", 12);
		info.badgeBg = color(styles, "badgeBg", "#ff3b30");
		info.badgeTxtColor = color(styles, "badgeColor", "#ffffff");
		info.mCellBgColor = color(styles, "bgColor", "#ffffff");
		info.mCellSelectColor = color(styles, "selectedColor", "#e0e0e0");
		// leftOffset is given in dp and converted to pixels. Without it, half the cell width stays
		// visible: a 1080-pixel cell leaves 540 pixels of the front view showing when the row is
		// open.
		info.leftOffset = styles.has("leftOffset") ? UZUtility.dipToPix(styles.optInt("leftOffset")) : cellWidth / 2;
		return info;
	}

	/** A "#RRGGBB" colour of the JSON, or the fallback. */
	public static int color(JSONObject json, String name, String fallback) {
		// The fallback is used only when the key is absent. A value that is present is parsed as
		// given, and Color.parseColor throws IllegalArgumentException on a string it does not
		// recognise.
		return Color.parseColor(json.optString(name, fallback));
	}

	/** Inflates a row and tags it with its holder. */
	public static ViewHolder createViewHolder(View convertView, Context context, ItemInfo info, ListViewData item) {
		ViewHolder holder = new ViewHolder();
		// Inflating with a null root drops the layout root's LayoutParams, so the list supplies
		// its own when it adds the row.
		View row = LayoutInflater.from(context).inflate(UZResourcesIDFinder.getResLayoutID("uzorderlist_item"), null);
		holder.itemView = row;
		holder.border = find(row, "border");
		holder.front = find(row, "front");
		holder.ivImage = find(row, "ivImage");
		holder.tvTitle = find(row, "tvTitle");
		holder.tv_subTitle = find(row, "tv_subTitle");
		holder.iv_subTitleIcon = find(row, "iv_subTitleIcon");
		holder.iv_titleIcon = find(row, "iv_titleIcon");
		holder.tvDescription = find(row, "tvDescription");
		holder.badgeView = find(row, "badgeView");
		// The holder is stored as the row's tag, so it can be read back from the view without new
		// lookups.
		row.setTag(holder);
		return holder;
	}

	private static <T extends View> T find(View row, String name) {
		// The generic return lets each holder field take the view without a cast. A wrong view
		// type shows up as a ClassCastException at the assignment.
		return row.findViewById(UZResourcesIDFinder.getResIdID(name));
	}

	/** The icon at a local or widget:// path, or null. */
	public static Drawable getIconBitmap(String path, UZWidgetInfo widgetInfo) {
		// The path is made real against the widget info before it is opened. Try-with-resources
		// closes the stream, and any IOException gives null. Drawable.createFromStream can also
		// return null for data it cannot decode.
		try (InputStream input = UZUtility.guessInputStream(UZUtility.makeRealPath(path, widgetInfo))) {
			return Drawable.createFromStream(input, path);
		} catch (IOException e) {
			return null;
		}
	}

	/** The normal colour, and the pressed one while pressed. */
	public static StateListDrawable addStateDrawable(int normal, int pressed) {
		StateListDrawable drawable = new StateListDrawable();
		// The pressed state must be added first. StateListDrawable uses the first state set that
		// matches, and the empty set matches every state, so in the other order the pressed colour
		// would never show.
		drawable.addState(new int[] { android.R.attr.state_pressed }, new ColorDrawable(pressed));
		drawable.addState(new int[0], new ColorDrawable(normal));
		return drawable;
	}
}
