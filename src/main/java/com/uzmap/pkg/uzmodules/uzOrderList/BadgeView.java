/*
 * Badge that shows its text on a rounded background of a chosen colour, shown with VISIBLE and
 * hidden with GONE, so a hidden badge takes up no room in the row.
 */
package com.uzmap.pkg.uzmodules.uzOrderList;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.uzmap.pkg.uzkit.UZUtility;

/** A row's badge: a text on a rounded colour. */
public class BadgeView extends TextView {

	public BadgeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setBadgeBackgroundColor(int color) {
		GradientDrawable background = new GradientDrawable();
		// The corner radius is 10 dp, converted to pixels. Each call builds a new drawable, so the
		// colour set last wins.
		background.setCornerRadius(UZUtility.dipToPix(10));
		background.setColor(color);
		setBackgroundDrawable(background);
	}

	public void show() {
		setVisibility(View.VISIBLE);
	}

	public void hide() {
		setVisibility(View.GONE);
	}
}
