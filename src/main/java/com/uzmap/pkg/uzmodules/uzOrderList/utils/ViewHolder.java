package com.uzmap.pkg.uzmodules.uzOrderList.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.uzmap.pkg.uzmodules.uzOrderList.BadgeView;

/** The views of one row, kept as the row's tag. */
public class ViewHolder {
	public View itemView;
	public View border;
	/**
	 * The view SwipeListView slides; its translationX is the swipe offset.
	 */
	public View front;
	public ImageView ivImage;
	public TextView tvTitle;
	public TextView tv_subTitle;
	public ImageView iv_subTitleIcon;
	public ImageView iv_titleIcon;
	public TextView tvDescription;
	public BadgeView badgeView;
}
