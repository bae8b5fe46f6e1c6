package com.uzmap.pkg.uzmodules.uzOrderList;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListView;

import com.uzmap.pkg.uzcore.UZResourcesIDFinder;

/**
 * A list whose rows, unless the swipe mode is 0, slide their front view open to the left to show
 * the right buttons behind it, and close to the right. A tap on a closed front view goes to the
 * listener; a tap on an opened one closes it.
 */
public class SwipeListView extends ListView {

	/**
	 * Static, so every SwipeListView and getSwipeMode see the mode of the last list built.
	 */
	private static int sSwipeMode;
	private final SwipeListViewListener mListener;
	private final int mSlop;
	private float mDownX;
	private float mDownY;
	private float mStartX;
	private View mFront;
	private boolean mSwiping;

	public SwipeListView(Context context, int swipeMode, SwipeListViewListener listener) {
		super(context);
		sSwipeMode = swipeMode;
		mListener = listener;
		mSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				View front = view.findViewById(UZResourcesIDFinder.getResIdID("front"));
				// A tap on an opened row only closes it; it is not reported.
				if (front.getTranslationX() != 0) {
					front.animate().translationX(0);
				} else {
					mListener.onClickFrontView(position);
				}
			}
		});
	}

	public static int getSwipeMode() {
		return sSwipeMode;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// In mode 0 swipe is never called, so rows never slide.
		return (sSwipeMode != 0 && swipe(ev)) || super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// the list neither scrolls nor clicks during a swipe
		if (sSwipeMode != 0 && swipe(ev)) {
			ev.setAction(MotionEvent.ACTION_CANCEL);
		}
		return super.onTouchEvent(ev);
	}

	/** Follows a sideways drag of a row's front view; true while one goes on. */
	private boolean swipe(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = ev.getX();
			mDownY = ev.getY();
			// Off the rows pointToPosition gives -1, getChildAt then gives null, and no swipe can
			// start.
			View row = getChildAt(pointToPosition((int) mDownX, (int) mDownY) - getFirstVisiblePosition());
			mFront = row == null ? null : row.findViewById(UZResourcesIDFinder.getResIdID("front"));
			// The drag starts from where the front already sits, so an opened row can be dragged
			// shut.
			mStartX = mFront == null ? 0 : mFront.getTranslationX();
			mSwiping = false;
			return false;
		case MotionEvent.ACTION_MOVE:
			float dx = ev.getX() - mDownX;
			// A swipe starts only past the touch slop and when more sideways than vertical; it
			// then lasts to the end of the gesture.
			if (mFront != null && Math.abs(dx) > mSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
				mSwiping = true;
			}
			if (mSwiping) {
				// Kept between -openOffset and 0: a 1080 px front with a leftOffset of 540 slides
				// from 0 to -540.
				mFront.setTranslationX(Math.max(-openOffset(), Math.min(0, mStartX + dx)));
			}
			return mSwiping;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (mSwiping) {
				mSwiping = false;
				// The whole gesture decides: ending left of the down point opens the row, anything
				// else closes it.
				mFront.animate().translationX(ev.getX() < mDownX ? -openOffset() : 0);
				return true;
			}
		}
		return false;
	}

	private int openOffset() {
		// The adapter must be this package's ListAdapter, or the cast throws.
		return mFront.getWidth() - ((ListAdapter) getAdapter()).getLeftOffset();
	}
}
