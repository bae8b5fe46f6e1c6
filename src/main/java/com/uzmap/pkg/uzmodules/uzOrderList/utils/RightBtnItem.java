/*
 * Builds one centred TextView for a right button from a ButtonInfo. The view takes the button's
 * pixel width and the full height of its LinearLayout parent. The button's selected flag is copied
 * into a public field that callers may change later.
 */
package com.uzmap.pkg.uzmodules.uzOrderList.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The view of a right button. */
public class RightBtnItem {

	public boolean selected;
	private TextView mTextView;

	public RightBtnItem(Context context, ButtonInfo info) {
		selected = info.selected;
		mTextView = new TextView(context);
		mTextView.setText(info.title);
		// titleSize is taken in sp, which is the default unit of setTextSize.
		mTextView.setTextSize(info.titleSize);
		mTextView.setTextColor(info.titleColor);
		mTextView.setBackgroundColor(info.bgColor);
		mTextView.setGravity(Gravity.CENTER);
		mTextView.setLayoutParams(new LinearLayout.LayoutParams(info.width,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public View getItem() {
		return mTextView;
	}

	public TextView getTextView() {
		return mTextView;
	}
}
