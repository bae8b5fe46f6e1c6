package com.uzmap.pkg.uzkit.data;

import java.io.File;

/** Stand-in for the hybrid engine's widget description: the folder that widget:// paths point into. */
public class UZWidgetInfo {

	public final File folder;

	public UZWidgetInfo(File folder) {
		this.folder = folder;
	}
}
