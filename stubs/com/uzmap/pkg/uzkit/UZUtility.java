package com.uzmap.pkg.uzkit;

import android.content.res.Resources;

import com.uzmap.pkg.uzkit.data.UZWidgetInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** Stand-in for the hybrid engine's helpers that the modules call. */
public class UZUtility {

	private static final String WIDGET = "widget://";

	public static int dipToPix(int dip) {
		return Math.round(dip * Resources.getSystem().getDisplayMetrics().density);
	}

	/** A widget:// path becomes a file under the widget's folder; other paths stay as they are. */
	public static String makeRealPath(String path, UZWidgetInfo widgetInfo) {
		if (path != null && path.startsWith(WIDGET)) {
			return new File(widgetInfo.folder, path.substring(WIDGET.length())).getPath();
		}
		return path;
	}

	/** Opens a local file; anything else, such as an http(s) address, throws IOException. */
	public static InputStream guessInputStream(String path) throws IOException {
		if (path == null || path.contains("://")) {
			throw new IOException("not a local file: " + path);
		}
		return new FileInputStream(path);
	}
}
