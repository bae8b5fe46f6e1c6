/*
 * Builds the order list from the open call's JSON. Each entry of `data` becomes a ListViewData. A
 * SwipeListView is created with swipe mode 1 when any entry has rightBtns, or 0 otherwise, and a
 * ListAdapter bound to that list is added over the activity's window so that it fills it. The open
 * context and the adapter are kept in fields, so open must run before remove. Of the listener
 * callbacks, only onClickFrontView reports anything; the others are empty, and onChangeSwipeMode
 * returns its argument.
 */
package com.uzmap.pkg.uzmodules.uzOrderList;

import android.app.Activity;
import android.view.ViewGroup;

import com.lidroid.xutils.BitmapUtils;
import com.uzmap.pkg.uzcore.UZResourcesIDFinder;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzmodules.uzOrderList.utils.ButtonInfo;
import com.uzmap.pkg.uzmodules.uzOrderList.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The order-list module: open shows the rows of `data` in the window, styled by `styles`, and
 * reports taps to the open call's callback; remove takes a row out by `index`.
 */
public class UzOrderList extends UZModule implements SwipeListViewListener {

	/**
	 * Holds the context of the latest open call. Each open replaces it, so row taps go to the
	 * latest caller only.
	 */
	private UZModuleContext mOpenContext;
	/**
	 * Holds the adapter of the latest open call; remove acts on it, and it stays null until open
	 * has run.
	 */
	private ListAdapter mAdapter;

	public UzOrderList(Activity activity) {
		super(activity);
	}

	public void jsmethod_open(UZModuleContext moduleContext) {
		mOpenContext = moduleContext;
		ArrayList<ListViewData> rows = new ArrayList<ListViewData>();
		JSONArray data = moduleContext.optJSONArray("data");
		boolean swipe = false;
		for (int i = 0; data != null && i < data.length(); i++) {
			ListViewData row = parseRow(data.optJSONObject(i));
			// One row with a rightBtns array, even an empty one, turns swiping on for the whole
			// list. In the three-row example only the first row has buttons, and the mode is still
			// 1.
			swipe |= row.rightBtns != null;
			rows.add(row);
		}
		// rows swipe open only when there are right buttons to show
		SwipeListView listView = new SwipeListView(mContext, swipe ? 1 : 0, this);
		mAdapter = new ListAdapter(mContext, rows, mContext.getResources().getDisplayMetrics().widthPixels,
				moduleContext, listView, UZResourcesIDFinder.getResLayoutID("uzorderlist_item"),
				new BitmapUtils(), getWidgetInfo());
		listView.setAdapter(mAdapter);
		// addContentView adds the list over what the window already shows, so a second open adds a
		// second list on top of the first.
		mContext.addContentView(listView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void jsmethod_remove(UZModuleContext moduleContext) {
		mAdapter.remove(moduleContext);
	}

	/**
	 * Copies one data entry into a ListViewData. The badge counts as shown whenever the key
	 * `badge` exists, so badge:0 shows "0". Colours fall back to the given defaults only when
	 * their key is absent.
	 */
	private ListViewData parseRow(JSONObject json) {
		ListViewData row = new ListViewData();
		row.setImagePath(json.optString("imagePath"));
		row.setTitle(json.optString("title"));
		row.setSubTitle(json.optString("subTitle"));
		row.setSubTitleIcon(json.optString("subTitleIcon"));
		row.setTitleIcon(json.optString("titleIcon"));
		row.setHeadline(json.optString("headline"));
		JSONArray icons = json.optJSONArray("icons");
		if (icons != null) {
			row.icons = new ArrayList<String>();
			for (int i = 0; i < icons.length(); i++) {
				row.icons.add(icons.optString(i));
			}
		}
		row.badgeIsShow = json.has("badge");
		row.badgeValue = json.optString("badge");
		row.isSetTop = json.optBoolean("isSetTop");
		row.topNormalBg = Utils.color(json, "topNormalBg", "#fff8e1");
		row.topSelectedBg = Utils.color(json, "topSelectedBg", "#ffe0b2");
		row.data = json.optJSONObject("data");
		// rightBtns stays null when the key is absent, and open uses that null to choose the swipe
		// mode.
		JSONArray btns = json.optJSONArray("rightBtns");
		if (btns != null) {
			row.rightBtns = new ArrayList<ButtonInfo>();
			for (int i = 0; i < btns.length(); i++) {
				row.rightBtns.add(new ButtonInfo(btns.optJSONObject(i)));
			}
		}
		return row;
	}

	/**
	 * SwipeListView calls this when the front of a closed row is tapped. It reports only the index
	 * and the type, not the row's data; for the second row it sends
	 * {"index":1,"eventType":"item"}.
	 */
	public void onClickFrontView(int position) {
		try {
			JSONObject ret = new JSONObject();
			ret.put("index", position);
			ret.put("eventType", "item");
			mOpenContext.success(ret, false);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void onOpened(int position, boolean toRight) {}
	public void onClosed(int position, boolean fromRight) {}
	public void onListChanged() {}
	public void onMove(int position, float x) {}
	public void onStartOpen(int position, int action, boolean right) {}
	public void onStartClose(int position, boolean right) {}
	public void onClickBackView(int position) {}
	public void onDismiss(int[] reverseSortedPositions) {}
	/**
	 * Returns the mode it is given, unchanged.
	 */
	public int onChangeSwipeMode(int choiceMode) {
		return choiceMode;
	}
	public void onChoiceStarted() {}
	public void onChoiceEnded() {}
	public void onChoiceChanged(int position, boolean selected) {}
	public void onFirstListItem() {}
	public void onLastListItem() {}
}
