/*
 * Binds ListViewData rows to swipeable list cells and reports taps back through a UZModuleContext
 * as JSON. The constructor parses style settings once into an ItemInfo. getView then reuses a
 * cached ViewHolder and applies those styles. It decodes images with getBitmap and falls back to
 * ImageLoader, rebuilds the icon and right-button rows on every bind, and wires listeners that
 * send "avatar", "item" or "rightBtn" events. The data list is the one the caller passed in, so
 * remove changes the caller's list before refreshing the view.
 */
package com.uzmap.pkg.uzmodules.uzOrderList;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lidroid.xutils.BitmapUtils;
import com.uzmap.pkg.uzcore.UZResourcesIDFinder;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;
import com.uzmap.pkg.uzkit.data.UZWidgetInfo;
import com.uzmap.pkg.uzmodules.uzOrderList.utils.ButtonInfo;
import com.uzmap.pkg.uzmodules.uzOrderList.utils.ItemInfo;
import com.uzmap.pkg.uzmodules.uzOrderList.utils.RightBtnItem;
import com.uzmap.pkg.uzmodules.uzOrderList.utils.Utils;
import com.uzmap.pkg.uzmodules.uzOrderList.utils.ViewHolder;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ListAdapter extends ArrayAdapter {

	public static final int DEFAULT_MARGIN = 20;
	private int mCellWidth;
	private Context mContext;
	private List<ListViewData> mData;
	private ItemInfo mInfo;
	private ImageLoader mLoader;
	private UZModuleContext mModuleContext;
	private UZWidgetInfo mWidgetInfo;

	public ListAdapter(Context context, List<ListViewData> data,
			int cellWidth, UZModuleContext moduleContext,
			SwipeListView listView, int layoutID, BitmapUtils bitmapUtils,
			UZWidgetInfo winfo) {
		// getView is overridden, so the layout id given to ArrayAdapter is never inflated by the
		// superclass.
		super(context, layoutID, 0, data);
		mContext = context;
		mData = data;
		mCellWidth = cellWidth;
		mModuleContext = moduleContext;
		mWidgetInfo = winfo;
		mInfo = Utils.parseItemInfo(mModuleContext, mCellWidth);
		mInfo.mCellWidth = cellWidth;
		mLoader = new ImageLoader();
	}

	public int getCount() {
		return mData.size();
	}

	public ListViewData getItem(int position) {
		return mData.get(position);
	}

	/**
	 * Ids are positions, so they shift when remove takes out an earlier row.
	 */
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("unchecked")
	public View getView(final int position, View convertView, ViewGroup parent) {
		ListViewData item = getItem(position);
		ViewHolder holder;
		// A recycled view must carry its ViewHolder as its tag, or the cast below fails.
		if (convertView == null) {
			holder = Utils.createViewHolder(convertView, mContext, mInfo, item);
			convertView = holder.itemView;
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.border.setBackgroundColor(this.mInfo.mBorderColor);
		// Retagged on every bind because a recycled view may now show a different row.
		holder.front.setTag(position);
		String path = item.getImagePath();
		// The image view stays visible when only a placeholder is configured, so the placeholder
		// step below has a place to draw.
		if ((this.mInfo.placeholderPath != null) || (!TextUtils.isEmpty(path))) {
			holder.ivImage.setVisibility(View.VISIBLE);
		} else {
			holder.ivImage.setVisibility(View.GONE);
		}
		// When decoding yields null, the same path is handed to ImageLoader instead.
		Bitmap itemBitmap = getBitmap(path);
		if (itemBitmap != null) {
			holder.ivImage.setImageBitmap(itemBitmap);
		} else {
			mLoader.load(holder.ivImage, path);
		}
		// Runs after the load above, so for an empty path the placeholder bitmap is what finally
		// shows.
		if ((TextUtils.isEmpty(path))
				&& (!TextUtils.isEmpty(this.mInfo.placeholderPath))) {
			Bitmap bitmap = getBitmap(this.mInfo.placeholderPath);
			holder.ivImage.setImageBitmap(bitmap);
		}
		holder.tvTitle.setTextSize(this.mInfo.titleSize);
		holder.tvTitle.setTextColor(this.mInfo.titleColor);
		holder.tvTitle.setText(item.getTitle());
		holder.tv_subTitle.setTextSize(this.mInfo.subTitleSize);
		holder.tv_subTitle.setTextColor(this.mInfo.subTitleColor);
		holder.tv_subTitle.setText(item.getSubTitle());
		String subTitleIcon = item.getSubTitleIcon();
		if (TextUtils.isEmpty(subTitleIcon)) {
			holder.iv_subTitleIcon.setVisibility(View.GONE);
		} else {
			holder.iv_subTitleIcon.setVisibility(View.VISIBLE);
			Bitmap subTitleIconBitmap = getBitmap(subTitleIcon);
			if (subTitleIconBitmap != null) {
				holder.iv_subTitleIcon.setImageBitmap(subTitleIconBitmap);
			} else {
				mLoader.load(holder.iv_subTitleIcon, subTitleIcon);
			}
		}
		int iconlayoutId = UZResourcesIDFinder.getResIdID("iconsLayout");
		LinearLayout iconLayout = convertView.findViewById(iconlayoutId);
		// Cleared first because recycled views would otherwise keep the icons of the row they
		// showed before.
		iconLayout.removeAllViews();
		if (item.icons != null) {
			// Reverses a copy so the item's own list keeps its order; icons [a, b, c] are added as
			// c, b, a, each 15dp square with 10dp on either side.
			ArrayList<String> tmpList = (ArrayList<String>) item.icons.clone();
			Collections.reverse(tmpList);
			for (int i = 0; i < tmpList.size(); i++) {
				ImageView icon = new ImageView(mContext);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						UZUtility.dipToPix(15), UZUtility.dipToPix(15));
				params.leftMargin = UZUtility.dipToPix(10);
				params.rightMargin = UZUtility.dipToPix(10);
				String tmpPath = tmpList.get(i);
				if (!TextUtils.isEmpty(tmpPath)) {
					icon.setImageDrawable(Utils.getIconBitmap(tmpPath,
							this.mWidgetInfo));
				}
				icon.setLayoutParams(params);
				iconLayout.addView(icon);
			}
		}
		// The badge is hidden explicitly when off, because a recycled view may still show a
		// previous row's badge.
		if (item.badgeIsShow) {
			holder.badgeView.setText(item.badgeValue);
			holder.badgeView.setTextSize(this.mInfo.badgeTxtSize);
			holder.badgeView.setBadgeBackgroundColor(this.mInfo.badgeBg);
			holder.badgeView.setTextColor(this.mInfo.badgeTxtColor);
			holder.badgeView.show();
		} else {
			holder.badgeView.hide();
		}
		String titleIcon = item.getTitleIcon();
		if (TextUtils.isEmpty(titleIcon)) {
			holder.iv_titleIcon.setVisibility(View.GONE);
		} else {
			holder.iv_titleIcon.setVisibility(View.VISIBLE);
			Bitmap titleIconBitmap = getBitmap(titleIcon);
			if (titleIconBitmap != null) {
				holder.iv_titleIcon.setImageBitmap(titleIconBitmap);
			} else {
				mLoader.load(holder.iv_titleIcon, titleIcon);
			}
		}
		if (!TextUtils.isEmpty(item.getHeadline())) {
			holder.tvDescription.setVisibility(View.VISIBLE);
			holder.tvDescription.setText(item.getHeadline());
		} else {
			holder.tvDescription.setVisibility(View.GONE);
		}
		// Recreated on every bind to capture this row's position; the data sent is read from mData
		// when the tap happens.
		holder.ivImage.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				JSONObject json = new JSONObject();
				try {
					json.put("index", position);
					json.put("eventType", "avatar");
					json.put("data", mData.get(position).data);
					mModuleContext.success(json, false);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		// The default state background is set first; a pinned row then overrides it with its own
		// pair of colors.
		holder.front.setBackgroundDrawable(Utils.addStateDrawable(
				this.mInfo.mCellBgColor, this.mInfo.mCellSelectColor));
		if (item.isSetTop) {
			holder.front.setBackgroundDrawable(Utils.addStateDrawable(
					item.topNormalBg, item.topSelectedBg));
		}
		// The item-level click is wired only in swipe mode 0.
		if (SwipeListView.getSwipeMode() == 0) {
			convertView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						JSONObject ret = new JSONObject();
						ret.put("index", position);
						ret.put("eventType", "item");
						mModuleContext.success(ret, false);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
		}
		// Right buttons are rebuilt from ButtonInfo and reversed, so the last configured button is
		// added to the "right_back" container first.
		ArrayList<RightBtnItem> items = new ArrayList<>();
		ArrayList<ButtonInfo> btns = item.rightBtns;
		if (btns != null) {
			Iterator<ButtonInfo> iterator = btns.iterator();
			while (iterator.hasNext()) {
				ButtonInfo info = iterator.next();
				RightBtnItem btnItem = new RightBtnItem(mContext, info);
				items.add(btnItem);
			}
		}
		Collections.reverse(items);
		int containerId = UZResourcesIDFinder.getResIdID("right_back");
		ViewGroup group = convertView.findViewById(containerId);
		group.removeAllViews();
		Iterator<RightBtnItem> iterator = items.iterator();
		while (iterator.hasNext()) {
			RightBtnItem btnItem = iterator.next();
			group.addView(btnItem.getItem());
		}
		// With three buttons, the view at i = 0 holds the third ButtonInfo, so its click reports
		// itemSize - 0 - 1 = 2.
		final int itemSize = items.size();
		for (int i = 0; i < items.size(); i++) {
			final RightBtnItem tmpItem = items.get(i);
			final int index = i;
			if (tmpItem != null) {
				tmpItem.getTextView().setOnClickListener(
						new View.OnClickListener() {
							public void onClick(View v) {
								JSONObject retJson = new JSONObject();
								try {
									retJson.put("eventType", "rightBtn");
									retJson.put("index", position);
									JSONObject rightBtnObj = new JSONObject();
									// buttons were reversed above, so report the original index
									rightBtnObj.put("index", itemSize - index
											- 1);
									// Reports the opposite of the button's current flag; this
									// listener does not change tmpItem.selected itself.
									rightBtnObj.put("selected",
											!tmpItem.selected);
									retJson.put("rightBtn", rightBtnObj);
									// Unlike the avatar event, this uses the item captured at bind
									// time rather than reading mData on click.
									retJson.put("data", item.data);
								} catch (JSONException e) {
									e.printStackTrace();
								}
								// Sent even when a put failed, carrying whatever fields were
								// filled before the exception.
								mModuleContext.success(retJson, false);
							}
						});
			}
		}
		return convertView;
	}

	public int getLeftOffset() {
		return mInfo.leftOffset;
	}

	/**
	 * Resolves the path against the widget's location, then decodes it; returns null when opening
	 * throws IOException or the stream does not decode.
	 */
	public Bitmap getBitmap(String path) {
		String realPath = UZUtility.makeRealPath(path, mWidgetInfo);
		Bitmap bitmap = null;
		InputStream input = null;
		try {
			input = UZUtility.guessInputStream(realPath);
			bitmap = BitmapFactory.decodeStream(input);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Closed whether or not decoding succeeded; a close failure is only printed.
		if (input != null) {
			try {
				input.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return bitmap;
	}

	/**
	 * An index outside 0 to size - 1 changes nothing; with three rows, index 3 is ignored.
	 */
	public void remove(UZModuleContext moduleContext) {
		int index = moduleContext.optInt("index");
		if ((index >= 0) && (index < mData.size())) {
			mData.remove(index);
			notifyDataSetChanged();
		}
	}
}
