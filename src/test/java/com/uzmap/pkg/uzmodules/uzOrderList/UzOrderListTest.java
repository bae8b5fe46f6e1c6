/*
 * Drives UzOrderList through its script methods under Robolectric and inspects the SwipeListView
 * it adds to the activity's content. open writes PNGs of different widths into the widget folder,
 * so each image can be told apart by its bitmap width. It then calls jsmethod_open and collects
 * every callback result in events. The tests check row binding, the JSON reported for avatar,
 * right-button and row taps, that remove ignores an index out of range, and that a leftward drag
 * opens a row without reporting a tap.
 */
package com.uzmap.pkg.uzmodules.uzOrderList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.uzmap.pkg.EntranceActivity;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Calls the order-list module as the engine does and reads the list it puts in the window. */
@RunWith(RobolectricTestRunner.class)
public class UzOrderListTest {

	/**
	 * Two rows. The first fills every field, including a badge of 3 and two right buttons, of
	 * which the second is selected. The second row has only a title, so its badge and image stay
	 * hidden.
	 */
	private static final String ROWS = "[{imagePath:'widget://a.png',title:'T',subTitle:'S',badge:3,"
			+ "icons:['widget://i2.png','widget://i3.png'],data:{id:7},"
			+ "rightBtns:[{title:'A'},{title:'B',selected:true}]},{title:'U'}]";

	/**
	 * Every JSON object passed to the open call's callback, in order.
	 */
	private final List<JSONObject> events = new ArrayList<>();
	private final Activity activity = Robolectric.setupActivity(EntranceActivity.class);
	private final UzOrderList module = new UzOrderList(activity);
	private SwipeListView list;

	private void open(String rows) throws Exception {
		File widget = new File(activity.getFilesDir(), "widget");
		widget.mkdirs();
		// Writes i2.png at 2 px, i3.png at 3 px and a.png at 4 px.
		for (int size = 2; size <= 4; size++) {
			try (FileOutputStream out = new FileOutputStream(new File(widget, size == 4 ? "a.png" : "i" + size + ".png"))) {
				Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
			}
		}
		module.jsmethod_open(new UZModuleContext("{data:" + rows + "}", events::add));
		list = (SwipeListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private <T extends View> T find(int row, String name) {
		// Child positions equal data indexes here because the list is never scrolled.
		return list.getChildAt(row).findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
	}

	@Test
	public void rowsAreBound() throws Exception {
		open(ROWS);
		assertEquals("T", this.<TextView>find(0, "tvTitle").getText().toString());
		assertEquals("S", this.<TextView>find(0, "tv_subTitle").getText().toString());
		assertEquals(View.VISIBLE, find(0, "badgeView").getVisibility());
		assertEquals("3", this.<TextView>find(0, "badgeView").getText().toString());
		assertEquals(View.GONE, find(1, "badgeView").getVisibility());
		// Row two has no imagePath, so its image view is GONE.
		assertEquals(View.GONE, find(1, "ivImage").getVisibility());
		ImageView image = find(0, "ivImage");
		// A width of 4 identifies a.png, the row's imagePath.
		assertEquals(4, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
		ViewGroup icons = find(0, "iconsLayout");
		// The first icon view holds i3.png, with width 3, not i2.png, which comes first in the
		// icons array.
		assertEquals(3, ((BitmapDrawable) ((ImageView) icons.getChildAt(0)).getDrawable()).getBitmap().getWidth());
		ViewGroup buttons = find(0, "right_back");
		// The selected button B comes first and A second, the reverse of their order in rightBtns.
		assertEquals("B", ((TextView) buttons.getChildAt(0)).getText().toString());
		assertEquals("A", ((TextView) buttons.getChildAt(1)).getText().toString());
	}

	@Test
	public void tapsAreReported() throws Exception {
		open(ROWS);
		find(0, "ivImage").performClick();
		// An avatar tap reports the row index, the type and the row's data.
		assertEquals("{\"index\":0,\"eventType\":\"avatar\",\"data\":{\"id\":7}}", events.get(0).toString());
		((ViewGroup) find(0, "right_back")).getChildAt(0).performClick();
		// The first child of right_back is B, index 1 in rightBtns. After the tap its selected
		// flag reads false.
		assertEquals("{\"eventType\":\"rightBtn\",\"index\":0,\"rightBtn\":{\"index\":1,\"selected\":false},"
				+ "\"data\":{\"id\":7}}", events.get(1).toString());
		// A tap on the front of a closed row reports only the index and the type, without the
		// row's data.
		list.performItemClick(list.getChildAt(1), 1, 1);
		assertEquals("{\"index\":1,\"eventType\":\"item\"}", events.get(2).toString());
	}

	@Test
	public void rowTapWithSwipingOff() throws Exception {
		open("[{title:'T'}]");
		// With one row and no rightBtns, the swipe mode is 0, and a click on the row view still
		// reports the item tap.
		list.getChildAt(0).performClick();
		assertEquals("{\"index\":0,\"eventType\":\"item\"}", events.get(0).toString());
	}

	@Test
	public void removeTakesOnlyAnIndexInRange() throws Exception {
		open(ROWS);
		// Index 5 is past the two rows, so nothing is removed.
		module.jsmethod_remove(new UZModuleContext("{index:5}", null));
		assertEquals(2, list.getAdapter().getCount());
		module.jsmethod_remove(new UZModuleContext("{index:0}", null));
		// The removal shows in the list's children only after the main looper has run.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, list.getChildCount());
		assertEquals("U", this.<TextView>find(0, "tvTitle").getText().toString());
	}

	@Test
	public void leftDragOpensRow() throws Exception {
		open(ROWS);
		long now = SystemClock.uptimeMillis();
		for (int[] step : new int[][] { { MotionEvent.ACTION_DOWN, 300 }, { MotionEvent.ACTION_MOVE, 250 },
				{ MotionEvent.ACTION_MOVE, 100 }, { MotionEvent.ACTION_UP, 100 } }) {
			// Every event has the same time and y 20, inside the first row. x goes 300, 250, 100,
			// so the drag runs 200 px left, past the touch slop and wider than its zero vertical
			// move.
			list.dispatchTouchEvent(MotionEvent.obtain(now, now, step[0], step[1], 20, 0));
		}
		// Lets the release animation finish before the position is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		View front = find(0, "front");
		// The expected rest position is -(width - width/2): the default leftOffset is half the
		// cell width, and the cell is taken to be as wide as the front view. The assertion allows
		// 0.5 px.
		assertEquals(-(front.getWidth() - front.getWidth() / 2), front.getTranslationX(), 0.5);
		// The drag was taken as a swipe, so no item tap was reported.
		assertEquals(0, events.size());
	}
}
