/*
 * Downloads an image from a URL on a new thread and decodes it there. The bitmap is then posted to
 * the view's message queue, because only the thread that owns a view may change it. An empty or
 * null path starts nothing.
 */
package com.uzmap.pkg.uzmodules.uzOrderList;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/** Fetches http(s) images off the main thread. */
public class ImageLoader {

	public void load(final ImageView view, final String path) {
		if (TextUtils.isEmpty(path)) {
			return;
		}
		new Thread(new Runnable() {
			public void run() {
				try (InputStream input = new URL(path).openStream()) {
					final Bitmap bitmap = BitmapFactory.decodeStream(input);
					view.post(new Runnable() {
						public void run() {
							view.setImageBitmap(bitmap);
						}
					});
				} catch (IOException e) {
					// A failed download leaves the view's current image as it was; the error is
					// only printed.
					e.printStackTrace();
				}
			}
		}).start();
	}
}
