/*
 * Declares the setters through which a loading layout gets its pull, release and refreshing
 * labels, last-updated text, drawable, typeface, background and text color.
 */
package com.uzmap.pkg.uzmodules.uzOrderList;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public interface ILoadingLayout {

	public void setPullLabel(CharSequence pullLabel);

	public void setRefreshingLabel(CharSequence refreshingLabel);

	public void setReleaseLabel(CharSequence releaseLabel);

	public void setLastUpdatedLabel(CharSequence label);

	public void setLoadingDrawable(Drawable drawable);

	public void setTextTypeface(Typeface tf);

	public void setBackground(int resid);

	public void setTextColor(int color);
}
